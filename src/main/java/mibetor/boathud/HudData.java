package mibetor.boathud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1690;
import net.minecraft.class_243;

/**
 * Holds the HUD data; speed and drift angle are updated from the Minecraft client.
 */
public class HudData {
    /** Current speed of the vehicle. */
    public double speed;
    /** Current drift angle of the vehicle. */
    public double driftAngle;
    /** Last recorded time */
    public String lastTime = "";

    /** List to store track times. */
    public ArrayList<Integer> track_times =  new ArrayList<>();
    /** List to store scoreboard lines. */
    public List<Map<String, String>> scoreboard_lines = new ArrayList<>();

    /** Current lap time. */
    public String time_current_lap = "--:--.---";
    /** Previous lap time. */
    public String time_prev_lap = "--:--.---";

    /** Current race position. */
    public String race_current_position = "";
    /** Current number of laps completed. */
    public String race_current_laps = "";
    /** Number of pits taken. */
    public String race_current_pits = "";

    /** Indicates whether the current game mode is a race. */
    public boolean isRaceType = false;

    /**
     * Updates speed and drift angle from the boat the player is riding.
     * Both are reset to zero when the boat is almost standing still.
     */
    public void update() {
        // The vehicle is read again here rather than passed in. Callers are expected to call this
        // only while the player rides a boat.
        if (Common.client.field_1724 != null) {
            class_1690 boat = (class_1690) Common.client.field_1724.method_5854();

            if (boat != null) {
                // The vertical part is dropped so that falling or bobbing does not count toward
                // speed or drift.
                class_243 velocity = boat.method_18798().method_18805(1, 0, 1);

                // This compares squared length, so 0.0001 means a horizontal speed of 0.01 blocks
                // per tick. Below that, normalising would be unstable, so both values are zeroed.
                if (velocity.method_1027() >= 0.0001) {
                    // Velocity is per tick and there are 20 ticks per second, so 0.5 blocks per
                    // tick shows as 10 blocks per second.
                    speed = velocity.method_1033() * 20;

                    // Calculate the angle between the boat's direction of motion and its orientation to determine the drift angle.
                    class_243 forward = boat.method_5720().method_18805(1, 0, 1);
                    class_243 velocityNormalized = velocity.method_1029();
                    class_243 forwardNormalized = forward.method_1029();
                    double dot = velocityNormalized.method_1026(forwardNormalized);
                    double angle = Math.acos(dot);
                    // Both vectors are horizontal, so their cross product is purely vertical. Its
                    // sign tells which side the boat is sliding toward and gives the angle its
                    // sign.
                    class_243 crossProduct = velocityNormalized.method_1036(forwardNormalized);
                    double crossProductZ = crossProduct.field_1351;
                    // The result is in degrees, from -180 to 180. For example, a dot product of 0
                    // gives acos = 90°.
                    driftAngle = (float) Math.toDegrees(angle) * (crossProductZ >= 0 ? 1 : -1);

                    // Rounding can push dot slightly outside [-1, 1], and acos then returns NaN.
                    // Zeroing keeps NaN from reaching the display.
                    if (Double.isNaN(driftAngle)) {
                        driftAngle = 0;
                    }
                } else {
                    speed = 0;
                    driftAngle = 0;
                }
            }
        }
    }

}
