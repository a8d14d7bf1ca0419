// Stand-in for Minecraft 1.20.1's KeyBinding: a pressed state that the game sets.
package net.minecraft;

public class class_304 {
    private boolean pressed;

    public boolean method_1434() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }
}
