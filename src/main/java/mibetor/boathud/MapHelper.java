package mibetor.boathud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1690;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_5431;
import net.minecraft.class_638;

public class MapHelper {

    /**
     * Only these three block states count as ice for the map.
     */
    private static boolean isIceBlock(class_2680 state) {
        return state.method_27852(class_2246.field_10295) || state.method_27852(class_2246.field_10225)
                || state.method_27852(class_2246.field_10384);
    }

    /**
     * A block counts as see-through when none of its six faces passes the sturdiness test.
     * Field_10477 always counts as see-through.
     */
    private static boolean isTransparent(class_1937 world, class_2680 state, class_2338 pos) {
        //if any side of the block is solid, then return false
        for (class_2350 direction : class_2350.values()) {
            if (state.method_30368(world, pos, direction, class_5431.field_25822) && !state.method_27852(class_2246.field_10477)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Lists other players who are the controlling rider of a boat; passengers and the local player
     * are left out. Returns an empty list, never null, when the client or world is absent.
     */
    public static List<class_1657> getPlayersInBoats() {
        List<class_1657> playersInBoats = new ArrayList<>();
        class_310 client = Common.client;

        if (client == null) {
            return playersInBoats;
        }

        if (client.field_1687 == null) {
            return playersInBoats;
        }

        // Get all players in the world
        for (class_1657 player : client.field_1687.method_18456()) {
            // Check if player is riding a boat
            class_1297 vehicle = player.method_5854();
            if (vehicle instanceof class_1690 boat) {
                // skip the current player, then check if the boat's controlling entity is the player
                if (player != client.field_1724) {
                    if (boat.method_31483() == player) {
                        playersInBoats.add(player);
                    }
                }
            }
        }
        return playersInBoats;
    }

    /**
     * Order matters: each step reads the image the previous step wrote (image, then
     * image_with_players, then rounded_image) before the texture is uploaded.
     */
    public static void updateTexture(class_310 client) {
        renderPlayers();
        round_minimap(client);
        add_shadows_minimap(client);
        Common.texture.method_4524();
    }

    /**
     * Paints a 5x5 sprite at (spriteX, spriteZ) with its four corners left untouched, so the map
     * shows through and the dot looks round. The caller must keep all 25 pixels inside the image.
     */
    private static void paintPlayer(int spriteX, int spriteZ, int stroke_color, int base_color, int detail_color) {
        Common.image_with_players.method_4305(spriteX + 1, spriteZ, stroke_color);
        Common.image_with_players.method_4305(spriteX + 2, spriteZ, stroke_color);
        Common.image_with_players.method_4305(spriteX + 3, spriteZ, stroke_color);

        Common.image_with_players.method_4305(spriteX, spriteZ + 1, stroke_color);
        Common.image_with_players.method_4305(spriteX + 1, spriteZ + 1, detail_color); // detail
        Common.image_with_players.method_4305(spriteX + 2, spriteZ + 1, base_color);   // base
        Common.image_with_players.method_4305(spriteX + 3, spriteZ + 1, base_color);   // base
        Common.image_with_players.method_4305(spriteX + 4, spriteZ + 1, stroke_color);

        Common.image_with_players.method_4305(spriteX, spriteZ + 2, stroke_color);
        Common.image_with_players.method_4305(spriteX + 1, spriteZ + 2, base_color);   // base
        Common.image_with_players.method_4305(spriteX + 2, spriteZ + 2, base_color);   // base
        Common.image_with_players.method_4305(spriteX + 3, spriteZ + 2, base_color);   // base
        Common.image_with_players.method_4305(spriteX + 4, spriteZ + 2, stroke_color);

        Common.image_with_players.method_4305(spriteX, spriteZ + 3, stroke_color);
        Common.image_with_players.method_4305(spriteX + 1, spriteZ + 3, base_color);   // base
        Common.image_with_players.method_4305(spriteX + 2, spriteZ + 3, base_color);   // base
        Common.image_with_players.method_4305(spriteX + 3, spriteZ + 3, detail_color); // detail
        Common.image_with_players.method_4305(spriteX + 4, spriteZ + 3, stroke_color);

        Common.image_with_players.method_4305(spriteX + 1, spriteZ + 4, stroke_color);
        Common.image_with_players.method_4305(spriteX + 2, spriteZ + 4, stroke_color);
        Common.image_with_players.method_4305(spriteX + 3, spriteZ + 4, stroke_color);
    }

    private static void renderPlayers() {
        List<class_1657> playersInBoats = getPlayersInBoats();

        int width = Common.image_with_players.method_4307();
        int height = Common.image_with_players.method_4323();

        // Copy the base map before painting players on top of it
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // image_with_players is rebuilt from the bare map every time, so dots from earlier
                // positions do not linger.
                int color = Common.image.method_4315(x, y);
                Common.image_with_players.method_4305(x, y, color);
            }
        }

        // Calculate the bounds of the map and add padding for player dot size
        int chunkX_min = Common.mapBlockPos.method_10263() + 2;
        int chunkX_max = Common.mapBlockPos.method_10263() + 237;
        int chunkZ_min = Common.mapBlockPos.method_10260() + 2;
        int chunkZ_max = Common.mapBlockPos.method_10260() + 237;

        for (class_1657 player : playersInBoats) {
            // Get the player's position in block coordinates
            int playerX = player.method_24515().method_10263();
            int playerZ = player.method_24515().method_10260();

            // Check if the player is within the bounds of the map
            if (playerX > chunkX_min && playerX < chunkX_max && playerZ > chunkZ_min && playerZ < chunkZ_max) {
                // Convert player position to sprite coordinates
                int spriteX = playerX - chunkX_min;
                int spriteZ = playerZ - chunkZ_min;

                // Paint player
                paintPlayer(spriteX, spriteZ, 0xFF050505, 0xFFADD04E, 0xFF9BB945);
            }
        }
    }

    public static void blitMapToTextureChunk(class_310 client, class_1923 targetChunkPos, class_2338 playerPos) {
        class_638 world = client.field_1687;
        assert world != null;

        int startX, startZ;

        assert Common.texture.method_4525() != null;
        startX = targetChunkPos.method_8326();
        startZ = targetChunkPos.method_8328();

        int playerY = playerPos.method_10264();

        //get the map's corner chunk
        class_1923 newChunkPos = new class_1923(targetChunkPos.field_9181 - Common.chunkLength, targetChunkPos.field_9180 - Common.chunkLength);

        //block position of the map's top-left corner
        Common.mapBlockPos = new class_2338(newChunkPos.method_8326(), 0, newChunkPos.method_8328());

        for (int chunkX = -Common.chunkLength; chunkX <= Common.chunkLength; chunkX++) {
            for (int chunkZ = -Common.chunkLength; chunkZ <= Common.chunkLength; chunkZ++) {
                int blockX = 0;
                int blockZ = 0;
                // Rings are walked from the chunk edge inward. After the first ring with no ice,
                // every inner ring is painted empty without reading the world, so ice enclosed by
                // an empty ring never shows.
                boolean foundIceBlockInSquare = true;
                for (int delta = 0; delta <= 7; delta++) {
                    if (foundIceBlockInSquare) {
                        foundIceBlockInSquare = analyzeSquare(world, startX, startZ, playerY, chunkX, chunkZ, blockX + delta, blockZ + delta);
                    } else {
                        paintEmptySquare(chunkX, chunkZ, blockX + delta, blockZ + delta);
                    }
                }
            }
        }

        updateTexture(client);
    }

    public static void blitMapToTextureY(class_310 client, class_1923 targetChunkPos, class_2338 playerPos) {
        class_638 world = client.field_1687;
        assert world != null;

        int startX, startZ;

        assert Common.texture.method_4525() != null;
        startX = targetChunkPos.method_8326();
        startZ = targetChunkPos.method_8328();

        int playerY = playerPos.method_10264();

        //get the map's corner chunk
        class_1923 newChunkPos = new class_1923(targetChunkPos.field_9181 - Common.chunkLength, targetChunkPos.field_9180 - Common.chunkLength);

        //block position of the map's top-left corner
        Common.mapBlockPos = new class_2338(newChunkPos.method_8326(), 0, newChunkPos.method_8328());

        for (int chunkX = -Common.chunkLength; chunkX <= Common.chunkLength; chunkX++) {
            for (int chunkZ = -Common.chunkLength; chunkZ <= Common.chunkLength; chunkZ++) {
                int blockX = 0;
                int blockZ = 0;
                boolean foundIceBlockInSquare = true;
                // Here the ring count follows Common.chunkLength. Rings at delta 8 or more have
                // side length zero or less, so their loops do not run and they paint nothing.
                for (int delta = 0; delta <= Common.chunkLength; delta++) {
                    if (foundIceBlockInSquare) {
                        foundIceBlockInSquare = analyzeSquare(world, startX, startZ, playerY, chunkX, chunkZ, blockX + delta, blockZ + delta);
                    } else {
                        paintEmptySquare(chunkX, chunkZ, blockX + delta, blockZ + delta);
                    }
                }
            }
        }

        updateTexture(client);
    }

    private static void add_shadows_minimap(class_310 client) {
        //apply shadow to the edge of minimap with pixels close to alpha 255 gradually transitioning to alpha 0
        //radius of the visible minimap circle
        float radius = 45f / HudRenderer.scale;

        // Get the width and height of the image
        int width = Common.rounded_image.method_4307();
        int height = Common.rounded_image.method_4323();

        // The center point must be considered in respect to the chunk size, in order to faithfully represent the player's position
        assert client.field_1724 != null;
        double playerX = client.field_1724.method_23317();
        double playerZ = client.field_1724.method_23321();

        // Double % keeps the sign of the dividend, so +16 then % 16 gives a 0..16 offset for
        // negative positions too: X = -3.5 gives -3.5 + 16 = 12.5, so the int offset is 12.
        double chunkOffsetX = (playerX % 16 + 16) % 16;
        double chunkOffsetZ = (playerZ % 16 + 16) % 16;

        // When the image spans 2*chunkLength+1 chunks, width/2 - 8 is the first pixel column of
        // the middle chunk. Adding the in-chunk offset puts the circle's center on the player's
        // block.
        int centerX = (width / 2) - 8 + ((int) chunkOffsetX);
        int centerY = (height / 2) - 8 + ((int) chunkOffsetZ);


        int map_depth = Common.CONFIG.map_depth;
        // With map_depth 0 the division gives infinity, the cast yields Integer.MAX_VALUE, and no
        // source is shadowed unless its neighbor has alpha 0.
        int color_change = (int) Math.ceil(255.0 / map_depth);

        // Iterate over the image pixels
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Get the color of the current pixel
                int color = Common.rounded_image.method_4315(x, y);

                // Extract the alpha value (highest 8 bits)
                int color_alpha = (color >> 24) & 0xFF;

                // reduce the alpha by half for shadows
                int new_pixel_alpha = color_alpha / 2;

                // Extract the color value (lower 24 bits)
                int color_without_alpha = color & 0xFFFFFF;

                // White color (ff)
                int white_without_alpha = 0xFFFFFF;

                // proceed to shadows if pixel is white with alpha less than 255, or if it is fully opaque white
                if ((color_alpha != 0xFF && color_without_alpha != 0x000000 && color_without_alpha == white_without_alpha) || color == -1) {

                    // Iterate over the surrounding pixels
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            int nx = x + dx;
                            int ny = y + dy;

                            // Check if the neighbor pixel is within bounds
                            if (nx >= 0 && nx < width && ny >= 0 && ny < height) {
                                // Calculate the distance between the neighbor pixel and the center of the minimap
                                int distanceX = nx - centerX;
                                int distanceY = ny - centerY;
                                float distanceSquared = distanceX * distanceX + distanceY * distanceY;

                                // Check if the distance is within the circle's radius
                                if (distanceSquared <= radius * radius) {
                                    // Check if the neighbor pixel is transparent or much less opaque than the current one
                                    int new_color = Common.rounded_image.method_4315(nx, ny);
                                    int new_color_alpha = (new_color >> 24) & 0xFF;
                                    // The neighbor is shadowed only if it is empty or at least one
                                    // depth step (color_change) less opaque than the source, so
                                    // ice at the same depth does not shade itself.
                                    if (color_alpha - new_color_alpha >= color_change || new_color_alpha == 0) {
                                        // Set the neighbor pixel to a partially transparent black
                                        int pixel_color = new_pixel_alpha << 24;
                                        Common.rounded_image.method_4305(nx, ny, pixel_color);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private static void round_minimap(class_310 client) {
        //radius of the visible minimap circle
        float radius = 45f / HudRenderer.scale;
        // Get the width and height of the image
        int width = Common.rounded_image.method_4307();
        int height = Common.rounded_image.method_4323();

        // The center point must be considered in respect to the chunk size, in order to faithfully represent the player's position
        assert client.field_1724 != null;
        double playerX = client.field_1724.method_23317();
        double playerZ = client.field_1724.method_23321();

        double chunkOffsetX = (playerX % 16 + 16) % 16;
        double chunkOffsetZ = (playerZ % 16 + 16) % 16;

        int centerX = (width / 2) - 8 + ((int) chunkOffsetX);
        int centerY = (height / 2) - 8 + ((int) chunkOffsetZ);


        // Iterate over every pixel in the image
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Calculate the distance from the circle's center
                int dx = x - centerX;
                int dy = y - centerY;
                float distanceSquared = dx * dx + dy * dy;

                // If the distance is greater than the radius, set the pixel color to transparent
                if (distanceSquared <= radius*radius) {
                    int color = Common.image_with_players.method_4315(x, y);
                    Common.rounded_image.method_4305(x, y, color);
                } else{
                    // Everything outside the circle is cleared, so nothing from an earlier frame
                    // stays in the corners.
                    Common.rounded_image.method_4305(x, y, 0x00000000);  // Transparent color (value 0x00000000)
                }
            }
        }
    }

    private static boolean analyzeXZ(class_1937 world, int x, int z, int playerY, int px, int py) {
        boolean foundIceBlock = false;
        if (isIceBlock(world.method_8320(new class_2338(x, playerY, z))) && isTransparent(world, world.method_8320(new class_2338(x, playerY + 1, z)), new class_2338(x, playerY + 1, z))) {
            int alpha = class_3532.method_15340((255), 0, 255);
            int gray = class_3532.method_15340((255), 255, 255);
            int colorInt = (alpha << 24) | (gray << 16) | (gray << 8) | gray;
            Common.image.method_4305(px, py, colorInt);
            foundIceBlock = true;
        }

        int map_depth = Common.CONFIG.map_depth;
        int color_change = (int) Math.ceil(255.0 / map_depth);

        if (!foundIceBlock) {
            // The player's level is checked first, then below, then above, so the nearest ice
            // below wins over any ice above.
            for (int dy = 1; dy <= map_depth; dy++) {
                int currentY = playerY - dy;
                if (isIceBlock(world.method_8320(new class_2338(x, currentY, z))) && isTransparent(world, world.method_8320(new class_2338(x, currentY + 1, z)), new class_2338(x, currentY + 1, z))) {
                    // Alpha drops by color_change per block of depth: map_depth 10 gives 26, so
                    // ice 3 blocks down gets 255 - 78 = 177.
                    int alpha = class_3532.method_15340((255 - dy * color_change), 0, 255);
                    int gray = class_3532.method_15340((255), 255, 255);
                    int colorInt = (alpha << 24) | (gray << 16) | (gray << 8) | gray;
                    Common.image.method_4305(px, py, colorInt);
                    foundIceBlock = true;
                    break;
                }
            }
        }

        if (!foundIceBlock) {
            for (int dy = 1; dy <= map_depth; dy++) {
                int currentY = playerY + dy;
                if (isIceBlock(world.method_8320(new class_2338(x, currentY, z))) && isTransparent(world, world.method_8320(new class_2338(x, currentY + 1, z)), new class_2338(x, currentY + 1, z))) {
                    int alpha = class_3532.method_15340((255 - dy * color_change), 0, 255);
                    int gray = class_3532.method_15340((255), 255, 255);
                    int colorInt = (alpha << 24) | (gray << 16) | (gray << 8) | gray;
                    Common.image.method_4305(px, py, colorInt);
                    foundIceBlock = true;
                    break;
                }
            }
        }

        // No ice within map_depth either way: the pixel becomes fully transparent black and false
        // is returned, which stops the inner rings.
        if (!foundIceBlock) {
            int alpha = class_3532.method_15340((0), 0, 255);
            int gray = class_3532.method_15340((0), 0, 0);
            int colorInt = (alpha << 24) | (gray << 16) | (gray << 8) | gray;
            Common.image.method_4305(px, py, colorInt);
        }
        return foundIceBlock;
    }

    private static void paintEmptyXZ(int px, int py) {
        int alpha = class_3532.method_15340((0), 0, 255);
        int gray = class_3532.method_15340((0), 0, 0);
        int colorInt = (alpha << 24) | (gray << 16) | (gray << 8) | gray;
        Common.image.method_4305(px, py, colorInt);
    }

    /**
     * Scans one square ring of a 16x16 chunk, inset blockX blocks from each edge; blockX and
     * blockZ are always equal here. A ring at inset d has side 16 - 2d, so d = 0 covers the chunk
     * border and d = 7 the central 2x2. Corner cells are visited by both loops. Returns true if
     * any cell in the ring found ice.
     */
    private static boolean analyzeSquare(class_1937 world, int startX, int startZ, int playerY, int chunkX, int chunkZ, int blockX, int blockZ) {
        boolean foundIceBlockInSquare = false;
        int side = 16;
        int sideLength = side - blockX * 2;
        for (int deltaX = 0; deltaX < sideLength; deltaX++) {
            int x = startX + (chunkX * 16 + blockX + deltaX);
            int z1 = startZ + (chunkZ * 16 + blockZ);
            int z2 = startZ + (chunkZ * 16 + (15 - blockZ));

            // Chunk offsets run -chunkLength..chunkLength, so adding chunkLength makes pixel
            // coordinates start at 0.
            int px = (chunkX + Common.chunkLength) * 16 + (blockX) + deltaX;
            int py1 = (chunkZ + Common.chunkLength) * 16 + blockZ;
            int py2 = (chunkZ + Common.chunkLength) * 16 + (15 - blockZ);
            boolean foundIceBlockInXZ1 = analyzeXZ(world, x, z1, playerY, px, py1);
            boolean foundIceBlockInXZ2 = analyzeXZ(world, x, z2, playerY, px, py2);
            if (foundIceBlockInXZ1 || foundIceBlockInXZ2) {
                foundIceBlockInSquare = true;
            }
        }
        for (int deltaZ = 0; deltaZ < sideLength; deltaZ++) {
            int z = startZ + (chunkZ * 16 + blockZ + deltaZ);
            int x1 = startX + (chunkX * 16 + blockX);
            int x2 = startX + (chunkX * 16 + (15 - blockX));

            int py = (chunkZ + Common.chunkLength) * 16 + (blockZ) + deltaZ;
            int px1 = (chunkX + Common.chunkLength) * 16 + blockX;
            int px2 = (chunkX + Common.chunkLength) * 16 + (15 - blockX);

            boolean foundIceBlockInXZ1 = analyzeXZ(world, x1, z, playerY, px1, py);
            boolean foundIceBlockInXZ2 = analyzeXZ(world, x2, z, playerY, px2, py);
            if (foundIceBlockInXZ1 || foundIceBlockInXZ2) {
                foundIceBlockInSquare = true;
            }
        }
        return foundIceBlockInSquare;
    }

    /**
     * Same ring geometry as analyzeSquare, but it only clears pixels and never reads the world.
     */
    private static void paintEmptySquare(int chunkX, int chunkZ, int blockX, int blockZ) {
        int side = 16;
        int sideLength = side - blockX * 2;
        for (int deltaX = 0; deltaX < sideLength; deltaX++) {

            int px = (chunkX + Common.chunkLength) * 16 + (blockX) + deltaX;
            int py1 = (chunkZ + Common.chunkLength) * 16 + blockZ;
            int py2 = (chunkZ + Common.chunkLength) * 16 + (15 - blockZ);
            paintEmptyXZ(px, py1);
            paintEmptyXZ(px, py2);

        }
        for (int deltaZ = 0; deltaZ < sideLength; deltaZ++) {
            int py = (chunkZ + Common.chunkLength) * 16 + (blockZ) + deltaZ;
            int px1 = (chunkX + Common.chunkLength) * 16 + blockX;
            int px2 = (chunkX + Common.chunkLength) * 16 + (15 - blockX);
            paintEmptyXZ(px1, py);
            paintEmptyXZ(px2, py);
        }
    }

}
