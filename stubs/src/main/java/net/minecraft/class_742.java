// Stand-in for Minecraft 1.20.1's AbstractClientPlayerEntity: any player the client knows, such as other racers.
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(String name) {
        super(name);
    }
}
