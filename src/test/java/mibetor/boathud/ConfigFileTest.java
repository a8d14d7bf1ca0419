/*
 * Starts the game over a hand-written partial config and checks that its two fields are applied,
 * that the missing speed_y keeps 100, and that the file's text is unchanged.
 */
package mibetor.boathud;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import standin.Game;

/** The config file: a file present at start is what the mod reads. */
class ConfigFileTest {
    @Test
    void aHandEditedFileIsReadAndNotOverwritten() throws Exception {
        Path file = Path.of("config", "boathud-nfs.json");
        Files.createDirectories(file.getParent());
        String edited = "{\"speed_x\": 0, \"render_map_2\": \"No\"}";
        Files.writeString(file, edited);
        Game.start("Steve");

        assertEquals(0, Common.CONFIG.speed_x);
        assertEquals(ConfigEnums.render_map.No, Common.CONFIG.render_map_2);
        assertEquals(100, Common.CONFIG.speed_y);
        // Startup read the file but did not rewrite it, even though speed_y was missing from it.
        assertEquals(edited, Files.readString(file));
    }
}
