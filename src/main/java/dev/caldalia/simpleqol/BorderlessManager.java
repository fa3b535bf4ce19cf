/*
 * Switches the game's GLFW window between an ordinary decorated window and a borderless window
 * stretched to the primary monitor's current video mode, flipping SimpleQoL.borderlessActive to
 * record which state it is in. Turning on first saves the window's position and size, or
 * substitutes 100,100 at 1280x720 when the window was in exclusive fullscreen, then removes
 * decorations and auto-iconify. Turning off restores both attributes and the saved geometry, so on
 * and off calls must alternate for the restore to match.
 */
package dev.caldalia.simpleqol;

import dev.caldalia.simpleqol.config.SimpleQoLConfig;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;

public class BorderlessManager {

    // True windowed position/size saved before going borderless
    private static int savedX = 100, savedY = 100, savedW = 1280, savedH = 720;

    public static void toggle(long handle) {
        // The config option only blocks turning on; an already active borderless window can still
        // be turned off after the option is disabled.
        if (!SimpleQoLConfig.get().borderlessEnabled && !SimpleQoL.borderlessActive) return;
        // A nonzero monitor handle means the window is in exclusive fullscreen.
        boolean wasExclusive = GLFW.glfwGetWindowMonitor(handle) != 0L;

        SimpleQoL.LOGGER.info("[SimpleQoL] toggleBorderless: active={}, wasExclusive={}", SimpleQoL.borderlessActive, wasExclusive);

        if (!SimpleQoL.borderlessActive) {
            // Enabling borderless
            SimpleQoL.borderlessActive = true;

            if (wasExclusive) {
                // Leaving exclusive fullscreen: fall back to a fixed windowed size
                savedX = 100; savedY = 100;
                savedW = 1280; savedH = 720;
                // Monitor 0 detaches the window into windowed mode at the fallback geometry.
                GLFW.glfwSetWindowMonitor(handle, 0L, savedX, savedY, savedW, savedH, 0);
                SimpleQoL.LOGGER.info("[SimpleQoL] Exited exclusive fullscreen via glfwSetWindowMonitor");
            } else {
                // Already windowed: save real position and size
                int[] x = new int[1], y = new int[1], w = new int[1], h = new int[1];
                GLFW.glfwGetWindowPos(handle, x, y);
                GLFW.glfwGetWindowSize(handle, w, h);
                savedX = x[0]; savedY = y[0];
                savedW = w[0]; savedH = h[0];
                SimpleQoL.LOGGER.info("[SimpleQoL] Saved pos=({},{}) size={}x{}", savedX, savedY, savedW, savedH);
            }

            long monitor = GLFW.glfwGetPrimaryMonitor();
            GLFWVidMode vidMode = GLFW.glfwGetVideoMode(monitor);
            if (vidMode == null) {
                SimpleQoL.LOGGER.error("[SimpleQoL] vidMode null, aborting borderless");
                SimpleQoL.borderlessActive = false;
                return;
            }
            GLFW.glfwSetWindowAttrib(handle, GLFW.GLFW_AUTO_ICONIFY, GLFW.GLFW_FALSE);
            GLFW.glfwSetWindowAttrib(handle, GLFW.GLFW_DECORATED, GLFW.GLFW_FALSE);
            // Origin 0,0 with the mode's width and height covers the primary monitor when that
            // monitor sits at the desktop origin.
            GLFW.glfwSetWindowPos(handle, 0, 0);
            GLFW.glfwSetWindowSize(handle, vidMode.width(), vidMode.height());

            SimpleQoL.LOGGER.info("[SimpleQoL] Borderless ON ({}x{})", vidMode.width(), vidMode.height());

        } else {
            // Disabling borderless — always go to windowed, never exclusive fullscreen
            // Restore window attributes
            GLFW.glfwSetWindowAttrib(handle, GLFW.GLFW_DECORATED, GLFW.GLFW_TRUE);
            GLFW.glfwSetWindowAttrib(handle, GLFW.GLFW_AUTO_ICONIFY, GLFW.GLFW_TRUE);
            // These values come from the most recent enable, or from the field initialisers if no
            // enable has run.
            GLFW.glfwSetWindowPos(handle, savedX, savedY);
            GLFW.glfwSetWindowSize(handle, savedW, savedH);

            SimpleQoL.borderlessActive = false;
            SimpleQoL.LOGGER.info("[SimpleQoL] Borderless OFF, restored to ({},{}) {}x{}", savedX, savedY, savedW, savedH);
        }
    }
}
