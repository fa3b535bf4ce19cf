/*
 * Builds and draws a small box of position text for the local player. It collects text lines:
 * block coordinates, then optional facing, the matching coordinates in the other dimension, and
 * biome name, each gated by its config flag. It then sizes a box from the widest line, places it
 * in the configured screen corner, and fills a translucent background before drawing each line.
 * Nothing is drawn when the feature is off, no player or level is loaded, or the debug screen is
 * open.
 */
package dev.caldalia.simpleqol.hud;

import dev.caldalia.simpleqol.config.SimpleQoLConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Renders the coordinates HUD overlay in the corner of the screen.
 */
public class CoordsHud {

    /**
     * Used both as the inner margin around the text and as the gap between the box and the screen
     * edge.
     */
    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 10;
    private static final int BACKGROUND_COLOR = 0x80000000;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    /**
     * Render the coords HUD.
     */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        SimpleQoLConfig config = SimpleQoLConfig.get();
        if (!config.coordsHudEnabled) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.level == null) return;
        if (mc.getDebugOverlay().showDebugScreen()) return;

        Player player = mc.player;
        ClientLevel level = mc.level;
        BlockPos pos = player.blockPosition();

        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();

        List<String> lines = new ArrayList<>();
        lines.add(String.format("XYZ: %d, %d, %d", x, y, z));

        // Direction
        if (config.coordsShowDirection) {
            String facing = getFacing(player.getYRot());
            lines.add("Facing: " + facing);
        }

        // Nether coords
        if (config.coordsShowNether) {
            boolean inNether = level.dimension() == Level.NETHER;
            boolean inOverworld = level.dimension() == Level.OVERWORLD;
            if (inOverworld) {
                // floorDiv rounds toward negative infinity, so x = -9 gives -2 where plain
                // division would give -1. Y is passed through unchanged.
                lines.add(String.format("Nether: %d, %d, %d", Math.floorDiv(x, 8), y, Math.floorDiv(z, 8)));
            } else if (inNether) {
                lines.add(String.format("Overworld: %d, %d, %d", x * 8, y, z * 8));
            }
        }

        // Biome
        if (config.coordsShowBiome) {
            Holder<Biome> biomeHolder = level.getBiome(pos);
            // A holder with no registry key yields "Unknown". Otherwise a path like "dark_forest"
            // becomes "Dark Forest".
            String biomeName = biomeHolder.unwrapKey()
                    .map(key -> {
                        String path = key.identifier().getPath();
                        return capitalize(path.replace('_', ' '));
                    })
                    .orElse("Unknown");
            lines.add("Biome: " + biomeName);
        }

        // Render
        int screenWidth = graphics.guiWidth();
        int screenHeight = graphics.guiHeight();

        // Calculate width for background
        int hudWidth = getMaxWidth(mc, lines) + PADDING * 2;
        int hudHeight = lines.size() * LINE_HEIGHT + PADDING * 2;

        // Only the two right-hand positions are measured from the right edge; any other value
        // falls back to PADDING. Example: screen width 427 and box width 120 give 427 - 120 - 4 =
        // 303.
        int hudX = switch (config.coordsPosition) {
            case TOP_RIGHT, BOTTOM_RIGHT -> screenWidth - hudWidth - PADDING;
            default -> PADDING;
        };
        int hudY = switch (config.coordsPosition) {
            case BOTTOM_RIGHT, BOTTOM_LEFT -> screenHeight - hudHeight - PADDING;
            default -> PADDING;
        };

        // Background
        graphics.fill(hudX, hudY, hudX + hudWidth, hudY + hudHeight, BACKGROUND_COLOR);

        // Text
        for (int i = 0; i < lines.size(); i++) {
            // Rows are spaced LINE_HEIGHT apart, starting PADDING inside the box's top-left
            // corner.
            graphics.text(mc.font, lines.get(i), hudX + PADDING, hudY + PADDING + i * LINE_HEIGHT, TEXT_COLOR, false);
        }
    }

    private static int getMaxWidth(Minecraft mc, List<String> lines) {
        int max = 0;
        for (String line : lines) {
            max = Math.max(max, mc.font.width(line));
        }
        return max;
    }

    private static String getFacing(float yRot) {
        // Java's % keeps the sign of the operand, so negative yaw is shifted into [0, 360). For
        // example, -90 becomes 270, which is reported as East.
        float yaw = yRot % 360.0f;
        if (yaw < 0) yaw += 360.0f;

        if (yaw >= 315.0f || yaw < 45.0f) return "South (+Z)";
        if (yaw < 135.0f) return "West (-X)";
        if (yaw < 225.0f) return "North (-Z)";
        return "East (+X)";
    }

    /**
     * Uppercases the first character and every character that follows a space, leaving the rest as
     * they are. Null or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        StringBuilder sb = new StringBuilder();
        boolean cap = true;
        for (char c : s.toCharArray()) {
            sb.append(cap ? Character.toUpperCase(c) : c);
            cap = (c == ' ');
        }
        return sb.toString();
    }
}
