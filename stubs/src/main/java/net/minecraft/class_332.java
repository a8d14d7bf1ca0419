// Stand-in for Minecraft 1.20.1's DrawContext: keeps a list of what was drawn, at screen positions after the matrix.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_332 {
    /** A texture draw (texture id, u, v, width, height) or a text draw (text, color). */
    public record Draw(String texture, int u, int v, int width, int height, String text, int color, float x, float y) {
        @Override
        public String toString() {
            return text != null ? String.format("text \"%s\" #%06X at (%.0f, %.0f)", text, color, x, y)
                    : String.format("%s u=%d v=%d %dx%d at (%.1f, %.1f)", texture, u, v, width, height, x, y);
        }
    }

    public final List<Draw> draws = new ArrayList<>();
    private final class_4587 matrices = new class_4587();

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        Vector3f at = matrices.transform(x, y);
        draws.add(new Draw(texture.toString(), u, v, width, height, null, 0, at.x, at.y));
    }

    /**
     * The shadow flag is ignored, unlike Minecraft, which also draws a shadow.
     */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        Vector3f at = matrices.transform(x, y);
        draws.add(new Draw(null, 0, 0, 0, 0, text, color, at.x, at.y));
        return x + textRenderer.getWidth(text);
    }
}
