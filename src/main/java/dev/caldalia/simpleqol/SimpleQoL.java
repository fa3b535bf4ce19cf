/*
 * Client entry point that loads the config, registers keybinds, attaches the coordinates HUD
 * before the demo timer and swaps the vanilla crosshair for CrosshairHud, which receives the
 * vanilla element to fall back on. Its public static fields are mutable state shared with other
 * parts of the mod, such as the zoom, freelook, fullbright and borderless flags. At the end of
 * every client tick with a player present, it drains queued key presses for fullbright, the
 * coordinates HUD and borderless.
 */
package dev.caldalia.simpleqol;

import dev.caldalia.simpleqol.config.SimpleQoLConfig;
import dev.caldalia.simpleqol.hud.CoordsHud;
import dev.caldalia.simpleqol.hud.CrosshairHud;
import dev.caldalia.simpleqol.keybind.SimpleQoLKeybinds;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleQoL implements ClientModInitializer {

    public static final String MOD_ID = "simpleqol";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Toggle states
    public static boolean isZooming = false;
    public static boolean isFreelooking = false;
    public static boolean fullbrightActive = false;
    public static boolean borderlessActive = false;

    // Freelook camera offsets
    public static float freelookCamYaw = 0;
    public static float freelookCamPitch = 0;

    // Smooth zoom FOV state (double for precision)
    public static double currentZoomFov = -1.0;

    // Unclamped target zoom FOV (accumulates scroll changes)
    public static double targetZoomFov = -1.0;

    public static int scrollZoomLevel = 0;

    @Override
    public void onInitializeClient() {
        SimpleQoLConfig.load();
        SimpleQoLKeybinds.register();

        // Coords HUD hook (runs before demo timer)
        HudElementRegistry.attachElementBefore(
            VanillaHudElements.DEMO_TIMER,
            Identifier.fromNamespaceAndPath(MOD_ID, "coords_hud"),
            CoordsHud::render
        );

        // Custom crosshair in place of the vanilla one
        HudElementRegistry.replaceElement(
            VanillaHudElements.CROSSHAIR,
            vanilla -> (graphics, delta) -> CrosshairHud.render(graphics, delta, vanilla)
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Without a player no clicks are consumed, so presses stay queued until a player
            // exists.
            if (client.player == null) return;
            handleFullbrightToggle(client);
            handleCoordsHudToggle(client);
            handleBorderlessToggle(client);
        });

        LOGGER.info("SimpleQoL initialized.");
    }

    private void handleFullbrightToggle(Minecraft client) {
        // Each pass consumes one queued press, so two presses in the same tick toggle twice and
        // cancel out.
        while (SimpleQoLKeybinds.FULLBRIGHT.consumeClick()) {
            SimpleQoLConfig config = SimpleQoLConfig.get();
            // When fullbright is disabled the method returns after one click, so further queued
            // presses are dropped one per tick.
            if (!config.fullbrightEnabled) return;
            fullbrightActive = !fullbrightActive;
            LOGGER.debug("Fullbright {}", fullbrightActive ? "ON" : "OFF");
        }
    }

    private void handleCoordsHudToggle(Minecraft client) {
        while (SimpleQoLKeybinds.COORDS_HUD.consumeClick()) {
            SimpleQoLConfig config = SimpleQoLConfig.get();
            config.coordsHudEnabled = !config.coordsHudEnabled;
            // Every press rewrites the config file.
            SimpleQoLConfig.save();
        }
    }

    private void handleBorderlessToggle(Minecraft client) {
        while (SimpleQoLKeybinds.BORDERLESS.consumeClick()) {
            BorderlessManager.toggle(client.getWindow().handle());
            // The window object is cast to WindowAccess, so it must implement that interface; the
            // fullscreen flag is cleared only after toggle left borderless on.
            if (borderlessActive) ((WindowAccess) client.getWindow()).simpleqol_clearFullscreen();
        }
    }
}
