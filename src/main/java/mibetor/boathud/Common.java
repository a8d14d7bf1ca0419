package mibetor.boathud;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1690;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Main mod class for initializing the client and handling events.
 */
public class Common implements ClientModInitializer {
    /** Configuration for the mod. */
    public static BoatHudConfig CONFIG;

    /** Mod ID for the NFS mod. */
    public static final String MODID = "boathud-nfs";

    /** Data storage for HUD elements. */
    public static HudData hudData;
    /** Current instance of the Minecraft client. */
    public static class_310 client = null;
    /** Indicates if the player is currently riding a boat. */
    public static boolean isRiding = false;
    /** Renderer for HUD elements. */
    public static HudRenderer hudRenderer;
    /** Accessor for scoreboard data. */
    public static ScoreboardAccessor scoreboardAccessor;

    /** Minimap image. */
    public static class_1011 image;
    /** Minimap image including players' positions. */
    public static class_1011 image_with_players;
    /** Rounded minimap image. */
    public static class_1011 rounded_image;
    /** Texture for the minimap. */
    public static class_1043 texture;

    /** Identifier for the minimap texture. */
    public static class_2960 MINIMAP_TEXTURE;

    /** Render distance for minimap. */
    public static int render_distance = 0xF;
    /** Chunk length used for the minimap. */
    public static int chunkLength = 0x7;
    /** Indicates if the minimap is loaded. */
    public static boolean isMinimapLoaded = false;
    /** Block position used for the minimap. */
    public static class_2338 mapBlockPos;

    /**
     * Initializes the client-side mod components.
     *
     * This method is called during the client initialization phase. It sets up
     * configuration, initializes the Minecraft client, and registers listeners
     * for client events.
     */
    @Override
    public void onInitializeClient() {
        // Registration must come before getConfigHolder, which looks up a registered holder. It
        // loads the saved file or creates it with the field defaults.
        AutoConfig.register(BoatHudConfig.class, GsonConfigSerializer::new);
        // CONFIG holds the live holder object, so GUI save consumers and the saving runnable act
        // on the same instance.
        CONFIG = AutoConfig.getConfigHolder(BoatHudConfig.class).getConfig();

        // The client singleton exists by initialisation time and is shared by every static user
        // below.
        client = class_310.method_1551();
        hudRenderer = new HudRenderer(client);
        scoreboardAccessor = new ScoreboardAccessor();
        hudData = new HudData();


        // EndWorldTick gets executed every
        // tick that the player is in the world.
        ClientTickEvents.END_WORLD_TICK.register(clientWorld -> {
            // The world can tick before the local player exists, for example while joining. Every
            // later step dereferences the player.
            if (client.field_1724 == null) {
                return;
            }

            // Only boat rides update the HUD data. The instanceof check also skips a null vehicle.
            if (client.field_1724.method_5854() instanceof class_1690) {
                isRiding = true;
                hudData.update();

            } else {
                // Leaving the boat clears isRiding, so HUD code that reads it stops treating the
                // player as riding.
                if (isRiding) {
                    isRiding = false;
                }
            }
        });
    }
}
