// Stand-in for Minecraft 1.20.1's InGameHud: draws the vanilla parts (hotbar, health and hunger, experience bar,
// action bar, sidebar, chat), each a recognisable texture or text, between profiler sections.
package net.minecraft;

public class class_329 {
    public static final class_2960 WIDGETS = new class_2960("minecraft", "textures/gui/widgets.png");
    public static final class_2960 ICONS = new class_2960("minecraft", "textures/gui/icons.png");

    private final class_310 client;
    public final class_338 chatHud;
    private class_2561 overlayMessage;
    private int ticks;

    public class_329(class_310 client) {
        this.client = client;
        this.chatHud = new class_338(client);
    }

    private int width() {
        return client.method_22683().method_4486();
    }

    private int height() {
        return client.method_22683().method_4502();
    }

    public void method_1753(class_332 context, float tickDelta) {
        ticks++;
        client.method_16011().push("hotbar");
        method_1759(tickDelta, context);
        client.method_16011().push("statusBars");
        method_1760(context);
        client.method_16011().push("expBar");
        method_1754(context, width() / 2 - 91);
        client.method_16011().push("overlayMessage");
        if (overlayMessage != null) {
            String text = overlayMessage.getString();
            context.method_51433(client.field_1772, text, (width() - client.field_1772.getWidth(text)) / 2, height() - 68, 0xFFFFFF, true);
        }
        client.method_16011().push("scoreboard");
        class_266 objective = client.field_1687.method_8428().getSidebar();
        if (objective != null) {
            method_1757(context, objective);
        }
        client.method_16011().push("chat");
        chatHud.method_1805(context, ticks, 0, 0);
        client.method_16011().push("playerList");
        client.method_16011().push("subtitles");
        client.method_16011().push("title");
    }

    /**
     * tinted is ignored and the message never expires here, while Minecraft fades it out after a
     * set time.
     */
    public void method_1758(class_2561 message, boolean tinted) {
        overlayMessage = message;
    }

    public void method_1759(float tickDelta, class_332 context) {
        context.method_25302(WIDGETS, width() / 2 - 91, height() - 22, 0, 0, 182, 22);
    }

    public void method_1760(class_332 context) {
        context.method_25302(ICONS, width() / 2 - 91, height() - 39, 16, 0, 81, 9);
        context.method_25302(ICONS, width() / 2 + 10, height() - 39, 16, 27, 81, 9);
    }

    public void method_1754(class_332 context, int x) {
        context.method_25302(ICONS, x, height() - 29, 0, 64, 182, 5);
    }

    /** Rows highest score first, each the holder's name inside its team's prefix and suffix. */
    public void method_1757(class_332 context, class_266 objective) {
        class_269 scoreboard = client.field_1687.method_8428();
        context.method_51433(client.field_1772, objective.method_1113(), width() - 100, 40, 0xFFFFFF, false);
        java.util.Collection<class_267> scores = scoreboard.method_1184(objective);
        int y = 40 + 9 * scores.size();
        for (class_267 score : scores) {
            class_2561 name = class_268.method_1142(scoreboard.method_1164(score.method_1129()), class_2561.method_43470(score.method_1129()));
            context.method_51433(client.field_1772, name.getString(), width() - 100, y, 0xFFFFFF, false);
            y -= 9;
        }
    }
}
