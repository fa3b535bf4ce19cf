// Stand-in for Minecraft's Window: a real GLFW window (no graphics context) with Minecraft's fullscreen switching.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWVidMode;

public class Window {
    private final long handle;
    private boolean fullscreen;
    private boolean actuallyFullscreen;
    private final int[] windowedX = {100}, windowedY = {100}, windowedWidth = {854}, windowedHeight = {480};

    public Window() {
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW cannot start: no display (run under Xvfb)");
        GLFW.glfwDefaultWindowHints();
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        handle = GLFW.glfwCreateWindow(854, 480, "Minecraft", 0L, 0L);
        GLFW.glfwSetWindowPos(handle, 100, 100);
    }

    public long handle() {
        return handle;
    }

    /**
     * Returns the window size, not the framebuffer size that Minecraft's Window returns; the two
     * differ on scaled displays.
     */
    public int getWidth() {
        int[] width = new int[1];
        GLFW.glfwGetWindowSize(handle, width, null);
        return width[0];
    }

    public int getHeight() {
        int[] height = new int[1];
        GLFW.glfwGetWindowSize(handle, null, height);
        return height[0];
    }

    public void toggleFullScreen() {
        fullscreen = !fullscreen;
    }

    public void updateFullscreenIfChanged() {
        if (fullscreen == actuallyFullscreen) return;
        actuallyFullscreen = fullscreen;
        if (fullscreen) {
            GLFW.glfwGetWindowPos(handle, windowedX, windowedY);
            GLFW.glfwGetWindowSize(handle, windowedWidth, windowedHeight);
            // Always uses the primary monitor, where Minecraft uses the monitor the window is on.
            long monitor = GLFW.glfwGetPrimaryMonitor();
            GLFWVidMode mode = GLFW.glfwGetVideoMode(monitor);
            GLFW.glfwSetWindowMonitor(handle, monitor, 0, 0, mode.width(), mode.height(), mode.refreshRate());
        } else {
            GLFW.glfwSetWindowMonitor(handle, 0L, windowedX[0], windowedY[0], windowedWidth[0], windowedHeight[0], GLFW.GLFW_DONT_CARE);
        }
    }
}
