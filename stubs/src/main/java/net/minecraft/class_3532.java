// Stand-in for Minecraft 1.20.1's MathHelper: clamp and linear interpolation.
package net.minecraft;

public class class_3532 {
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
