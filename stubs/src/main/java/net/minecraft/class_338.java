// Stand-in for Minecraft 1.20.1's ChatHud: keeps the received lines and draws the newest ten above the hotbar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    private final class_310 client;
    private final List<String> lines = new ArrayList<>();

    public class_338(class_310 client) {
        this.client = client;
    }

    public void method_1812(class_2561 message) {
        // Never trimmed, unlike Minecraft's hundred-line cap.
        lines.add(0, message.getString());
    }

    public void method_1805(class_332 context, int currentTick, int mouseX, int mouseY) {
        int bottom = client.method_22683().method_4502() - 40;
        for (int i = 0; i < Math.min(10, lines.size()); i++) {
            context.method_51433(client.field_1772, lines.get(i), 4, bottom - i * 9, 0xFFFFFF, true);
        }
    }
}
