package dev.caldalia.simpleqol.mixin;

import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import dev.caldalia.simpleqol.SimpleQoL;
import dev.caldalia.simpleqol.config.SimpleQoLConfig;
import dev.caldalia.simpleqol.keybind.SimpleQoLKeybinds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to enable freelook - spin the camera independently of the player body.
 */
@Mixin(MouseHandler.class)
public class FreelookMixin {

    @Shadow @Final private Minecraft minecraft;

    /**
     * This runs at HEAD, before the wrapped turn call, so the flag set here decides where this
     * frame's mouse movement goes.
     */
    @Inject(method = "turnPlayer", at = @At("HEAD"))
    private void beforeTurn(double delta, CallbackInfo ci) {
        SimpleQoLConfig config = SimpleQoLConfig.get();
        if (!config.freelookEnabled) return;

        LocalPlayer player = minecraft.player;
        if (player == null) return;

        boolean shouldFreelook = SimpleQoLKeybinds.FREELOOK.isDown() && minecraft.screen == null;

        // Orientation is captured only on the transition into freelook. Capturing it every frame
        // would throw away the camera rotation built up so far.
        if (shouldFreelook && !SimpleQoL.isFreelooking) {
            // Starting freelook - capture current orientation
            SimpleQoL.freelookCamYaw = player.getYRot();
            SimpleQoL.freelookCamPitch = player.getXRot();
            SimpleQoL.isFreelooking = true;
        } else if (!shouldFreelook) {
            // Releasing the key or opening a screen ends freelook. The camera angles stay as they
            // are until the next start overwrites them.
            SimpleQoL.isFreelooking = false;
        }
    }

    /**
     * Wrap the player.turn() call to intercept yaw/pitch changes.
     * When freelooking, we apply them to our camera instead of the player.
     */
    @WrapWithCondition(
            method = "turnPlayer",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V")
    )
    private boolean onTurnPlayer(LocalPlayer instance, double yRot, double xRot) {
        // Config is checked again because beforeTurn returns early when freelook is disabled,
        // which can leave isFreelooking true. Without this check the player would stop turning.
        if (SimpleQoL.isFreelooking && SimpleQoLConfig.get().freelookEnabled) {
            // Apply mouse movement to freelook camera instead of player
            double sensitivity = 0.15; // Base sensitivity multiplier
            SimpleQoL.freelookCamYaw += (float) (yRot * sensitivity);
            // Pitch is held to [-90, 90], while yaw is left unbounded and can pass 360. For
            // example, yRot 10 adds 1.5 degrees.
            SimpleQoL.freelookCamPitch = Mth.clamp(SimpleQoL.freelookCamPitch + (float) (xRot * sensitivity), -90.0F, 90.0F);
            return false; // Cancel player.turn()
        }
        return true; // Let player.turn() run normally
    }
}
