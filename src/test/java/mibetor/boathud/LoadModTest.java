/*
 * Starts with no config file and checks the defaults written to it. It then checks that
 * Common.CONFIG is the registered holder's own object. Finally, it checks that the mod's textures
 * and Common.isRiding follow boarding and leaving a boat.
 */
package mibetor.boathud;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

/** The mod loaded by its fabric.mod.json entrypoints, with Mixin applying its mixins. */
class LoadModTest {
    @Test
    void loadingWritesDefaultsAndBoardingABoatShowsTheHud() throws Exception {
        class_310 client = Hud.startWithDefaults();

        JsonObject saved = JsonParser.parseString(Files.readString(Path.of("config", "boathud-nfs.json"))).getAsJsonObject();
        assertEquals("Yes", saved.get("mod_enabled_2").getAsString());
        assertEquals(13, saved.get("leaderboard_y").getAsInt());
        assertEquals(10, saved.get("map_depth").getAsInt());
        // Same instance, not an equal copy, so changes made through the holder reach
        // Common.CONFIG.
        assertSame(Common.CONFIG, me.shedaniel.autoconfig.AutoConfig.getConfigHolder(BoatHudConfig.class).getConfig());

        client.tick();
        assertFalse(Common.isRiding);
        // String.valueOf turns the null texture of a text draw into "null", so startsWith never
        // meets null.
        assertTrue(client.render(1).draws.stream().noneMatch(d -> String.valueOf(d.texture()).startsWith("boathud-nfs")));

        Hud.board(client, 0.5, 64, 0.5);
        assertTrue(Common.isRiding);
        assertTrue(client.render(1).draws.stream().anyMatch(d -> String.valueOf(d.texture()).startsWith("boathud-nfs")));

        client.field_1724.stopRiding();
        client.tick();
        assertFalse(Common.isRiding);
    }
}
