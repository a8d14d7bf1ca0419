// Stand-in for Minecraft 1.20.1's TextRenderer: every character is 6 pixels wide here.
package net.minecraft;

public class class_327 {
    public int getWidth(String text) {
        return text.length() * 6;
    }
}
