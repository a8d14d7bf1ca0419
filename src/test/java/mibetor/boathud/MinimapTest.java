package mibetor.boathud;

import static mibetor.boathud.Hud.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_742;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The minimap scanned from the world around the player, who rides at y = 64. */
class MinimapTest {
    static class_310 client;
    static class_332 frame;

    @BeforeAll
    static void rideOverTheTrack() throws Exception {
        client = startWithDefaults();
        class_638 world = client.field_1687;
        // Game.fill takes the block, then x and z corners at one y. The player's chunk spans
        // blocks 0 to 15.
        Game.fill(world, class_2246.field_10295, -16, 63, -16, 15, 15);      // the player's chunks: ice 1 below
        Game.fill(world, class_2246.field_10225, 0, 61, 16, 15, 31);         // 3 below, with blue ice 2 above
        Game.fill(world, class_2246.field_10384, 0, 66, 16, 15, 31);
        Game.fill(world, class_2246.field_10295, 16, 63, 16, 31, 31);        // under stone
        Game.fill(world, class_2246.field_10340, 16, 64, 16, 31, 31);
        Game.fill(world, class_2246.field_10295, -16, 63, 16, -1, 31);       // under a snow layer
        Game.fill(world, class_2246.field_10477, -16, 64, 16, -1, 31);
        // This is another player steering a boat, so it must get a dot.
        Game.boat(world, 60.5, 64, -40.5, Game.spawn(world, new class_742("Alex")));
        // The pig takes the first seat, so this player is only a passenger and gets no dot.
        Game.boat(world, -60.5, 64, -40.5, Game.spawn(world, new class_1297("Pig")), Game.spawn(world, new class_742("Kim")));
        board(client, 0.5, 64, 0.5);
        frame = client.render(1);
    }

    /** The uploaded pixel of the block column (x, z); the map's corner is 7 chunks from the player's. */
    static int pixel(int x, int z) {
        // 7 chunks is 112 blocks, so block column 0 is pixel 112. The map is 15 chunks, 240
        // pixels, wide.
        class_1011 map = ((class_1043) client.method_1531().getTexture(Common.MINIMAP_TEXTURE)).getUploaded();
        return map.method_4315(x + 112, z + 112);
    }

    @Test
    void minimapIsScannedUploadedAndDrawnTurnedWithTheYaw() {
        assertEquals(0xFFFFFF, pixel(0, 0) & 0xFFFFFF);
        // Ice 1 below at the default depth of 10 gives 255 - 1 * 26 = 229.
        assertEquals(255 - 26, pixel(0, 0) >>> 24);
        // Nothing is filled at (40, 40), so the pixel is fully transparent.
        assertEquals(0, pixel(40, 40) >>> 24);
        class_332.Draw frameDraw = sprite(frame, "boathud2.png", 101, 0, 99, 99).orElseThrow();
        assertEquals(10, frameDraw.x());
        assertEquals(131, frameDraw.y());
        String map = mapAt(frame);

        // Turning the boat moves where the texture's corner lands.
        client.field_1724.method_5854().setYaw(90);
        client.tick();
        assertNotEquals(map, mapAt(client.render(1)));

        Common.CONFIG.resize_map_2 = ConfigEnums.resize_map.Yes;
        client.field_1724.method_5854().setYaw(0);
        client.tick();
        assertNotEquals(map, mapAt(client.render(1)));
        // The client is shared by this class, so the setting is put back.
        Common.CONFIG.resize_map_2 = ConfigEnums.resize_map.No;
    }

    @Test
    void depthDimsIceAndCoveredIceIsLeftOut() {
        // 255 - depth * ceil(255 / 10): the ice 3 below wins over the blue ice 2 above.
        assertEquals(255 - 3 * 26, pixel(8, 24) >>> 24);
        // Ice with stone directly above it is covered and left out.
        assertEquals(0, pixel(24, 24) >>> 24);
        // A snow layer does not count as cover, so this is ice at depth 1.
        assertEquals(255 - 26, pixel(-8, 24) >>> 24);
    }

    @Test
    void onlyOtherPlayersSteeringBoatsAreMarked() {
        // The boat at (60.5, -40.5) stands on block (60, -41).
        assertTrue(hasDot(60, -41));
        assertFalse(hasDot(-61, -41));
        assertFalse(hasDot(0, 0));
    }

    /** Where the minimap texture's corner lands on screen after the scale and the turn. */
    static String mapAt(class_332 frame) {
        // The position is a float after scaling and turning, so it is rounded before two frames
        // are compared.
        class_332.Draw draw = sprite(frame, "minimap", 0, 0, 240, 240).orElseThrow();
        return Math.round(draw.x()) + "," + Math.round(draw.y());
    }

    /**
     * Searches a 5 by 5 block window, because a dot may not sit exactly on the boat's block.
     */
    static boolean hasDot(int x, int z) {
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                if (pixel(x + dx, z + dz) == 0xFFADD04E) {
                    return true;
                }
            }
        }
        return false;
    }
}
