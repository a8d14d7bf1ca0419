// Stand-in for Minecraft 1.20.1's NativeImage: real pixels, one ABGR int each, as the game stores them.
package net.minecraft;

public class class_1011 {
    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * useStb is ignored; the pixels live in a Java array, not in native memory as in Minecraft.
     */
    public class_1011(int width, int height, boolean useStb) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    private int index(int x, int y) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        }
        return y * width + x;
    }

    public int method_4315(int x, int y) {
        return pixels[index(x, y)];
    }

    public void method_4305(int x, int y, int color) {
        pixels[index(x, y)] = color;
    }

    public int method_4307() {
        return width;
    }

    public int method_4323() {
        return height;
    }

    public class_1011 copy() {
        class_1011 copy = new class_1011(width, height, false);
        System.arraycopy(pixels, 0, copy.pixels, 0, pixels.length);
        return copy;
    }
}
