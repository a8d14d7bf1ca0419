// Stand-in for Minecraft 1.20.1's ClientPlayerEntity: the local player.
package net.minecraft;

public class class_746 extends class_742 {
    public class_746(String name) {
        super(name);
    }
}
