// Stand-in for the game's start: creates the client with its world and local player, starts the
// mod's "client" entrypoints by their class names in fabric.mod.json as Fabric Loader does, and
// opens the "modmenu" entrypoint's settings screen as Mod Menu does.
package standin;

import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1690;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;
import standin.loader.ModMetadata;

public class Game {
    public static class_310 start(String playerName) {
        class_310 client = new class_310(427, 240);
        client.field_1687 = new class_638();
        client.field_1724 = spawn(client.field_1687, new class_746(playerName));
        // Unlike Fabric Loader, "main" entrypoints are never run before these.
        ModMetadata.entrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return client;
    }

    public static ClothConfigScreen openSettings(class_437 parent) {
        ModMenuApi api = ModMetadata.entrypoints("modmenu", ModMenuApi.class).get(0);
        return (ClothConfigScreen) api.getModConfigScreenFactory().create(parent);
    }

    public static <T extends class_1297> T spawn(class_638 world, T entity) {
        world.spawnEntity(entity);
        return entity;
    }

    /** Spawns a boat at the position and seats the riders, the first one steering. */
    public static class_1690 boat(class_638 world, double x, double y, double z, class_1297... riders) {
        class_1690 boat = spawn(world, new class_1690());
        boat.setPosition(x, y, z);
        for (class_1297 rider : riders) {
            rider.startRiding(boat);
        }
        return boat;
    }

    /** Places the block at every position from (x1, y, z1) to (x2, y, z2). */
    public static void fill(class_638 world, class_2248 block, int x1, int y, int z1, int x2, int z2) {
        for (int x = x1; x <= x2; x++) {
            for (int z = z1; z <= z2; z++) {
                world.setBlockState(new class_2338(x, y, z), block.getDefaultState());
            }
        }
    }
}
