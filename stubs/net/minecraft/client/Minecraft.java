// Stand-in for Minecraft's Minecraft: the client, with its window, options, player, level, screen and renderer.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;
    private final Window window = new Window();
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private final GameRenderer gameRenderer;
    public final Options options = new Options();
    public final Font font = new Font();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    /**
     * Player, level and a block hit result exist from the start; in Minecraft all three are null
     * until a world is joined.
     */
    public LocalPlayer player = new LocalPlayer();
    public ClientLevel level = new ClientLevel();
    public HitResult hitResult = new HitResult(HitResult.Type.BLOCK);
    public Screen screen;

    public Minecraft() {
        instance = this;
        gameRenderer = new GameRenderer(this);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Uses a fixed GUI scale of 2 instead of Minecraft's scale option, and the old screen's
        // removed is not called.
        if (screen != null) screen.init(this, window.getWidth() / 2, window.getHeight() / 2);
    }

    // --- KeyboardHandler: a key goes down ---

    public void keyPress(int key) {
        KeyMapping.set(key, true);
        switch (key) {
            case InputConstants.KEY_F11 -> window.toggleFullScreen();
            case InputConstants.KEY_F3 -> debugOverlay.toggleOverlay();
            case InputConstants.KEY_F5 -> options.setCameraType(options.getCameraType().cycle());
            case InputConstants.KEY_ESCAPE -> {
                if (screen != null) screen.onClose();
            }
            default -> { }
        }
    }

    // --- Game loop ---

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    public String runFrame() {
        mouseHandler.handleAccumulatedMovement();
        String frame = gameRenderer.render(DeltaTracker.ONE);
        window.updateFullscreenIfChanged();
        return frame;
    }
}
