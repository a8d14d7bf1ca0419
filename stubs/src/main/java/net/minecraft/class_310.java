// Stand-in for Minecraft 1.20.1's MinecraftClient: the client singleton with its world, player, options, screen and
// HUD; tick() ends a world tick as the game does, render() draws one HUD frame.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    public final class_329 inGameHud;
    private final class_1060 textureManager = new class_1060();
    private final class_1041 window;
    private final class_3695 profiler = new class_3695() { };

    public class_310(int scaledWidth, int scaledHeight) {
        instance = this;
        window = new class_1041(scaledWidth, scaledHeight);
        inGameHud = new class_329(this);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_3695 method_16011() {
        return profiler;
    }

    /**
     * Needs field_1687 set; unlike Minecraft, this ticks only entities, then fires END_WORLD_TICK.
     */
    public void tick() {
        field_1687.tickEntities();
        ClientTickEvents.END_WORLD_TICK.invoker().onEndTick(field_1687);
    }

    public class_332 render(float tickDelta) {
        class_332 context = new class_332();
        inGameHud.method_1753(context, tickDelta);
        return context;
    }
}
