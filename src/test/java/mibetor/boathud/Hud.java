package mibetor.boathud;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1690;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import standin.Game;

/** Test helpers: the game started with the default config, a boat ride, and reading a frame. */
final class Hud {
    /**
     * Deleting the file makes start write the field defaults, even if an earlier test class left a
     * hand-edited file.
     */
    static class_310 startWithDefaults() throws Exception {
        Files.deleteIfExists(Path.of("config", "boathud-nfs.json"));
        return Game.start("Steve");
    }

    /** Seats the player in a new boat at the position and ticks once. */
    static class_1690 board(class_310 client, double x, double y, double z) {
        // The player is seated as the boat's passenger, and one tick lets the mod see the ride.
        class_1690 boat = Game.boat(client.field_1687, x, y, z, client.field_1724);
        client.tick();
        return boat;
    }

    /** Gives the player's boat a velocity per tick and a yaw, then ticks once. */
    static void ride(class_310 client, double vx, double vy, double vz, float yaw) {
        // Velocity is in blocks per tick, so 1.2 here reads as 24 blocks/s.
        client.field_1724.method_5854().setVelocity(new class_243(vx, vy, vz));
        client.field_1724.method_5854().setYaw(yaw);
        client.tick();
    }

    /**
     * Matches the texture by path suffix and the exact source rectangle and size, and returns only
     * the first such draw.
     */
    static Optional<class_332.Draw> sprite(class_332 frame, String texture, int u, int v, int width, int height) {
        return frame.draws.stream().filter(d -> d.texture() != null && d.texture().endsWith(texture)
                && d.u() == u && d.v() == v && d.width() == width && d.height() == height).findFirst();
    }

    /**
     * Only text draws are kept, in the order they were drawn.
     */
    static List<String> texts(class_332 frame) {
        return frame.draws.stream().filter(d -> d.text() != null).map(class_332.Draw::text).toList();
    }

    static Optional<class_332.Draw> text(class_332 frame, String text) {
        return frame.draws.stream().filter(d -> text.equals(d.text())).findFirst();
    }

    /**
     * u and v are ignored here, so every cell of that size from the texture is counted.
     */
    static long count(class_332 frame, String texture, int width, int height) {
        return frame.draws.stream().filter(d -> d.texture() != null && d.texture().endsWith(texture)
                && d.width() == width && d.height() == height).count();
    }
}
