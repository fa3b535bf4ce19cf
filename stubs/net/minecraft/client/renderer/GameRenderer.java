// Stand-in for Minecraft's GameRenderer: extracts a frame, draws the level, the hand and the GUI, and prints them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.state.GameRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.joml.Matrix4fc;

public class GameRenderer {
    private final Minecraft minecraft;
    private final GameRenderState gameRenderState = new GameRenderState();
    private final Camera mainCamera = new Camera();
    private final LightTexture lightTexture;
    private double levelFov;
    private boolean handDrawn;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.lightTexture = new LightTexture(minecraft);
        HudElement crosshair = (graphics, delta) -> {
            if (minecraft.options.getCameraType().isFirstPerson()) graphics.draw("vanilla crosshair");
        };
        HudElementRegistry.ELEMENTS.add(Map.entry(VanillaHudElements.CROSSHAIR, crosshair));
        HudElementRegistry.ELEMENTS.add(Map.entry(VanillaHudElements.DEMO_TIMER, (graphics, delta) -> { }));
    }

    public String render(DeltaTracker deltaTracker) {
        extract(deltaTracker);
        CameraRenderState cameraState = gameRenderState.levelRenderState.cameraRenderState;
        renderLevel(deltaTracker);
        handDrawn = false;
        renderItemInHand(cameraState, 1.0F, cameraState.projectionMatrix);

        GameRenderState.WindowRenderState windowState = gameRenderState.windowRenderState;
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(windowState.width / 2, windowState.height / 2);
        // An open screen replaces the HUD here, whereas Minecraft draws the HUD beneath it.
        if (minecraft.screen != null) {
            minecraft.screen.extractRenderState(graphics, 0, 0, 1.0F);
        } else {
            HudElementRegistry.ELEMENTS.forEach(element -> element.getValue().render(graphics, deltaTracker));
        }
        return String.format("fov %.1f%nhand %s%ncamera %.1f %.1f player %.1f %.1f%ngamma %.1f%nscreen %s%n%s",
                levelFov, handDrawn ? "shown" : "hidden",
                mainCamera.yRot(), mainCamera.xRot(), minecraft.player.getYRot(), minecraft.player.getXRot(),
                lightTexture.gamma, minecraft.screen == null ? "none" : minecraft.screen.getClass().getSimpleName(), graphics);
    }

    public void extract(DeltaTracker deltaTracker) {
        GameRenderState.WindowRenderState windowState = gameRenderState.windowRenderState;
        windowState.width = minecraft.getWindow().getWidth();
        windowState.height = minecraft.getWindow().getHeight();
        mainCamera.setup(minecraft.player);
        CameraRenderState cameraState = gameRenderState.levelRenderState.cameraRenderState;
        cameraState.initialized = true;
        cameraState.projectionMatrix.setPerspective((float) Math.toRadians(minecraft.options.fov().get()),
                (float) windowState.width / windowState.height, 0.05F, cameraState.depthFar, RenderSystem.getDevice().isZZeroToOne());
    }

    public void renderLevel(DeltaTracker deltaTracker) {
        // Draws no level, unlike Minecraft's; it only reads the vertical FOV back from the
        // projection as 2 * atan(1 / m11) and updates the light texture.
        levelFov = Math.toDegrees(2 * Math.atan(1 / gameRenderState.levelRenderState.cameraRenderState.projectionMatrix.m11()));
        lightTexture.updateLightTexture(1.0F);
    }

    public void renderItemInHand(CameraRenderState cameraState, float partialTick, Matrix4fc projectionMatrix) {
        // Only flags the hand as drawn, with none of Minecraft's checks or drawing.
        handDrawn = true;
    }
}
