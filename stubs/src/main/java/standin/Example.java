// The example: plays the game's and the race server's part around the mod, and prints what the
// mod makes of it: the HUD frames drawn while the player rides, the minimap (also written to
// minimap.png), and the settings screen that Mod Menu opens.
package standin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import mibetor.boathud.Common;
import mibetor.boathud.ConfigEnums;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1297;
import net.minecraft.class_1690;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_742;

public class Example {
    public static void main(String[] args) throws Exception {
        // A fresh game directory: the settings saved by an earlier run would change what is shown.
        Files.deleteIfExists(Path.of("config/boathud-nfs.json"));
        class_310 client = Game.start("Steve");
        System.out.println("Mod loaded: " + Path.of("config/boathud-nfs.json").toAbsolutePath() + " written, HUD parts created");
        class_638 world = client.field_1687;

        // The track: ice at the boats' level, a lower stretch, blue ice above, ice under stone
        // (hidden) and ice under a snow layer (shown).
        Game.fill(world, class_2246.field_10295, -8, 63, -8, 8, 40);
        Game.fill(world, class_2246.field_10225, 9, 60, 0, 30, 6);
        Game.fill(world, class_2246.field_10384, -30, 66, 10, -9, 16);
        Game.fill(world, class_2246.field_10340, -8, 64, 30, 8, 34);
        Game.fill(world, class_2246.field_10477, -8, 64, 20, 8, 24);
        Game.fill(world, class_2246.field_10295, 9, 63, 20, 30, 24);

        // Alex steers a boat; Kim rides as a passenger behind a pig.
        Game.boat(world, 20.5, 64, 22.5, Game.spawn(world, new class_742("Alex")));
        Game.boat(world, -20.5, 64, 13.5, Game.spawn(world, new class_1297("Pig")), Game.spawn(world, new class_742("Kim")));

        // The player's boat slides: it faces a little left of where it goes.
        class_1690 boat = Game.boat(world, 0.5, 64, 0.5, client.field_1724);
        boat.setYaw(-25);
        boat.setVelocity(new class_243(0.3, 0, 1.2));
        for (int tick = 0; tick < 10; tick++) {
            client.tick();
        }
        System.out.printf("Riding: %s, speed %.2f blocks/s (%.0f km/h), drift %.1f degrees%n",
                Common.isRiding, Common.hudData.speed, Common.hudData.speed * 3.6, Common.hudData.driftAngle);

        // A time trial: the lap time with checkpoint deltas, then a finished lap in chat.
        client.inGameHud.method_1758(class_2561.method_43470("Lap 0:41.250  CP1 +0.00"), false);
        client.inGameHud.method_1758(class_2561.method_43470("Lap 0:48.900  CP2 +0.35"), false);
        client.inGameHud.method_1758(class_2561.method_43470("Lap 0:55.480  CP3 -0.12"), false);
        client.inGameHud.chatHud.method_1812(class_2561.method_43470("You finished lap 1 in 1:23.456"));
        client.field_1690.field_1913.setPressed(true);
        print("Time trial, left key held", client.render(1.0f));
        client.field_1690.field_1913.setPressed(false);
        writeMinimap(client);

        // A race: the server's sidebar of team-decorated rows, and the race action bar.
        class_269 scoreboard = world.method_8428();
        class_266 race = scoreboard.addObjective("race");
        scoreboard.setSidebar(race);
        row(scoreboard, race, 12, "Racers", "", ": 4");
        row(scoreboard, race, 11, "#header", "", "");
        row(scoreboard, race, 10, "Steve", "§e1 ", " §f1:02.345 Pits: 1");
        row(scoreboard, race, 9, "Alex", "§e2 ", " §a+0.512 Pits: 0");
        row(scoreboard, race, 8, "Bob", "§e3 ", " §c-1.250 Pits: 2");
        row(scoreboard, race, 7, "Kim", "§e4 ", " §7DNF");
        client.inGameHud.method_1758(class_2561.method_43470("P2 | Lap: 2/5 | 1/3 Pits | 1:05.210"), false);
        client.field_1690.field_1907.setPressed(true);
        print("Race, player-list key held", client.render(1.0f));
        client.field_1690.field_1907.setPressed(false);

        // The settings screen, as Mod Menu opens it over its own screen.
        ClothConfigScreen screen = Game.openSettings(new class_437(class_2561.method_43470("Mods")) { });
        System.out.println("== Settings screen \"" + screen.getTitle().getString() + "\" over \"" + screen.parent.getTitle().getString() + "\"");
        screen.categories.forEach((tab, entries) -> {
            System.out.println("  [" + tab + "]");
            entries.forEach(e -> System.out.println("    " + e.getFieldName().getString() + " = " + e.getValue() + " (default " + e.getDefaultValue() + ")"));
        });
        screen.set("Speedometer X", 0);
        screen.set("Render minimap", ConfigEnums.render_map.No);
        screen.saveAll();
        System.out.println("Saved Speedometer X = 0 and Render minimap = No:\n" + Files.readString(Path.of("config/boathud-nfs.json")));
        print("After saving the settings", client.render(1.0f));

        screen.set("Enable mod", ConfigEnums.mod_enabled.No);
        screen.saveAll();
        client.inGameHud.method_1758(class_2561.method_43470("P1 | Lap: 3/5 | 2/3 Pits | 0:12.000"), false);
        print("Enable mod = No (race status still P" + Common.hudData.race_current_position + ", laps " + Common.hudData.race_current_laps + ")", client.render(1.0f));
    }

    private static void row(class_269 scoreboard, class_266 objective, int score, String holder, String prefix, String suffix) {
        scoreboard.setScore(holder, objective, score);
        scoreboard.addPlayerToTeam(holder, new class_268(prefix, suffix));
    }

    /** Prints a frame; the 2x2 cells of the ice bar and the checkpoint ring are counted, not listed. */
    private static void print(String title, class_332 frame) {
        System.out.println("== " + title + ": " + frame.draws.size() + " draws");
        Map<String, Integer> cells = new TreeMap<>();
        StringBuilder digits = new StringBuilder();
        for (class_332.Draw draw : frame.draws) {
            if (draw.width() == 2 && draw.height() == 2) {
                String part = draw.texture().endsWith("boathud.png") ? "ice bar cells" : "checkpoint ring cells, band " + draw.v() / 85;
                cells.merge(part, 1, Integer::sum);
                continue;
            }
            if (draw.width() == 5 && draw.height() == 9 && draw.u() == 210) {
                digits.insert(0, draw.v() / 9);
            }
            System.out.println("  " + draw);
        }
        cells.forEach((part, count) -> System.out.println("  " + count + " " + part));
        if (digits.length() > 0) {
            System.out.println("  speedometer digits read " + digits + " km/h");
        }
    }

    /** Writes the minimap as last uploaded to minimap.png (the image's ints are ABGR). */
    private static void writeMinimap(class_310 client) throws Exception {
        class_1011 map = ((class_1043) client.method_1531().getTexture(Common.MINIMAP_TEXTURE)).getUploaded();
        BufferedImage png = new BufferedImage(map.method_4307(), map.method_4323(), BufferedImage.TYPE_INT_ARGB);
        int ice = 0;
        for (int y = 0; y < map.method_4323(); y++) {
            for (int x = 0; x < map.method_4307(); x++) {
                int abgr = map.method_4315(x, y);
                png.setRGB(x, y, (abgr & 0xFF00FF00) | (abgr & 0xFF) << 16 | (abgr >> 16) & 0xFF);
                ice += (abgr & 0xFFFFFF) == 0xFFFFFF ? 1 : 0;
            }
        }
        ImageIO.write(png, "png", new File("minimap.png"));
        System.out.println("Minimap uploaded: " + map.method_4307() + "x" + map.method_4323() + ", " + ice + " ice pixels, written to "
                + Path.of("minimap.png").toAbsolutePath());
    }
}
