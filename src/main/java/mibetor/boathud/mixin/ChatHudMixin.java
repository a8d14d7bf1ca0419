/*
 * Captures finishing times from chat and raises the chat while riding. The addMessage hook stores
 * a finishing time in Common.hudData.time_prev_lap. The two render hooks form a pair: the HEAD
 * hook pushes and offsets the graphics matrix stack, and the RETURN hook pops it under the same
 * condition.
 */
package mibetor.boathud.mixin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mibetor.boathud.Common;
import mibetor.boathud.ConfigEnums;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_338;
import net.minecraft.class_408;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public abstract class ChatHudMixin {
    @Inject(at = @At("HEAD"), method = "addMessage(Lnet/minecraft/text/Text;)V")
    private void addMessage(class_2561 message, CallbackInfo ci) {
        // Only messages that arrive while riding with the mod enabled are parsed; the hook never
        // cancels a message, so chat still shows it.
        if (Common.isRiding && Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes) {
            String text = message.getString();
            Pattern filter1 = Pattern.compile("You finished");
            Pattern filter2 = Pattern.compile("in");
            Pattern lap_time = Pattern.compile("(\\d+:)?(\\d+\\.\\d+)");
            Matcher lapTimeMatcher = lap_time.matcher(text);
            Matcher filter1Matcher = filter1.matcher(text);
            Matcher filter2Matcher = filter2.matcher(text);

            // All three patterns must be found somewhere in the text, in any order. The time is
            // the first number made of seconds with a decimal part and optional minutes. Example:
            // "You finished in 1:02.345" stores "1:02.345", and "You finished in 45.678" stores
            // "00:45.678".
            if (lapTimeMatcher.find() && filter1Matcher.find() && filter2Matcher.find()) {
                String lapTimeText = lapTimeMatcher.group();
                // Times without minutes are shown as "00:ss.ms"
                if (!lapTimeText.contains(":")) {
                    lapTimeText = "00:" + lapTimeText;
                }
                Common.hudData.time_prev_lap = lapTimeText;
            }
        }
    }
    @Inject(at = @At("HEAD"), method = "render")
    private void render(class_332 graphics, int currentTick, int mouseX, int mouseY, CallbackInfo ci) {
        // The same condition appears in renderReturn; keep both identical so each push here is
        // matched by exactly one pop there.
        if (Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes && Common.CONFIG.move_chat_higher_2 == ConfigEnums.move_chat_higher.Yes && Common.isRiding && !(Common.client.field_1755 instanceof class_408) ) {
            // Lift the chat above the HUD; popped again at RETURN
            class_4587 matrices = graphics.method_51448();
            matrices.method_22903();
            matrices.method_46416(0, -79, 0);

        }
    }

    @Inject(at = @At("RETURN"), method = "render")
    private void renderReturn(class_332 graphics, int currentTick, int mouseX, int mouseY, CallbackInfo ci) {
        if (Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes && Common.CONFIG.move_chat_higher_2 == ConfigEnums.move_chat_higher.Yes && Common.isRiding && !(Common.client.field_1755 instanceof class_408) ) {
            class_4587 matrices = graphics.method_51448();
            // Pops the entry pushed by the HEAD hook in render.
            matrices.method_22909();
        }
    }

}
