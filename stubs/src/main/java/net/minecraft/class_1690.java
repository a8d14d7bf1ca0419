// Stand-in for Minecraft 1.20.1's BoatEntity.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690() {
        super("Boat");
    }
}
