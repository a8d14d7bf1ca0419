/*
 * Draws a racing HUD each frame from the shared hudData and CONFIG: a speedometer with speed and
 * drift needles, a rotating minimap, a leaderboard and a race status box, each switched on by its
 * own CONFIG flag. render is the entry point. It updates the smoothed speed and drift, places each
 * widget as a percentage of the free screen space, and hands arrays of {screen x, screen y, u, v,
 * width, height} to private draw helpers. State carries across frames in instance fields (smoothed
 * values, last map position and angle) and in the static scale and publicSpeed. The minimap images
 * and texture live in the statically imported shared state and are built once, on the first map
 * frame.
 */
package mibetor.boathud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

import org.joml.Quaternionf;

import static mibetor.boathud.Common.*;

public class HudRenderer {
    /**
     * Sprite sheet for the speedometer parts, turn markers, speed digits and ice cells;
     * TIME_TEXTURE holds the map frame and marker, leaderboard rows, the status box and the
     * checkpoint cells.
     */
    private static final class_2960 WIDGETS_TEXTURE = new class_2960(MODID, "textures/boathud.png");
    public static final class_2960 TIME_TEXTURE = new class_2960(MODID, "textures/boathud2.png");
    private final class_310 client;
    /**
     * Smoothed speed carried between frames; render stores the new value here each frame and, when
     * the speedometer is on, clamps it to 0..80.
     */
    private double displayedSpeed = 0.0;
    /**
     * Copy of displayedSpeed taken before the clamp; render reads it for scale at the start of the
     * next frame, so the map zoom lags one frame behind.
     */
    public static double publicSpeed = 0.0;
    /**
     * Factor applied to the minimap image in renderMap, rewritten at the start of every render
     * call.
     */
    public static float scale = 1f;
    private double displayedDrift = 0.0;
    /**
     * Last chunk, block Y and exact X/Z the minimap was rebuilt or updated for; a null chunk makes
     * the chunk branch run on the first frame unless Y already differs from 0.
     */
    private class_1923 previousChunkPos = null;
    private int previousY = 0;
    private double previousX = 0.0;
    private double previousZ = 0.0;
    /**
     * Rotation in radians last used by renderMap, read back on the next frame.
     */
    private float previousAngleMap = 0f;
    /**
     * Each row is {x offset, y offset, u, v} for one 2x2 cell relative to the speedometer origin
     * minus 3; renderIce draws rows from the start, so row order is fill order.
     */
    private final int[][] ice_textures = {{15, 87, 120, 238}, {16, 88, 121, 239}, {17, 89, 122, 240}, {18, 90, 123, 241}, {19, 91, 124, 242}, {20, 92, 125, 243}, {21, 93, 126, 244}, {22, 93, 127, 244}, {23, 94, 128, 245}, {24, 95, 129, 246}, {25, 95, 130, 246}, {26, 96, 131, 247}, {27, 97, 132, 248}, {28, 97, 133, 248}, {29, 98, 134, 249}, {30, 98, 135, 249}, {31, 99, 136, 250}, {32, 99, 137, 250}, {33, 99, 138, 250}, {34, 100, 139, 251}, {35, 100, 140, 251}, {36, 101, 141, 252}, {37, 101, 142, 252}, {38, 101, 143, 252}, {39, 101, 144, 252}, {40, 102, 145, 253}, {41, 102, 146, 253}, {42, 102, 147, 253}, {43, 102, 148, 253}, {44, 102, 149, 253}, {45, 103, 150, 254}, {46, 103, 151, 254}, {47, 103, 152, 254}, {48, 103, 153, 254}, {49, 103, 154, 254}, {50, 103, 155, 254}, {51, 103, 156, 254}, {52, 103, 157, 254}, {53, 103, 158, 254}, {54, 103, 159, 254}, {55, 103, 160, 254}, {56, 103, 161, 254}, {57, 103, 162, 254}, {58, 102, 163, 253}, {59, 102, 164, 253}, {60, 102, 165, 253}, {61, 102, 166, 253}, {62, 102, 167, 253}, {63, 101, 168, 252}, {64, 101, 169, 252}, {65, 101, 170, 252}, {66, 101, 171, 252}, {67, 100, 172, 251}, {68, 100, 173, 251}, {69, 99, 174, 250}, {70, 99, 175, 250}, {71, 99, 176, 250}, {72, 98, 177, 249}, {73, 98, 178, 249}, {74, 97, 179, 248}, {75, 97, 180, 248}, {76, 96, 181, 247}, {77, 96, 182, 247}, {78, 95, 183, 246}, {79, 94, 184, 245}, {80, 93, 185, 244}, {81, 93, 186, 244}, {82, 92, 187, 243}, {83, 92, 188, 243}, {84, 91, 189, 242}, {85, 90, 190, 241}, {86, 89, 191, 240}, {87, 88, 192, 239}, {88, 87, 193, 238}, {89, 86, 194, 237}, {90, 85, 195, 236}, {91, 84, 196, 235}, {92, 83, 197, 234}, {93, 82, 198, 233}, {93, 81, 198, 232}, {94, 80, 199, 231}, {95, 79, 200, 230}, {95, 78, 200, 229}, {96, 77, 201, 228}, {97, 76, 202, 227}, {97, 75, 202, 226}, {98, 74, 203, 225}, {98, 73, 203, 224}, {99, 72, 204, 223}, {99, 71, 204, 222}, {99, 70, 204, 221}, {100, 69, 205, 220}, {100, 68, 205, 219}, {101, 67, 206, 218}, {101, 66, 206, 217}, {101, 65, 206, 216}, {101, 64, 206, 215}, {102, 63, 207, 214}, {102, 62, 207, 213}, {102, 61, 207, 212}, {102, 60, 207, 211}, {102, 59, 207, 210}, {103, 58, 208, 209}, {103, 57, 208, 208}, {103, 56, 208, 207}, {103, 55, 208, 206}, {103, 54, 208, 205}, {103, 53, 208, 204}, {103, 54, 208, 205}, {103, 52, 208, 203}, {103, 51, 208, 202}, {103, 50, 208, 201}, {103, 49, 208, 200}, {103, 48, 208, 199}, {103, 47, 208, 198}, {103, 46, 208, 197}, {102, 45, 207, 196}, {102, 44, 207, 195}, {102, 43, 207, 194}, {102, 42, 207, 193}, {102, 41, 207, 192}, {101, 40, 206, 191}, {101, 39, 206, 190}, {101, 38, 206, 189}};
    /**
     * Same row layout as ice_textures, drawn from TIME_TEXTURE by renderTime, which splits the
     * rows among checkpoints and shifts v by 85 per checkpoint status.
     */
    private final int[][] time_textures = {{11, 83, 11, 83}, {10, 82, 10, 82}, {10, 81, 10, 81}, {9, 80, 9, 80}, {8, 79, 8, 79}, {8, 78, 8, 78}, {7, 77, 7, 77}, {6, 76, 6, 76}, {6, 75, 6, 75}, {5, 74, 5, 74}, {5, 73, 5, 73}, {4, 72, 4, 72}, {4, 71, 4, 71}, {4, 70, 4, 70}, {3, 69, 3, 69}, {3, 68, 3, 68}, {2, 67, 2, 67}, {2, 66, 2, 66}, {2, 65, 2, 65}, {2, 64, 2, 64}, {1, 63, 1, 63}, {1, 62, 1, 62}, {1, 61, 1, 61}, {1, 60, 1, 60}, {1, 59, 1, 59}, {0, 58, 0, 58}, {0, 57, 0, 57}, {0, 56, 0, 56}, {0, 55, 0, 55}, {0, 54, 0, 54}, {0, 53, 0, 53}, {0, 52, 0, 52}, {0, 51, 0, 51}, {0, 50, 0, 50}, {0, 49, 0, 49}, {0, 48, 0, 48}, {0, 47, 0, 47}, {0, 46, 0, 46}, {1, 45, 1, 45}, {1, 44, 1, 44}, {1, 43, 1, 43}, {1, 42, 1, 42}, {1, 41, 1, 41}, {2, 40, 2, 40}, {2, 39, 2, 39}, {2, 38, 2, 38}, {2, 37, 2, 37}, {3, 36, 3, 36}, {3, 35, 3, 35}, {4, 34, 4, 34}, {4, 33, 4, 33}, {4, 32, 4, 32}, {5, 31, 5, 31}, {5, 30, 5, 30}, {6, 29, 6, 29}, {6, 28, 6, 28}, {7, 27, 7, 27}, {8, 26, 8, 26}, {8, 25, 8, 25}, {9, 24, 9, 24}, {9, 23, 9, 23}, {10, 22, 10, 22}, {10, 21, 10, 21}, {11, 20, 11, 20}, {12, 19, 12, 19}, {13, 18, 13, 18}, {14, 17, 14, 17}, {15, 16, 15, 16}, {16, 15, 16, 15}, {17, 14, 17, 14}, {18, 13, 18, 13}, {19, 12, 19, 12}, {20, 11, 20, 11}, {21, 10, 21, 10}, {22, 10, 22, 10}, {23, 9, 23, 9}, {24, 8, 24, 8}, {25, 8, 25, 8}, {26, 7, 26, 7}, {27, 6, 27, 6}, {28, 6, 28, 6}, {29, 5, 29, 5}, {30, 5, 30, 5}, {31, 4, 31, 4}, {32, 4, 32, 4}, {33, 4, 33, 4}, {34, 3, 34, 3}, {35, 3, 35, 3}, {36, 2, 36, 2}, {37, 2, 37, 2}, {38, 2, 38, 2}, {39, 2, 39, 2}, {40, 1, 40, 1}, {41, 1, 41, 1}, {42, 1, 42, 1}, {43, 1, 43, 1}, {44, 1, 44, 1}, {45, 0, 45, 0}, {46, 0, 46, 0}, {47, 0, 47, 0}, {48, 0, 48, 0}, {49, 0, 49, 0}, {50, 0, 50, 0}, {51, 0, 51, 0}, {52, 0, 52, 0}, {53, 0, 53, 0}, {54, 0, 54, 0}, {55, 0, 55, 0}, {56, 0, 56, 0}, {57, 0, 57, 0}, {58, 1, 58, 1}, {59, 1, 59, 1}, {60, 1, 60, 1}, {61, 1, 61, 1}, {62, 1, 62, 1}, {63, 2, 63, 2}, {64, 2, 64, 2}, {65, 2, 65, 2}, {66, 2, 66, 2}, {67, 3, 67, 3}, {68, 3, 68, 3}, {69, 4, 69, 4}, {70, 4, 70, 4}, {71, 4, 71, 4}, {72, 5, 72, 5}, {73, 5, 73, 5}, {74, 6, 74, 6}, {75, 6, 75, 6}, {76, 7, 76, 7}, {77, 8, 77, 8}, {78, 8, 78, 8}, {79, 9, 79, 9}, {80, 10, 80, 10}, {81, 10, 81, 10}, {82, 10, 82, 10}, {83, 11, 83, 11}, {84, 12, 84, 12}, {85, 13, 85, 13}, {86, 14, 86, 14}, {87, 15, 87, 15}, {88, 16, 88, 16}, {89, 17, 89, 17}, {90, 18, 90, 18}, {91, 19, 91, 19}, {92, 20, 92, 20}, {93, 21, 93, 21}, {93, 22, 93, 22}, {94, 23, 94, 23}, {94, 24, 94, 24}, {95, 25, 95, 25}, {96, 26, 96, 26}, {96, 27, 96, 27}, {97, 28, 97, 28}, {97, 29, 97, 29}, {98, 30, 98, 30}, {98, 31, 98, 31}, {99, 32, 99, 32}, {99, 33, 99, 33}};

    public HudRenderer(class_310 client) {
        this.client = client;
    }

    public void render(class_332 graphics, float tickDelta) {
        // With resizing off, scale starts at 0.45; otherwise it shrinks as speed grows, so
        // publicSpeed 20 gives 1 - 0.3 = 0.7.
        if (CONFIG.resize_map_2 == ConfigEnums.resize_map.No) {
            scale = 0.45f;
        } else {
            scale = (float) (1 - (0.015f * publicSpeed));
        }
        // Floored at 0.45, then 0.01 is subtracted: publicSpeed 40 gives 0.4, raised to 0.45, then
        // 0.44, while speed 0 gives 0.99.
        scale = Math.max(scale, 0.45f) - 0.01f;
        // Screen size read from client.method_22683(); every widget position below is derived from
        // these two values each frame.
        int scaledHeight = client.method_22683().method_4502();
        int scaledWidth = client.method_22683().method_4486();
        // The previous displayed value, tickDelta and the new hudData value go through
        // class_3532.method_16436, and the result is stored back, so the shown speed and drift
        // depend on earlier frames as well as on the current reading.
        displayedSpeed = class_3532.method_16436(tickDelta, displayedSpeed, hudData.speed);
        publicSpeed = displayedSpeed;
        displayedDrift = class_3532.method_16436(tickDelta, displayedDrift, hudData.driftAngle);

        // Blend state is set here and again at the top of each helper; the disableBlend at the end
        // of render turns it off after all widgets.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        if (CONFIG.render_speed_2 == ConfigEnums.render_speed.Yes) {
            // Clamps to the gauge range before any angle or digit is derived: speed 0..80 and
            // drift -180..180. The clamp writes back into the fields, so the next frame starts
            // from the clamped value.
            if (displayedSpeed > 80) {
                displayedSpeed = 80;
            } else if (displayedSpeed < 0) {
                displayedSpeed = 0;
            }
            if (displayedDrift > 180) {
                displayedDrift = 180;
            } else if (displayedDrift < -180) {
                displayedDrift = -180;
            }

            int speedometer_size = 99;
            // Free space is the screen minus the 99-pixel speedometer and 26 pixels of margin, and
            // speed_x picks a percentage of it before 13 is added. On a 480-wide screen, speed_x
            // 100 gives 355 + 13 = 368, so the speedometer ends at 467, 13 pixels from the edge.
            int speedometer_screen_x = scaledWidth - speedometer_size - 26;
            int speedometer_screen_y = scaledHeight - speedometer_size - 26;
            double speedometer_offset_x = (CONFIG.speed_x / 100.0) * speedometer_screen_x;
            double speedometer_offset_y = (CONFIG.speed_y / 100.0) * speedometer_screen_y;
            int speedometer_x = (int) Math.round(speedometer_offset_x) + 13;
            int speedometer_y = (int) Math.round(speedometer_offset_y) + 13;
            // The 105x105 base sprite sits 3 pixels outside the 99x99 speedometer on each side.
            int[] time_ice_speed = {speedometer_x - 3, speedometer_y - 3, 0, 99, 105, 105};
            int[] back_gr_speed = {speedometer_x, speedometer_y, 0, 0, 99, 99};
            int[] fore_gr_speed = {speedometer_x, speedometer_y, 99, 0, 99, 99};
            int[] pointer_speed = {speedometer_x + 48, speedometer_y + 5, 221, 0, 3, 50};
            // Three needle sprites are used: one for speeds below 39, one above 41, and the
            // 3-pixel-wide one for 39..41 inclusive.
            if (displayedSpeed < 39) {
                pointer_speed = new int[]{speedometer_x + 47, speedometer_y + 5, 220, 50, 4, 50};
            } else if (displayedSpeed > 41) {
                pointer_speed = new int[]{speedometer_x + 48, speedometer_y + 5, 221, 100, 4, 50};
            }
            // The drift marker uses a 3-wide sprite within ±3 and a separate 4-wide sprite for
            // each side beyond it.
            int[] pointer_drift = {speedometer_x + 48, speedometer_y + 91, 205, 0, 3, 7};
            if (displayedDrift < -3) {
                pointer_drift = new int[]{speedometer_x + 47, speedometer_y + 91, 205, 14, 4, 7};
            } else if (displayedDrift > 3) {
                pointer_drift = new int[]{speedometer_x + 47, speedometer_y + 91, 204, 7, 4, 7};
            }
            // Speed maps linearly onto -111.25..111.25 degrees: 0 gives -111.25, 40 leaves the
            // needle unrotated and 80 gives 111.25.
            float pointer_speed_angle = (float) Math.toRadians(displayedSpeed * 2.78125 - 111.25);
            float pointer_drift_angle;
            // The sign is flipped, so negative drift rotates the marker positively; 180 of drift
            // times 0.2847222 gives 51.25 degrees, the largest swing either way.
            if (displayedDrift < 0) {
                pointer_drift_angle = (float) Math.toRadians(Math.abs(displayedDrift) * 0.2847222089767456);
            } else {
                pointer_drift_angle = -(float) Math.toRadians(Math.abs(displayedDrift) * 0.2847222089767456);
            }

            // 49.5 is half the 99-pixel speedometer, so both needles rotate about its center.
            renderSpeedometer(graphics, speedometer_x + 49.5, speedometer_y + 49.5, pointer_speed_angle, pointer_drift_angle, back_gr_speed, fore_gr_speed, pointer_speed, pointer_drift, time_ice_speed);
        }

        if (CONFIG.render_map_2 == ConfigEnums.render_map.Yes && client.field_1724 != null) {

            // Built once: the shared isMinimapLoaded flag keeps later frames from reallocating the
            // images or registering the texture again.
            if (!isMinimapLoaded) {
                // An even render_distance is lowered by one: 8 becomes 7, and each image is 7 * 16
                // = 112 pixels square. The change is made to the shared render_distance, which
                // renderMap also uses for its draw size.
                if ((render_distance & 1) == 0) {
                    render_distance--;
                }
                image = new class_1011(render_distance * 16, render_distance * 16, false);
                image_with_players = new class_1011(render_distance * 16, render_distance * 16, false);
                rounded_image = new class_1011(render_distance * 16, render_distance * 16, false);
                // The texture wraps rounded_image and is registered under MINIMAP_TEXTURE through
                // client.method_1531().method_4616; renderMap draws from that id.
                texture = new class_1043(rounded_image);
                MINIMAP_TEXTURE = new class_2960(MODID, "textures/minimap");
                client.method_1531().method_4616(MINIMAP_TEXTURE, texture);
                isMinimapLoaded = true;
            }

            class_1923 currentChunkPos = client.field_1724.method_31476();
            class_2338 currentPlayerPos = client.field_1724.method_24515();
            double playerX = client.field_1724.method_23317();
            double playerZ = client.field_1724.method_23321();

            // The first matching change picks the work: a Y change calls blitMapToTextureY, a new
            // chunk calls blitMapToTextureChunk, and movement within the chunk only calls
            // updateTexture. The first two branches leave previousX/previousZ alone, so the next
            // frame may still run updateTexture for that same move.
            if (currentPlayerPos.method_10264() != previousY) {
                MapHelper.blitMapToTextureY(client, currentChunkPos, currentPlayerPos);
                previousY = currentPlayerPos.method_10264();
                previousChunkPos = currentChunkPos;
            } else if (previousChunkPos == null || !previousChunkPos.equals(currentChunkPos)) {
                MapHelper.blitMapToTextureChunk(client, currentChunkPos, currentPlayerPos);
                previousY = currentPlayerPos.method_10264();
                previousChunkPos = currentChunkPos;
            } else if (playerX != previousX || playerZ != previousZ) {
                MapHelper.updateTexture(client);
                previousX = playerX;
                previousZ = playerZ;
            }

            // The map uses 20 pixels of margin and a 10-pixel inset, unlike the speedometer's 26
            // and 13.
            int map_size = 99;
            int map_screen_x = scaledWidth - map_size - 20;
            int map_screen_y = scaledHeight - map_size - 20;
            double map_offset_x = (CONFIG.map_x / 100.0) * map_screen_x;
            double map_offset_y = (CONFIG.map_y / 100.0) * map_screen_y;
            int map_x = (int) Math.round(map_offset_x) + 10;
            int map_y = (int) Math.round(map_offset_y) + 10;
            int[] back_gr_map = {map_x, map_y, 101, 0, 99, 99};
            // Places the 5x6 player marker near the middle of the 99-pixel frame; renderMap draws
            // it unrotated.
            int[] player_pointer_map = {map_x + 47, map_y + 47, 200, 0, 5, 6};
            // Position inside the current 16-block chunk, kept in 0..16 for negative coordinates
            // too: -3.5 % 16 is -3.5, plus 16 gives 12.5, and 20.25 gives 4.25.
            double chunkOffsetX = ((playerX % 16) + 16) % 16;
            double chunkOffsetZ = ((playerZ % 16) + 16) % 16;
            // The rotation is the value from client.field_1724.method_36454(), negated, shifted by
            // 180 degrees and converted to radians.
            renderMap(graphics, map_x + 49.5, map_y + 49.5, back_gr_map, player_pointer_map, (float) Math.toRadians((client.field_1724.method_36454() * -1) + 180), chunkOffsetX, chunkOffsetZ);
        }

        if (CONFIG.render_leaderboard_2 == ConfigEnums.render_leaderboard.Yes) {
            // The leaderboard area is 122 wide and 240 tall. Each row is 15 pixels high and rows
            // are 16 apart, so row i starts at leaderboard_y + 16 * i, with one row per scoreboard
            // line.
            int leaderboard_screen_x = scaledWidth - 122 - 20;
            int leaderboard_screen_y = scaledHeight - 240 - 20;
            double leaderboard_offset_x = (CONFIG.leaderboard_x / 100.0) * leaderboard_screen_x;
            double leaderboard_offset_y = (CONFIG.leaderboard_y / 100.0) * leaderboard_screen_y;
            int leaderboard_x = (int) Math.round(leaderboard_offset_x) + 10;
            int leaderboard_y = (int) Math.round(leaderboard_offset_y) + 10;
            for (int i = 0; i < hudData.scoreboard_lines.size(); i++) {
                int[] back_gr_leaderboard = {leaderboard_x, leaderboard_y + i * 16, 101, 230, 122, 15};
                renderLeaderboard(graphics, back_gr_leaderboard, i);
            }
        }

        if (CONFIG.render_race_status_2 == ConfigEnums.render_race_status.Yes) {
            // The 120x31 status box uses the same 20/10 margins as the map. Because it is drawn
            // after the leaderboard, a position seeded there shows in the same frame.
            int status_screen_x = scaledWidth - 120 - 20;
            int status_screen_y = scaledHeight - 31 - 20;
            double status_offset_x = (CONFIG.status_x / 100.0) * status_screen_x;
            double status_offset_y = (CONFIG.status_y / 100.0) * status_screen_y;
            int status_x = (int) Math.round(status_offset_x) + 10;
            int status_y = (int) Math.round(status_offset_y) + 10;
            int[] back_gr_status = {status_x, status_y, 101, 198, 120, 31};
            renderRaceStatus(graphics, back_gr_status);
        }

        RenderSystem.disableBlend();
    }

    /**
     * Draws leaderboard row i: the position, the first three characters of the name upper-cased, a
     * colored time and the pit count, each at a fixed x offset inside the row. Missing fields
     * become "-", or "--:--.--" for the time.
     */
    private void renderLeaderboard(class_332 graphics, int[] back_gr, int i) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.method_25302(TIME_TEXTURE, back_gr[0], back_gr[1], back_gr[2], back_gr[3], back_gr[4], back_gr[5]);
        int stroke_color = 0xFFFFFF;
        String full_name = hudData.scoreboard_lines.get(i).get("player_name");
        String full_pos = hudData.scoreboard_lines.get(i).get("player_position");
        // The row whose name equals the local name from client.field_1724.method_5477() is drawn
        // in 0xBC9262. Its position seeds hudData.race_current_position while that is empty, "0"
        // or "-", and renderRaceStatus then displays it.
        if (client.field_1724 != null && full_name != null && Objects.equals(client.field_1724.method_5477().getString(), full_name)) {
            stroke_color = 0xBC9262;
            if (full_pos != null && !full_pos.isEmpty() && !full_pos.equals("-")) {
                if (hudData.race_current_position.isEmpty() || hudData.race_current_position.equals("0") || hudData.race_current_position.equals("-")) {
                    hudData.race_current_position = full_pos;
                }
            }
        }
        int offset_pos = 5;
        // A one-character position is shifted 3 pixels right (offset 8 instead of 5).
        if (full_pos == null || full_pos.isEmpty()) {
            full_pos = "-";
        }
        if (full_pos.length() == 1) {
            offset_pos = 8;
        }
        graphics.method_51433(client.field_1772, full_pos, back_gr[0] + offset_pos, back_gr[1] + 4, stroke_color, false);
        int offset_name = 23;
        if (full_name == null || full_name.isEmpty()) {
            full_name = "-";
        }
        // Short names are nudged right: 1 character at 29, 2 at 26, otherwise 23, with the name
        // cut to its first three characters.
        if (full_name.length() == 1) {
            offset_name = 29;
        }
        if (full_name.length() == 2) {
            offset_name = 26;
        }
        String short_name = full_name.length() >= 3 ? full_name.substring(0, 3) : full_name;
        graphics.method_51433(client.field_1772, short_name.toUpperCase(), back_gr[0] + offset_name, back_gr[1] + 4, stroke_color, false);
        String full_time = hudData.scoreboard_lines.get(i).get("lap_time");
        if (full_time == null || full_time.isEmpty()) {
            full_time = "--:--.--";
        }
        int offset;
        int color;
        // A leading '+' or '-' marks a gap time, drawn in green or red. A time starting with "--",
        // or a lone "-", is an empty placeholder and is drawn in the row's plain color instead.
        char firstChar = full_time.charAt(0);
        // Gap times longer than 9 characters lose their last character, so "+1:23.4567" becomes
        // "+1:23.456".
        if (firstChar == '+') {
            offset = 47;
            color = 0xADD04E;
            if (full_time.length() > 9) {
                full_time = full_time.substring(0, full_time.length() - 1);
            }
        } else if (firstChar == '-') {
            offset = 47;
            color = 0xD05E4E;
            if (full_time.length() > 9) {
                full_time = full_time.substring(0, full_time.length() - 1);
            }
            char secondChar = full_time.length() > 1 ? full_time.charAt(1) : '-';
            // Placeholders are drawn at 53, the plain-time offset, rather than at the gap offset
            // of 47.
            if (secondChar == '-') {
                offset = 53;
                color = stroke_color;
            }
        } else if (full_time.equals("DNF")) {
            offset = 61;
            if (stroke_color == 0xBC9262) {
                color = stroke_color;
            } else {
                color = 0xAAAAAA;
            }
        } else if (full_time.equals("In Pit")) {
            offset = 55;
            if (stroke_color == 0xBC9262) {
                color = stroke_color;
            } else {
                color = 0xAAAAAA;
            }
        } else if (full_time.equals("Offline")) {
            offset = 49;
            if (stroke_color == 0xBC9262) {
                color = stroke_color;
            } else {
                color = 0xAAAAAA;
            }
        } else {
            // Plain times longer than 8 characters lose one character from the end, so "1:23.4567"
            // becomes "1:23.456".
            offset = 53;
            color = stroke_color;
            if (full_time.length() > 8) {
                full_time = full_time.substring(0, full_time.length() - 1);
            }
        }
        graphics.method_51433(client.field_1772, full_time.toUpperCase(), back_gr[0] + offset, back_gr[1] + 4, color, false);
        int offset_pits = 99;
        String full_pits = hudData.scoreboard_lines.get(i).get("player_pits");
        if (full_pits == null || full_pits.isEmpty()) {
            full_pits = "-";
        }
        // In race mode, the second number found in race_current_pits is appended as a total: pits
        // "1" with "2/3" gives "1/3". With no digits/digits match, the total shows as "-". Outside
        // race mode the column is just "-".
        if (hudData.isRaceType) {
            String race_current_pits = hudData.race_current_pits;
            String regex = "(\\d+)/(\\d+)";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(race_current_pits);
            if (matcher.find()) {
                full_pits = full_pits + "/" + matcher.group(2);
            } else {
                full_pits = full_pits + "/-";
            }
        } else {
            full_pits = "-";
        }
        // The x offset depends on length: 1 character at 105, 2 at 102, longer at 99.
        if (full_pits.length() == 1) {
            offset_pits = 105;
        }
        if (full_pits.length() == 2) {
            offset_pits = 102;
        }
        graphics.method_51433(client.field_1772, full_pits, back_gr[0] + offset_pits, back_gr[1] + 4, stroke_color, false);
    }

    /**
     * Draws the status box: the position, scaled 2x about a point 19.5,14.5 inside the box, then
     * two right-aligned values. These are pits and laps in race mode, or the current and previous
     * lap time otherwise.
     */
    private void renderRaceStatus(class_332 graphics, int[] back_gr) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.method_25302(TIME_TEXTURE, back_gr[0], back_gr[1], back_gr[2], back_gr[3], back_gr[4], back_gr[5]);
        class_4587 matrices = graphics.method_51448();
        matrices.method_22903();
        matrices.method_22904(back_gr[0] + 19.5, back_gr[1] + 14.5, 0);
        matrices.method_22905(2, 2, 1);
        String posText = hudData.race_current_position;
        // Under the 2x scale, -3 and -6 shift one- and two-character text left of the center
        // point; any other length, including empty, shows "-".
        if (posText.length() == 1) {
            graphics.method_51433(client.field_1772, posText, -3, -3, 0xBC9262, false);
        } else if (posText.length() == 2) {
            graphics.method_51433(client.field_1772, posText, -6, -3, 0xBC9262, false);
        } else {
            graphics.method_51433(client.field_1772, "-", -3, -3, 0xBC9262, false);
        }
        // Popped before the small text, so the 2x scale applies only to the position.
        matrices.method_22909();
        String upperText, downText;
        int upperOffset, downOffset;
        if (hudData.isRaceType) {
            upperText = hudData.race_current_pits;
            downText = hudData.race_current_laps;

            upperOffset = calculateOffset(upperText);
            downOffset = calculateOffset(downText);

            graphics.method_51433(client.field_1772, "PITS", back_gr[0] + 39, back_gr[1] + 4, 0xBC9262, false);
            graphics.method_51433(client.field_1772, "LAPS", back_gr[0] + 39, back_gr[1] + 20, 0xFFFFFF, false);
        } else {
            upperText = hudData.time_current_lap;
            downText = hudData.time_prev_lap;

            upperOffset = calculateOffset(upperText);
            downOffset = calculateOffset(downText);

            graphics.method_51433(client.field_1772, "TIME", back_gr[0] + 39, back_gr[1] + 4, 0xBC9262, false);
            graphics.method_51433(client.field_1772, "PREV", back_gr[0] + 39, back_gr[1] + 20, 0xFFFFFF, false);
        }

        // The right edge is at x + 115 minus calculateOffset's width estimate, so "1:23.45" (width
        // 33) starts at x + 82.
        graphics.method_51433(client.field_1772, upperText, back_gr[0] + 115 - upperOffset, back_gr[1] + 4, 0xBC9262, false);
        graphics.method_51433(client.field_1772, downText, back_gr[0] + 115 - downOffset, back_gr[1] + 20, 0xFFFFFF, false);
    }

    /**
     * Estimates text width in pixels: 5 per ordinary character, 1 per comma, dot or colon, and 1
     * for each gap between neighbours. "1:23.45" has 7 characters, 2 of them narrow, giving 5*5 +
     * 2 + 6 = 33. Empty text gives -1.
     */
    private static int calculateOffset(String text) {
        int totalSymbols = text.length();
        int commaCount = 0, dotCount = 0, colonCount = 0;
        for (char c : text.toCharArray()) {
            switch (c) {
                case ',' -> commaCount++;
                case '.' -> dotCount++;
                case ':' -> colonCount++;
            }
        }
        int specialSymbolsCount = commaCount + dotCount + colonCount;
        int fullSymbols = totalSymbols - specialSymbolsCount;
        return fullSymbols * 5 + specialSymbolsCount + (totalSymbols - 1);
    }

    /**
     * Draws the frame background, then the minimap texture rotated and shifted under a pushed
     * matrix, then the unrotated player marker and an overlay taken 99 pixels lower in
     * TIME_TEXTURE.
     */
    private void renderMap(class_332 graphics, double center_x, double center_y, int[] back_gr, int[] player_pointer, float angle_map, double chunkOffsetX, double chunkOffsetZ) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        graphics.method_25302(TIME_TEXTURE, back_gr[0], back_gr[1], back_gr[2], back_gr[3], back_gr[4], back_gr[5]);

        class_4587 matrices = graphics.method_51448();
        matrices.method_22903();
        matrices.method_22904(center_x, center_y, 0);
        matrices.method_22905(scale, scale, 1);
        float interpolatedAngle = angle_map;
        // Only when the stored angle is exactly 0 is the new angle passed through
        // class_3532.method_16439 with 0.5 against it; otherwise the new angle is used as is.
        // Either result is stored for the next frame.
        if (previousAngleMap == 0) {
            interpolatedAngle = class_3532.method_16439(previousAngleMap, angle_map, 0.5f);
        }
        previousAngleMap = interpolatedAngle;
        Quaternionf rotation = new Quaternionf().rotateZ(interpolatedAngle);
        matrices.method_22907(rotation);
        // Transforms apply to vertices in reverse order: a point is moved by -center, then by
        // -chunkOffset, rotated, scaled by scale and moved back to center. The image therefore
        // turns about the screen center and slides with the player's position inside the chunk.
        matrices.method_22904(-chunkOffsetX, -chunkOffsetZ, 0);
        matrices.method_22904(-center_x, -center_y, 0);
        // The image is centered on center_x/center_y, since render_distance * 8 is half its
        // render_distance * 16 side; nothing is drawn while texture.method_4525() returns null.
        if (texture.method_4525() != null) {
            graphics.method_25302(MINIMAP_TEXTURE, (int) (center_x - (render_distance * 8)), (int) (center_y - (render_distance * 8)), 0, 0, render_distance * 16, render_distance * 16);
        }
        matrices.method_22909();
        // Drawn after the pop, so the marker ignores the rotation and scale; the overlay after it
        // is drawn last, on top of everything else in the map.
        graphics.method_25302(TIME_TEXTURE, player_pointer[0], player_pointer[1], player_pointer[2], player_pointer[3], player_pointer[4], player_pointer[5]);

        graphics.method_25302(TIME_TEXTURE, back_gr[0], back_gr[1], back_gr[2], back_gr[3] + 99, back_gr[4], back_gr[5]);
    }

    /**
     * Each of two checks on client.field_1690 draws its own 5x3 sprite near the speedometer
     * center, at x + 44 and x + 50.
     */
    private void renderTurn(class_332 graphics, int speedometer_x, int speedometer_y) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        if (client.field_1690.field_1913.method_1434()) {
            graphics.method_25302(WIDGETS_TEXTURE, speedometer_x + 44, speedometer_y + 31, 210, 95, 5, 3);
        }
        if (client.field_1690.field_1849.method_1434()) {
            graphics.method_25302(WIDGETS_TEXTURE, speedometer_x + 50, speedometer_y + 31, 210, 91, 5, 3);
        }
    }

    private void renderIce(class_332 graphics, double speedInBps, int speedometer_x, int speedometer_y) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The cell count is speed times 1.7857, rounded and capped at the table length: speed 40
        // gives 71.43, so the first 71 rows are drawn.
        int roundedSpeed = (int) Math.round(speedInBps * 1.7857);
        int maxLength = Math.min(roundedSpeed, ice_textures.length);
        for (int i = 0; i < maxLength; i++) {
            graphics.method_25302(WIDGETS_TEXTURE, speedometer_x - 3 + ice_textures[i][0], speedometer_y - 3 + ice_textures[i][1], ice_textures[i][2], ice_textures[i][3], 2, 2);
        }
    }

    private void renderTime(class_332 graphics, int speedometer_x, int speedometer_y) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Works on a copy of hudData.track_times, and the clear at the end empties only this copy.
        // An empty list draws a single 101x85 sprite in place of the cells.
        ArrayList<Integer> track_times_render_list = new ArrayList<>(hudData.track_times);
        if (track_times_render_list.isEmpty()) {
            graphics.method_25302(WIDGETS_TEXTURE, speedometer_x - 3, speedometer_y - 3, 105, 99, 101, 85);
        } else {
            int checkpointsQty = track_times_render_list.size();
            // Each checkpoint gets floor(rows / count) rows, tinted by moving v down 85 pixels per
            // status value, and leftover rows take the last checkpoint's status. With more
            // checkpoints than rows, each share is 0 and every row uses the last status.
            double length = (double) time_textures.length / checkpointsQty;
            int checkpointLength = (int) Math.floor(length);
            int totalLengthCovered = 0;

            for (int i = 0; i < checkpointsQty; i++) {
                int chStatus = track_times_render_list.get(i);
                int chStart = i * checkpointLength;

                for (int ii = 0; ii < checkpointLength; ii++) {
                    totalLengthCovered++;
                    graphics.method_25302(TIME_TEXTURE, speedometer_x - 3 + time_textures[chStart + ii][0], speedometer_y - 3 + time_textures[chStart + ii][1], time_textures[chStart + ii][2], time_textures[chStart + ii][3] + (85 * chStatus), 2, 2);
                }
            }

            int remainingElements = time_textures.length - totalLengthCovered;
            if (remainingElements > 0) {
                for (int i = 0; i < remainingElements; i++) {
                    int index = totalLengthCovered + i;
                    int chStatus = track_times_render_list.get(track_times_render_list.size() - 1);
                    graphics.method_25302(TIME_TEXTURE, speedometer_x - 3 + time_textures[index][0], speedometer_y - 3 + time_textures[index][1], time_textures[index][2], time_textures[index][3] + (85 * chStatus), 2, 2);
                }
            }
            track_times_render_list.clear();
        }
    }

    private void renderSpeed(class_332 graphics, double speedInBps, int speedometer_x, int speedometer_y) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Converts blocks per second to km/h: 12.5 * 3.6 = 45. render clamps the value passed in
        // to 0..80, so the result is at most 288 and never negative.
        double speedInKmph = speedInBps * 3.6f;
        int roundedSpeed = (int) Math.round(speedInKmph);
        char[] speedDigits = Integer.toString(roundedSpeed).toCharArray();
        int[] digitsArray = new int[speedDigits.length];
        // Digits are stored reversed, so index 0 is the ones digit, drawn rightmost at x + 53,
        // with each further digit 6 pixels left: 45 puts 5 at x + 53 and 4 at x + 47. The sprite v
        // is 9 * digit.
        for (int i = 0; i < speedDigits.length; i++) {
            digitsArray[speedDigits.length - 1 - i] = Character.getNumericValue(speedDigits[i]);
        }
        for (int i = 0; i < digitsArray.length; i++) {
            int digit = digitsArray[i];
            graphics.method_25302(WIDGETS_TEXTURE, speedometer_x + 53 - 6 * i, speedometer_y + 65, 210, 9 * digit, 5, 9);
        }
    }

    /**
     * Draw order sets the layering: base sprite, ice and checkpoint cells, background, turn
     * markers, digits, drift marker, speed needle, then the foreground on top. Each needle rotates
     * about center_x/center_y inside its own push/pop, so neither rotation carries into later
     * draws.
     */
    private void renderSpeedometer(class_332 graphics, double center_x, double center_y, float angle_speed, float angle_drift, int[] back_gr, int[] fore_gr, int[] pointer_speed, int[] pointer_drift, int[] time_ice_speed) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.method_25302(WIDGETS_TEXTURE, time_ice_speed[0], time_ice_speed[1], time_ice_speed[2], time_ice_speed[3], time_ice_speed[4], time_ice_speed[5]);
        // renderIce and renderTime receive the speedometer origin and subtract 3 themselves, which
        // lines their cells up with the 105-pixel base sprite.
        renderIce(graphics, displayedSpeed, back_gr[0], back_gr[1]);
        renderTime(graphics, back_gr[0], back_gr[1]);
        graphics.method_25302(WIDGETS_TEXTURE, back_gr[0], back_gr[1], back_gr[2], back_gr[3], back_gr[4], back_gr[5]);
        renderTurn(graphics, back_gr[0], back_gr[1]);
        class_4587 matrices = graphics.method_51448();
        renderSpeed(graphics, displayedSpeed, back_gr[0], back_gr[1]);
        matrices.method_22903();
        matrices.method_22904(center_x, center_y, 0);
        Quaternionf rotation = new Quaternionf().rotateZ(angle_drift);
        matrices.method_22907(rotation);
        matrices.method_22904(-center_x, -center_y, 0);
        graphics.method_25302(WIDGETS_TEXTURE, pointer_drift[0], pointer_drift[1], pointer_drift[2], pointer_drift[3], pointer_drift[4], pointer_drift[5]);
        matrices.method_22909();
        matrices.method_22903();
        matrices.method_22904(center_x, center_y, 0);
        rotation = new Quaternionf().rotateZ(angle_speed);
        matrices.method_22907(rotation);
        matrices.method_22904(-center_x, -center_y, 0);
        graphics.method_25302(WIDGETS_TEXTURE, pointer_speed[0], pointer_speed[1], pointer_speed[2], pointer_speed[3], pointer_speed[4], pointer_speed[5]);
        matrices.method_22909();
        graphics.method_25302(WIDGETS_TEXTURE, fore_gr[0], fore_gr[1], fore_gr[2], fore_gr[3], fore_gr[4], fore_gr[5]);
    }
}
