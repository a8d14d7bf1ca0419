/*
 * Rides a boat under a race sidebar built from team prefixes and suffixes. It checks how the mod
 * parses and draws that sidebar, reads race status from action-bar messages and lap times from
 * chat, and lifts the chat and moves or hides the vanilla HUD. The scoreboard and boat are set up
 * once and shared. The chat screen, Common.CONFIG and Common.hudData are replaced before each
 * test, so settings changed in one test don't reach the next.
 */
package mibetor.boathud;

import static mibetor.boathud.Hud.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_408;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The race server's sidebar, action bar and chat, and the vanilla HUD while riding. */
class RaceServerTest {
    static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        client = startWithDefaults();
        board(client, 0.5, 64, 0.5);
        class_269 scoreboard = client.field_1687.method_8428();
        class_266 race = scoreboard.addObjective("race");
        scoreboard.setSidebar(race);
        // Each row is the entry name, its team prefix and its team suffix; the position and time
        // live in the team text, with § colour codes left in.
        String[][] rows = {
                {"Racers", "", ": 9"}, {"#1", "1 ", " Ghost 0:59.000"}, {"Steve", "§e1 §f", " 1:02.345 Pits: 1"},
                {"Alex", "2 ", " §a+0.512 Pits: 0"}, {"Bob", "3 ", " §c-59.100"}, {"Max", "4 +1:02.500 ", ""},
                {"Ann", "5 ", " DNF"}, {"Ben", "6 ", " In Pit"}, {"Cat", "7 ", " Offline"}};
        for (int i = 0; i < rows.length; i++) {
            // Scores fall from 20 for Racers to 12 for Cat; the parsed list comes back lowest
            // score first, so Cat is index 0 and Steve index 6.
            scoreboard.setScore(rows[i][0], race, 20 - i);
            scoreboard.addPlayerToTeam(rows[i][0], new class_268(rows[i][1], rows[i][2]));
        }
    }

    @BeforeEach
    void reset() {
        client.field_1755 = null;
        Common.CONFIG = new BoatHudConfig();
        Common.hudData = new HudData();
    }

    static void overlay(String message) {
        client.inGameHud.method_1758(class_2561.method_43470(message), false);
    }

    @Test
    void leaderboardShowsTheSidebarRows() {
        class_332 frame = client.render(1);
        // Seven 122x15 strips, matching the seven parsed lines, which leave out the Racers and #1
        // rows.
        assertEquals(7, count(frame, "boathud2.png", 122, 15));
        // The local player's name, cut to three capital letters, gets its own colour, while
        // another name such as ALE stays white.
        assertEquals(0xBC9262, text(frame, "STE").orElseThrow().color());
        assertEquals(0xADD04E, text(frame, "+00:0.512").orElseThrow().color());
        assertEquals(0xD05E4E, text(frame, "-00:59.10").orElseThrow().color());
        assertEquals(0xFFFFFF, text(frame, "ALE").orElseThrow().color());
        assertEquals(0xAAAAAA, text(frame, "DNF").orElseThrow().color());
        assertTrue(texts(frame).containsAll(List.of("MAX", "IN PIT", "OFFLINE", "01:02.34")));
        // hudData was replaced before this test, so rendering alone set the position from Steve's
        // row.
        assertEquals("1", Common.hudData.race_current_position);
    }

    @Test
    void sidebarRowsAreParsed() {
        List<Map<String, String>> lines = Common.scoreboardAccessor.getScoreboardLines("race");
        assertEquals(7, lines.size());
        // Steve's prefix §e1 §f loses its colour codes to give 1, 1:02.345 gains a leading zero
        // minute, and Pits: 1 gives 1.
        assertEquals(Map.of("player_position", "1", "player_name", "Steve", "lap_time", "01:02.345", "player_pits", "1"), lines.get(6));
        // +0.512 becomes +00:0.512: a 00: minute is put after the sign without padding the
        // seconds.
        assertEquals(Map.of("player_position", "2", "player_name", "Alex", "lap_time", "+00:0.512", "player_pits", "0"), lines.get(5));
        assertEquals("-00:59.100", lines.get(4).get("lap_time"));
        assertEquals("-", lines.get(4).get("player_pits"));
        assertEquals("Max", lines.get(3).get("player_name"));
        assertEquals("+01:02.500", lines.get(3).get("lap_time"));
        assertEquals(List.of("DNF", "In Pit", "Offline"), List.of(lines.get(2).get("lap_time"), lines.get(1).get("lap_time"), lines.get(0).get("lap_time")));
        assertEquals("Ann", lines.get(2).get("player_name"));
        assertTrue(Common.scoreboardAccessor.getScoreboardLines("missing").isEmpty());
    }

    @Test
    void actionBarFeedsTheRaceStatusAndIsHidden() {
        // P3 gives the position, Lap: 2/5 the laps, 1/3 Pits the pits and the last field the lap
        // time.
        overlay("P3 | Lap: 2/5 | 1/3 Pits | 1:05.210");
        class_332 frame = client.render(1);
        assertTrue(texts(frame).containsAll(List.of("3", "PITS", "1/3", "2/5")));
        assertEquals("1:05.210", Common.hudData.time_current_lap);
        assertTrue(Common.hudData.isRaceType);
        assertFalse(texts(frame).contains("P3 | Lap: 2/5 | 1/3 Pits | 1:05.210"));

        Common.CONFIG.render_default_overlay_2 = ConfigEnums.render_default_overlay.Yes;
        overlay("P3 | Lap: 3/5 | 1/3 Pits | 0:05.000");
        assertTrue(texts(client.render(1)).contains("P3 | Lap: 3/5 | 1/3 Pits | 0:05.000"));
        assertEquals("3/5", Common.hudData.race_current_laps);
    }

    @Test
    void checkpointDeltasFillTheRingOnceEach() {
        overlay("0:10.000 +0.00");
        overlay("0:20.000 +1.25");
        // Repeats the +1.25 delta of the message before it, so no new ring entry is added.
        overlay("0:20.100 +1.25");
        overlay("0:30.000 -0:01.50");
        overlay("0:40.000 -0.00");
        // Traced: +0.00 and -0.00 give 0, +1.25 gives 2 and -0:01.50 gives 1.
        assertEquals(List.of(0, 2, 1, 0), Common.hudData.track_times);
        // A time with no delta empties the ring.
        overlay("0:45.000");
        assertTrue(Common.hudData.track_times.isEmpty());
        // The race type follows the Pits part alone: laps without pits are not a race, pits
        // without laps are.
        overlay("Lap: 1/5 | 1:00.000");
        assertFalse(Common.hudData.isRaceType);
        overlay("2/3 Pits | 1:00.000");
        assertTrue(Common.hudData.isRaceType);
        overlay("1:01.000");
        assertFalse(Common.hudData.isRaceType);
    }

    @Test
    void finishedLapInChatBecomesPrevAndChatIsLifted() {
        client.inGameHud.chatHud.method_1812(class_2561.method_43470("You finished the lap in 23.456"));
        class_332 frame = client.render(1);
        assertEquals("00:23.456", Common.hudData.time_prev_lap);
        assertTrue(texts(frame).containsAll(List.of("PREV", "00:23.456")));
        // Lifted 79 above its normal line at 240 - 40 while riding with no chat screen open.
        assertEquals(240 - 40 - 79, text(frame, "You finished the lap in 23.456").orElseThrow().y());
        client.inGameHud.chatHud.method_1812(class_2561.method_43470("Alex joined in 2.5 seconds"));
        assertEquals("00:23.456", Common.hudData.time_prev_lap);
    }

    @Test
    void chatLiftAndHealthShiftPopWhatTheyPushedAndStopWhileChatIsOpen() {
        class_332 frame = client.render(1);
        // Depth 1 after the frame: every push made by the lift and the health shift was popped.
        assertEquals(1, frame.method_51448().depth());
        // The health sprite sits 29 lower than its vanilla 240 - 39 while riding.
        assertEquals(240 - 39 + 29, sprite(frame, "icons.png", 16, 0, 81, 9).orElseThrow().y());
        // Drawn after the chat: not lifted with it.
        assertEquals(10, sprite(frame, "boathud2.png", 101, 198, 120, 31).orElseThrow().y());

        client.field_1755 = new class_408("");
        frame = client.render(1);
        assertEquals(1, frame.method_51448().depth());
        assertEquals(240 - 39, sprite(frame, "icons.png", 16, 0, 81, 9).orElseThrow().y());
        client.inGameHud.chatHud.method_1812(class_2561.method_43470("hello"));
        assertEquals(240 - 40, text(client.render(1), "hello").orElseThrow().y());
    }

    @Test
    void vanillaHudIsHiddenOrMovedAsTheSettingsSay() {
        class_332 frame = client.render(1);
        // Riding with default settings hides the 182x22 widgets sprite, the 182x5 icons sprite and
        // the sidebar title.
        assertFalse(sprite(frame, "widgets.png", 0, 0, 182, 22).isPresent());
        assertFalse(sprite(frame, "icons.png", 0, 64, 182, 5).isPresent());
        assertFalse(texts(frame).contains("race"));

        // Held only for this render and released before asserting, so no later render sees it
        // pressed; while held, the hidden bars return and health goes back to 240 - 39.
        client.field_1690.field_1907.setPressed(true);
        frame = client.render(1);
        client.field_1690.field_1907.setPressed(false);
        assertTrue(sprite(frame, "widgets.png", 0, 0, 182, 22).isPresent());
        assertTrue(sprite(frame, "icons.png", 0, 64, 182, 5).isPresent());
        assertEquals(240 - 39, sprite(frame, "icons.png", 16, 0, 81, 9).orElseThrow().y());

        // Each setting acts alone: hp off removes the health sprite while the sidebar title and
        // the hotbar widgets return.
        Common.CONFIG.render_hp_2 = ConfigEnums.render_hp.No;
        Common.CONFIG.render_default_scoreboard_2 = ConfigEnums.render_default_scoreboard.Yes;
        Common.CONFIG.render_hotbar_2 = ConfigEnums.render_hotbar.Yes;
        frame = client.render(1);
        assertFalse(sprite(frame, "icons.png", 16, 0, 81, 9).isPresent());
        assertTrue(texts(frame).contains("race"));
        assertTrue(sprite(frame, "widgets.png", 0, 0, 182, 22).isPresent());

        Common.CONFIG.render_hp_2 = ConfigEnums.render_hp.Yes;
        Common.CONFIG.move_hp_lower_2 = ConfigEnums.move_hp_lower.No;
        assertEquals(240 - 39, sprite(client.render(1), "icons.png", 16, 0, 81, 9).orElseThrow().y());
    }
}
