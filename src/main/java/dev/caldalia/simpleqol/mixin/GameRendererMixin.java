/*
 * Runs a zoom state update at the head of extract and keeps the result in static fields on
 * SimpleQoL, which the other injections then read. The zoom key sets a target FOV, and
 * currentZoomFov moves toward that target either smoothly or at once. A value of -1 marks zoom as
 * inactive. When currentZoomFov is positive, renderLevel's camera projection is rebuilt with that
 * FOV, and while zooming the hand render can be cancelled.
 */
package dev.caldalia.simpleqol.mixin;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.caldalia.simpleqol.SimpleQoL;
import dev.caldalia.simpleqol.config.SimpleQoLConfig;
import dev.caldalia.simpleqol.keybind.SimpleQoLKeybinds;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.state.GameRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;

import org.joml.Matrix4fc;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into GameRenderer to apply the zoom FOV and optionally hide the hand while zooming.
 */
@Mixin(GameRenderer.class)
public class GameRendererMixin {

    @Shadow @Final private Minecraft minecraft;
    @Shadow @Final private GameRenderState gameRenderState;

    /**
     * Share of the remaining gap closed on each call. Example: going from 70 toward 17.5, the
     * first step gives 70 + (17.5 - 70) * 0.15 = 62.125.
     */
    private static final double ZOOM_LERP_SPEED = 0.15;

    @Inject(method = "extract", at = @At("HEAD"))
    private void onExtract(CallbackInfo ci) {
        SimpleQoLConfig config = SimpleQoLConfig.get();

        // --- Zoom update ---
        if (!config.zoomEnabled) {
            // Clearing to -1 makes onRenderLevel return early, so the normal projection is kept.
            SimpleQoL.isZooming = false;
            SimpleQoL.currentZoomFov = -1;
            return;
        }

        boolean shouldZoom = SimpleQoLKeybinds.ZOOM.isDown()
                && minecraft.screen == null;

        if (shouldZoom) {
            SimpleQoL.isZooming = true;
            double baseFov = minecraft.options.fov().get();
            // Each scroll step adds 2 to the divisor; ZoomMixin keeps scrollZoomLevel between -15
            // and 0, which is why abs is used. Example: divisor 4 and level -3 give 10, so a 70
            // FOV becomes 7.
            int effectiveDivisor = config.zoomDivisor + (Math.abs(SimpleQoL.scrollZoomLevel) * 2);
            SimpleQoL.targetZoomFov = baseFov / effectiveDivisor;

            // On the first zoomed call the FOV starts at the base value, so smoothing eases in
            // rather than jumping.
            if (SimpleQoL.currentZoomFov < 0) {
                SimpleQoL.currentZoomFov = baseFov;
            }
        } else if (SimpleQoL.isZooming) {
            // After the key is released, the target returns to the base FOV and zoom stays active
            // while it eases back out.
            SimpleQoL.targetZoomFov = minecraft.options.fov().get();

            // Within 0.5 degrees the zoom ends outright, and the scroll level is reset so the next
            // zoom starts from the configured divisor.
            if (Math.abs(SimpleQoL.currentZoomFov - SimpleQoL.targetZoomFov) < 0.5) {
                SimpleQoL.isZooming = false;
                SimpleQoL.currentZoomFov = -1;
                SimpleQoL.scrollZoomLevel = 0;
                return;
            }
        }

        // Skips interpolation while either value still holds the -1 sentinel.
        if (SimpleQoL.currentZoomFov >= 0 && SimpleQoL.targetZoomFov >= 0) {
            if (config.zoomSmoothCamera) {
                SimpleQoL.currentZoomFov += (SimpleQoL.targetZoomFov - SimpleQoL.currentZoomFov) * ZOOM_LERP_SPEED;
            } else {
                SimpleQoL.currentZoomFov = SimpleQoL.targetZoomFov;
            }
        }
    }

    /**
     * Cancel hand rendering while zooming when hiding the hand is enabled.
     */
    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void onRenderItemInHand(CameraRenderState cameraState, float partialTick, Matrix4fc projectionMatrix, CallbackInfo ci) {
        if (SimpleQoL.isZooming && SimpleQoLConfig.get().zoomHideHand) {
            ci.cancel();
        }
    }

    /**
     * Override the camera's projection matrix with the zoomed FOV before the level is rendered.
     */
    @Inject(method = "renderLevel", at = @At("HEAD"))
    private void onRenderLevel(DeltaTracker delta, CallbackInfo ci) {
        if (SimpleQoL.currentZoomFov <= 0) return;

        CameraRenderState cameraState = gameRenderState.levelRenderState.cameraRenderState;
        // The projection is left untouched until the camera state has been initialized.
        if (!cameraState.initialized) return;

        // Recompute projection matrix with our custom zoom FOV
        float zoomedFovRad = (float) Math.toRadians(SimpleQoL.currentZoomFov);
        float aspect = (float) gameRenderState.windowRenderState.width / gameRenderState.windowRenderState.height;
        // Matches the perspective depth range to the render device's clip-space convention.
        boolean zeroToOne = RenderSystem.getDevice().isZZeroToOne();

        // The near plane is fixed at 0.05, and the far plane is taken from the camera state.
        cameraState.projectionMatrix.setPerspective(
                zoomedFovRad, aspect,
                0.05F, cameraState.depthFar,
                zeroToOne
        );
    }
}
