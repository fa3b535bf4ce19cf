/*
 * Draws a configurable crosshair (a cross, dot, ring or ring with dot) purely from filled
 * rectangles, or hands off to the vanilla element that render receives. render chooses between
 * delegating, drawing nothing and drawing at the GUI centre; drawPreviewAt draws the same shape at
 * any point. Each shape goes through draw twice: an enlarged black outline pass, then the coloured
 * one. ring builds rings from per-row pixel runs.
 */
package dev.caldalia.simpleqol.hud;

import dev.caldalia.simpleqol.config.SimpleQoLConfig;
import dev.caldalia.simpleqol.config.SimpleQoLConfig.CrosshairStyle;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.phys.HitResult;

/**
 * Renders the custom crosshair in place of the vanilla one, and its preview on the settings screen.
 */
public class CrosshairHud {

    private static final int OUTLINE_COLOR = 0xFF000000;

    /**
     * Render the crosshair: the vanilla one unless the custom crosshair is on.
     */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker delta, HudElement vanilla) {
        SimpleQoLConfig config = SimpleQoLConfig.get();
        // DEFAULT means the vanilla crosshair, so it is delegated even with the custom crosshair
        // on; draw meets DEFAULT only through drawPreviewAt.
        if (!config.crosshairCustomEnabled || config.crosshairStyle == CrosshairStyle.DEFAULT) {
            vanilla.render(graphics, delta);
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        // Hiding returns without drawing anything, vanilla included; a null hit result counts as
        // not targeting.
        if (config.crosshairHideInThirdPerson && !mc.options.getCameraType().isFirstPerson()) return;
        if (config.crosshairHideWhenNotTargeting
                && (mc.hitResult == null || mc.hitResult.getType() == HitResult.Type.MISS)) return;

        drawPreviewAt(graphics, graphics.guiWidth() / 2, graphics.guiHeight() / 2);
    }

    /**
     * Draw the configured crosshair centred on (centreX, centreY), its outline first.
     */
    public static void drawPreviewAt(GuiGraphicsExtractor graphics, int centreX, int centreY) {
        SimpleQoLConfig config = SimpleQoLConfig.get();
        // Channels are ORed unmasked, so each must be 0 to 255: R 255, G 128, B 0 gives
        // 0xFFFF8000.
        int color = 0xFF000000 | config.crosshairColorR << 16 | config.crosshairColorG << 8 | config.crosshairColorB;

        if (config.crosshairOutline) draw(graphics, config, centreX, centreY, 1, OUTLINE_COLOR);
        draw(graphics, config, centreX, centreY, 0, color);
    }

    private static void draw(GuiGraphicsExtractor graphics, SimpleQoLConfig config, int cx, int cy, int grow, int color) {
        int size = config.crosshairSize;
        int thickness = config.crosshairThickness;
        // Line band across the centre pixel
        int lo = -(thickness / 2) - grow;
        // Thickness 3 gives lo -1 and hi 2, which is pixels -1 to 1; thickness 2 gives -1 and 1,
        // leaning to the negative side. grow widens each side by one pixel.
        int hi = thickness - thickness / 2 + grow;

        switch (config.crosshairStyle) {
            case DEFAULT, CROSS -> {
                // Each arm covers 2 * size + 1 pixels, so size 4 spans cx - 4 to cx + 4.
                graphics.fill(cx - size - grow, cy + lo, cx + size + 1 + grow, cy + hi, color);
                graphics.fill(cx + lo, cy - size - grow, cx + hi, cy + size + 1 + grow, color);
            }
            case DOT -> graphics.fill(cx + lo, cy + lo, cx + hi, cy + hi, color);
            // Size 5 with thickness 2 keeps distances 3.5 to 5.5, a two-pixel ring; the +0.5 lets
            // integer distances at both edges count.
            case CIRCLE -> ring(graphics, cx, cy, size - thickness + 0.5 - grow, size + 0.5 + grow, color);
            case CIRCLE_DOT -> {
                ring(graphics, cx, cy, size - thickness + 0.5 - grow, size + 0.5 + grow, color);
                graphics.fill(cx + lo, cy + lo, cx + hi, cy + hi, color);
            }
        }
    }

    /**
     * Fill the pixels between two radii, one run of pixels per row.
     */
    private static void ring(GuiGraphicsExtractor graphics, int cx, int cy, double inner, double outer, int color) {
        int r = (int) outer;
        for (int dy = -r; dy <= r; dy++) {
            int start = Integer.MIN_VALUE;
            // dx runs one past r with inside forced false there, so a run that reaches the right
            // edge is still filled.
            for (int dx = -r; dx <= r + 1; dx++) {
                double dist = Math.hypot(dx, dy);
                boolean inside = dx <= r && dist >= inner && dist <= outer;
                if (inside && start == Integer.MIN_VALUE) {
                    start = dx;
                } else if (!inside && start != Integer.MIN_VALUE) {
                    // A row that crosses the hole yields two runs, and each is filled separately.
                    graphics.fill(cx + start, cy + dy, cx + dx, cy + dy + 1, color);
                    start = Integer.MIN_VALUE;
                }
            }
        }
    }
}
