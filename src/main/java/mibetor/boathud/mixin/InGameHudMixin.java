/*
 * While riding with the mod enabled, this pulls race data from overlay messages and the scoreboard
 * sidebar into Common.hudData, and has Common.hudRenderer draw the custom HUD. Overlay parsing
 * records the current lap time, the checkpoint deltas, the position, the laps and the pits. Other
 * hooks hide or shift the vanilla hotbar, experience bar and status bars according to
 * Common.CONFIG. The status bar hooks push the graphics matrix stack at HEAD and pop it at RETURN,
 * so their conditions must stay in step.
 */
package mibetor.boathud.mixin;

import java.util.Collections;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mibetor.boathud.Common;
import mibetor.boathud.ConfigEnums;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_4587;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    /**
     * Draws the custom HUD just before the ninth getProfiler call inside render, since ordinal 8
     * counts from zero.
     */
    @Inject(method = "render", at = @At(value = "INVOKE", target = "net/minecraft/client/MinecraftClient.getProfiler()Lnet/minecraft/util/profiler/Profiler;", ordinal = 8))
    public void render(class_332 graphics, float tickDelta, CallbackInfo info) {
        if (Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes && Common.isRiding && !(Common.client.field_1755 instanceof class_408)) {
            Common.hudRenderer.render(graphics, tickDelta);
        }
    }

    @Inject(method = "setOverlayMessage(Lnet/minecraft/text/Text;Z)V", at = @At("HEAD"), cancellable = true)
    private void onSetOverlayMessage(class_2561 message, boolean tint, CallbackInfo ci) {
        if (Common.isRiding && Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes) {
            String msg = message.getString();
            // Every pattern is compiled again on each call; find() returns the leftmost match
            // anywhere in the message.
            Pattern lap_time = Pattern.compile("(\\d+:)?(\\d+\\.\\d+)");
            Pattern checkpoint_result_plus = Pattern.compile("\\+(\\d+:)?(\\d+\\.\\d+)");
            Pattern checkpoint_result_minus = Pattern.compile("-(\\d+:)?(\\d+\\.\\d+)");
            Pattern checkpoint_result_zero_plus = Pattern.compile("\\+0\\.00");
            Pattern checkpoint_result_zero_minus = Pattern.compile("-0\\.00");
            Pattern player_position = Pattern.compile("P\\d+");
            Pattern laps_qty = Pattern.compile("Lap: \\d+/\\d+");
            Pattern pits_qty = Pattern.compile("\\d+/\\d+ Pits");

            Matcher lapTimeMatcher = lap_time.matcher(msg);
            Matcher checkpointPlusMatcher = checkpoint_result_plus.matcher(msg);
            Matcher checkpointMinusMatcher = checkpoint_result_minus.matcher(msg);
            Matcher zeroPlusMatcher = checkpoint_result_zero_plus.matcher(msg);
            Matcher zeroMinusMatcher = checkpoint_result_zero_minus.matcher(msg);
            Matcher playerPositionMatcher = player_position.matcher(msg);
            Matcher lapsQtyMatcher = laps_qty.matcher(msg);
            Matcher pitsQtyMatcher = pits_qty.matcher(msg);

            // A message with any time marks the session as non-race, unless a pits count later in
            // the same message sets isRaceType back to true.
            if (lapTimeMatcher.find()) {
                String lapTimeText = lapTimeMatcher.group();
                if (!lapTimeText.contains(":")) {
                    lapTimeText = "00:" + lapTimeText;
                }
                Common.hudData.time_current_lap = lapTimeText;
                Common.hudData.isRaceType = false;

                // Each new checkpoint delta is recorded once: 0 for zero, 2 for "+", 1 for "-"
                if (zeroPlusMatcher.find()) {
                    String extractedValue = zeroPlusMatcher.group();
                    if (!Objects.equals(extractedValue, Common.hudData.lastTime)) {
                        Common.hudData.lastTime = extractedValue;
                        Common.hudData.track_times.add(0);
                    }
                } else if (zeroMinusMatcher.find()) {
                    String extractedValue = zeroMinusMatcher.group();
                    if (!Objects.equals(extractedValue, Common.hudData.lastTime)) {
                        Common.hudData.lastTime = extractedValue;
                        Common.hudData.track_times.add(0);
                    }
                } else if (checkpointPlusMatcher.find()) {
                    String extractedValue = checkpointPlusMatcher.group();
                    if (!Objects.equals(extractedValue, Common.hudData.lastTime)) {
                        Common.hudData.lastTime = extractedValue;
                        Common.hudData.track_times.add(2);
                    }
                } else if (checkpointMinusMatcher.find()) {
                    String extractedValue = checkpointMinusMatcher.group();
                    if (!Objects.equals(extractedValue, Common.hudData.lastTime)) {
                        Common.hudData.lastTime = extractedValue;
                        Common.hudData.track_times.add(1);
                    }
                } else {
                    // A time with no delta resets the checkpoint history: track_times is emptied
                    // and lastTime cleared, so the next delta is always recorded.
                    Common.hudData.lastTime = "";
                    Common.hudData.track_times.clear();
                }
            }
            if (playerPositionMatcher.find()) {
                // Example: "P3" stores "3"; the first "P" followed by digits is used.
                Common.hudData.race_current_position = playerPositionMatcher.group().replace("P", "").trim();
            }
            if (lapsQtyMatcher.find()) {
                // Example: "Lap: 2/3" stores "2/3".
                Common.hudData.race_current_laps = lapsQtyMatcher.group().replace("Lap:", "").trim();
            }
            if (pitsQtyMatcher.find()) {
                // Example: "1/2 Pits" stores "1/2"; only a pits count marks the session as a race.
                Common.hudData.race_current_pits = pitsQtyMatcher.group().replace("Pits", "").trim();
                Common.hudData.isRaceType = true;
            }
            // Cancelling skips the vanilla overlay message, but only after the data above has been
            // recorded.
            if (Common.CONFIG.render_default_overlay_2 == ConfigEnums.render_default_overlay.No) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "renderScoreboardSidebar", at = @At("HEAD"), cancellable = true)
    private void onRenderScoreboard(class_332 context, class_266 objective, CallbackInfo ci) {
        if (Common.isRiding && Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes) {
            // With no objective, scoreboard_lines keeps its previous contents. Otherwise it is
            // refilled and reversed, so it holds the opposite order to what getScoreboardLines
            // returns.
            if (objective != null && Common.hudData != null) {
                Common.hudData.scoreboard_lines.clear();
                Common.hudData.scoreboard_lines.addAll(Common.scoreboardAccessor.getScoreboardLines(objective.method_1113()));
                Collections.reverse(Common.hudData.scoreboard_lines);
            }
            // The vanilla sidebar is skipped, but the copy above still runs on every call.
            if (Common.CONFIG.render_default_scoreboard_2 == ConfigEnums.render_default_scoreboard.No) {
                ci.cancel();
            }
        }
    }
    @Inject(method = "renderHotbar", at = @At("HEAD"), cancellable = true)
    private void onRenderHotbar(float tickDelta, class_332 context, CallbackInfo ci) {
        // The hotbar is hidden only while no class_408 screen is open and field_1907.method_1434()
        // returns false; if either changes, it is drawn again.
        if (Common.isRiding && !(Common.client.field_1755 instanceof class_408) && !Common.client.field_1690.field_1907.method_1434() && Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes && Common.CONFIG.render_hotbar_2 == ConfigEnums.render_hotbar.No) {
            ci.cancel();
        }
    }

    @Inject(method = "renderStatusBars", at = @At("HEAD"), cancellable = true)
    private void onRenderStatusBars(class_332 graphics, CallbackInfo ci) {
        if (Common.isRiding && !(Common.client.field_1755 instanceof class_408) && !Common.client.field_1690.field_1907.method_1434()) {
            if (Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes && Common.CONFIG.render_hp_2 == ConfigEnums.render_hp.No) {
                // Hiding takes priority: when render_hp is No, the bars are cancelled before
                // move_hp_lower is checked.
                ci.cancel();
            }
            else if (Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes && Common.CONFIG.render_hp_2 == ConfigEnums.render_hp.Yes && Common.CONFIG.move_hp_lower_2 == ConfigEnums.move_hp_lower.Yes) {
                // Shift the status bars down; popped again at RETURN
                class_4587 matrices = graphics.method_51448();
                // Pushed here and popped in onRenderStatusBarsEnd, so the offset applies only to
                // the status bars.
                matrices.method_22903();
                matrices.method_46416(0, 29, 0);
            }
        }
    }

    @Inject(method = "renderStatusBars", at = @At("RETURN"))
    private void onRenderStatusBarsEnd(class_332 graphics, CallbackInfo ci) {
        // This repeats the push branch exactly, so a pop only ever follows a push; when render_hp
        // is No, nothing was pushed.
        if (Common.isRiding && !(Common.client.field_1755 instanceof class_408) && !Common.client.field_1690.field_1907.method_1434() && Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes && Common.CONFIG.render_hp_2 == ConfigEnums.render_hp.Yes && Common.CONFIG.move_hp_lower_2 == ConfigEnums.move_hp_lower.Yes) {
            class_4587 matrices = graphics.method_51448();
            matrices.method_22909();
        }
    }
    @Inject(method = "renderExperienceBar", at = @At("HEAD"), cancellable = true)
    private void onRenderExperienceBar(class_332 context, int x, CallbackInfo ci) {
        // Uses the render_hotbar setting, so the experience bar is hidden under exactly the same
        // conditions as the hotbar.
        if (Common.isRiding && !(Common.client.field_1755 instanceof class_408) && !Common.client.field_1690.field_1907.method_1434() && Common.CONFIG.mod_enabled_2 == ConfigEnums.mod_enabled.Yes && Common.CONFIG.render_hotbar_2 == ConfigEnums.render_hotbar.No) {
            ci.cancel();
        }
    }

}
