// The example: plays the game's part around the mod. It loads the mod, puts the player in a boat
// on an ice track, ticks the world and prints the HUD frames that the mod draws.
package standin;

import net.minecraft.class_1690;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class Example {
    public static void main(String[] args) {
        class_310 client = Game.start("Steve");
        System.out.println("Mod loaded: config/boathud-nfs.json written, HUD parts created");
        Game.fill(client.field_1687, class_2246.field_10295, -40, 63, -40, 40, 40);
        class_1690 boat = Game.boat(client.field_1687, 0.5, 64, 0.5, client.field_1724);
        boat.setVelocity(new class_243(0.3, 0, 1.2));
        for (int tick = 0; tick < 20; tick++) {
            client.tick();
        }
        print("Frame while riding", client.render(1.0f));
    }

    static void print(String title, class_332 frame) {
        System.out.println("== " + title + ": " + frame.draws.size() + " draws");
        frame.draws.forEach(draw -> System.out.println("  " + draw));
    }
}
