/*
 * Boards once, then drives the boat by setting its velocity and yaw before each tick. It checks
 * the speed and drift that Common.hudData derives, and the speedometer and race-status sprites
 * rendered from them. Config and hudData are shared by all tests here and never reset, so tests
 * that change settings put them back.
 */
package mibetor.boathud;

import static mibetor.boathud.Hud.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Speed and drift, the speedometer and the race status while riding. */
class RideTest {
    static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        client = startWithDefaults();
        board(client, 0.5, 64, 0.5);
    }

    @Test
    void speedAndDriftFollowTheBoat() {
        ride(client, 0.3, -0.5, 1.2, 0);
        assertTrue(Common.isRiding);
        // Speed is horizontal only, per tick times 20 ticks a second: hypot(0.3, 1.2) * 20 is
        // about 24.74 blocks/s, and the -0.5 fall is ignored.
        assertEquals(Math.hypot(0.3, 1.2) * 20, Common.hudData.speed, 1e-9);
        // Facing yaw 0 and sliding 0.3 sideways on 1.2 forward gives atan(0.25), about 14.04
        // degrees, negative for this +x slide.
        assertEquals(-Math.toDegrees(Math.atan(0.25)), Common.hudData.driftAngle, 1e-4);
    }

    @Test
    void driftSignFollowsTheSideOfTheSlideAndBothAreZeroBelowTheThreshold() {
        ride(client, -0.3, 0, 1.2, 0);
        assertEquals(Math.toDegrees(Math.atan(0.25)), Common.hudData.driftAngle, 1e-4);
        ride(client, 1.2, 0, 0.3, -90);
        assertTrue(Common.hudData.driftAngle > 0);
        // 0.005 on each axis is about 0.14 blocks/s, below the threshold, so both read 0.
        ride(client, 0.005, 0, 0.005, 0);
        assertEquals(0, Common.hudData.speed);
        assertEquals(0, Common.hudData.driftAngle);
    }

    @Test
    void speedometerShowsSpeedDriftIceRingAndTurnArrows() {
        Common.CONFIG.speed_x = 100;
        // One ring entry of 2, as a positive checkpoint delta leaves.
        Common.hudData.track_times = new java.util.ArrayList<>(List.of(2));
        // Held only around the render; held, the arrow at v 95 is drawn and the one at v 91 is
        // not.
        client.field_1690.field_1913.setPressed(true);
        ride(client, 0.1, 0, 0.5, -20);
        class_332 frame = client.render(1);
        client.field_1690.field_1913.setPressed(false);

        class_332.Draw dial = sprite(frame, "boathud.png", 0, 0, 99, 99).orElseThrow();
        // speed_x 100 puts the dial at x 315, while speed_x 0 puts it at x 13.
        assertEquals(315, dial.x());
        assertEquals(128, dial.y());
        // 0.51 blocks a tick is 10.2 blocks/s, 36.7 km/h: digits 3 and 7, 18 ice cells.
        assertTrue(sprite(frame, "boathud.png", 210, 27, 5, 9).isPresent());
        assertTrue(sprite(frame, "boathud.png", 210, 63, 5, 9).isPresent());
        assertEquals(18, count(frame, "boathud.png", 2, 2));
        assertTrue(frame.draws.stream().filter(d -> d.width() == 2 && d.texture().endsWith("boathud2.png")).allMatch(d -> d.v() >= 170));
        assertTrue(sprite(frame, "boathud.png", 210, 95, 5, 3).isPresent());
        assertFalse(sprite(frame, "boathud.png", 210, 91, 5, 3).isPresent());

        Common.CONFIG.speed_x = 0;
        Common.hudData.track_times.clear();
        frame = client.render(1);
        assertEquals(13, sprite(frame, "boathud.png", 0, 0, 99, 99).orElseThrow().x());
        assertTrue(sprite(frame, "boathud.png", 105, 99, 101, 85).isPresent());
        // Put back for the other tests, which share this config.
        Common.CONFIG.speed_x = 100;
    }

    @Test
    void needleAndDriftPointerSpritesChangeAcrossTheirDeadBands() {
        ride(client, 0, 0, 1.9, 0);    // 38 blocks/s, no drift
        class_332 frame = client.render(1);
        assertTrue(sprite(frame, "boathud.png", 220, 50, 4, 50).isPresent());
        assertTrue(sprite(frame, "boathud.png", 205, 0, 3, 7).isPresent());
        ride(client, 0, 0, 2.0, 0);    // 40 blocks/s
        assertTrue(sprite(client.render(1), "boathud.png", 221, 0, 3, 50).isPresent());
        ride(client, 0.3, 0, 2.1, 0);  // above 41, sliding right of the nose: negative drift
        frame = client.render(1);
        // hypot(0.3, 2.1) * 20 is about 42.4 blocks/s.
        assertTrue(sprite(frame, "boathud.png", 221, 100, 4, 50).isPresent());
        assertTrue(sprite(frame, "boathud.png", 205, 14, 4, 7).isPresent());
        ride(client, -0.3, 0, 2.1, 0);
        assertTrue(sprite(client.render(1), "boathud.png", 204, 7, 4, 7).isPresent());
    }

    @Test
    void raceStatusShowsTimeTrialThenRaceCounters() {
        Common.CONFIG.status_x = 100;
        // A lap message with no Pits part is a time trial: TIME and PREV labels, no PITS.
        client.inGameHud.method_1758(class_2561.method_43470("Lap 0:41.250"), false);
        class_332 frame = client.render(1);
        List<String> texts = texts(frame);
        assertTrue(texts.containsAll(List.of("TIME", "PREV", "0:41.250")), texts.toString());
        assertFalse(texts.contains("PITS"));
        assertEquals(297, sprite(frame, "boathud2.png", 101, 198, 120, 31).orElseThrow().x());

        // Sent before status_x changes; the render after both shows the race counters at x 10.
        client.inGameHud.method_1758(class_2561.method_43470("P4 | Lap: 2/5 | 1/3 Pits | 1:05.210"), false);
        Common.CONFIG.status_x = 0;
        frame = client.render(1);
        texts = texts(frame);
        assertTrue(texts.containsAll(List.of("PITS", "LAPS", "1/3", "2/5", "4")), texts.toString());
        assertFalse(texts.contains("TIME"));
        assertEquals(10, sprite(frame, "boathud2.png", 101, 198, 120, 31).orElseThrow().x());
    }
}
