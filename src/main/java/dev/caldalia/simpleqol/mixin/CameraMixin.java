/*
 * Replaces the camera's rotation with the freelook yaw and pitch stored on SimpleQoL whenever its
 * freelook flag is set, and leaves it untouched otherwise.
 */
package dev.caldalia.simpleqol.mixin;

import dev.caldalia.simpleqol.SimpleQoL;

import net.minecraft.client.Camera;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into Camera to look with the freelook angles instead of the player's while freelooking.
 */
@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow protected abstract void setRotation(float yRot, float xRot);

    /**
     * TAIL runs after setup has set its own rotation, so these angles are the last ones written.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void afterSetup(CallbackInfo ci) {
        if (SimpleQoL.isFreelooking) {
            setRotation(SimpleQoL.freelookCamYaw, SimpleQoL.freelookCamPitch);
        }
    }
}
