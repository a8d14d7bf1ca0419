/*
 * Drives the Cloth Config screen that Game.openSettings builds: entries are set, saved to
 * Common.CONFIG and the JSON file, and reset to defaults. The Enable mod switch is then turned off
 * to check that the game renders and parses as if the mod weren't there. The boat ride from setup
 * is shared by all tests.
 */
package mibetor.boathud;

import static mibetor.boathud.Hud.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_310;
import net.minecraft.class_332;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;

/** The settings screen that Mod Menu opens, and the master switch. */
class SettingsTest {
    static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        client = startWithDefaults();
        board(client, 0.5, 64, 0.5);
    }

    static JsonObject savedFile() throws Exception {
        return JsonParser.parseString(Files.readString(Path.of("config", "boathud-nfs.json"))).getAsJsonObject();
    }

    @Test
    void settingsScreenSavesEachEntryToTheConfigAndTheFile() throws Exception {
        ClothConfigScreen screen = Game.openSettings(null);
        // Six categories in this order, holding 21 entries in all.
        assertEquals(List.of("General", "Speedometer", "Minimap", "Race Status", "Leaderboard", "Default hud"), List.copyOf(screen.categories.keySet()));
        assertEquals(21, screen.categories.values().stream().mapToInt(List::size).sum());
        screen.set("Minimap depth", 20);
        screen.set("Render race status", ConfigEnums.render_race_status.No);
        // saveAll is what carries the set values into Common.CONFIG and the file, checked below.
        screen.saveAll();

        assertEquals(20, Common.CONFIG.map_depth);
        assertEquals(20, savedFile().get("map_depth").getAsInt());
        assertEquals("No", savedFile().get("render_race_status_2").getAsString());
        // The race status setting takes effect on the next frame: its TIME label is gone.
        assertFalse(texts(client.render(1)).contains("TIME"));
        // A reopened screen shows 20, so entries are built from the current config, not the
        // defaults.
        assertEquals(20, Game.openSettings(null).entry("Minimap depth").getValue());
    }

    @Test
    void everyEntryResetsToTheFieldDefault() throws Exception {
        ClothConfigScreen screen = Game.openSettings(null);
        screen.set("Leaderboard Y", 50);
        screen.set("Render default hp and hunger", ConfigEnums.render_hp.No);
        screen.saveAll();
        // Every entry goes back to its own default and is saved, so the live config and the file
        // must both match a fresh BoatHudConfig.
        screen.categories.values().forEach(entries -> entries.forEach(AbstractConfigListEntry::resetToDefault));
        screen.saveAll();
        Gson gson = new Gson();
        // Gson trees compare every serialized field by value.
        assertEquals(gson.toJsonTree(new BoatHudConfig()), gson.toJsonTree(Common.CONFIG));
        assertEquals(gson.toJsonTree(new BoatHudConfig()), savedFile());
    }

    @Test
    void masterSwitchOffLeavesTheGameAlone() {
        ClothConfigScreen screen = Game.openSettings(null);
        screen.set("Enable mod", ConfigEnums.mod_enabled.No);
        screen.saveAll();
        class_266 sidebar = client.field_1687.method_8428().addObjective("race");
        client.field_1687.method_8428().setSidebar(sidebar);
        client.inGameHud.method_1758(class_2561.method_43470("P3 | Lap: 2/5 | 1/3 Pits | 1:05.210"), false);
        client.inGameHud.chatHud.method_1812(class_2561.method_43470("You finished in 1:23.456"));
        class_332 frame = client.render(1);

        assertTrue(frame.draws.stream().noneMatch(d -> d.texture() != null && d.texture().startsWith("boathud-nfs")));
        // Neither message reached hudData: laps stay empty and the previous lap keeps its
        // placeholder.
        assertEquals("", Common.hudData.race_current_laps);
        assertEquals("--:--.---", Common.hudData.time_prev_lap);
        assertTrue(texts(frame).containsAll(List.of("race", "P3 | Lap: 2/5 | 1/3 Pits | 1:05.210")));
        // With the mod off, chat stays at its normal line and health at 240 - 39.
        assertEquals(240 - 40, text(frame, "You finished in 1:23.456").orElseThrow().y());
        assertTrue(sprite(frame, "widgets.png", 0, 0, 182, 22).isPresent());
        assertTrue(sprite(frame, "icons.png", 0, 64, 182, 5).isPresent());
        assertEquals(240 - 39, sprite(frame, "icons.png", 16, 0, 81, 9).orElseThrow().y());

        // Switched back on so other tests here, which share the config, see the mod enabled.
        screen.set("Enable mod", ConfigEnums.mod_enabled.Yes);
        screen.saveAll();
    }
}
