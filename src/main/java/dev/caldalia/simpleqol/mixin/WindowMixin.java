package dev.caldalia.simpleqol.mixin;

import com.mojang.blaze3d.platform.Window;

import dev.caldalia.simpleqol.SimpleQoL;
import dev.caldalia.simpleqol.WindowAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into Window to suppress fullscreen toggling when borderless mode is active.
 *
 * updateFullscreenIfChanged() — Minecraft calls this to sync fullscreen state.
 * If the fullscreen setting changes, it will reconfigure the window (remove borderless).
 * We prevent this when borderless mode is on.
 */
@Mixin(Window.class)
public abstract class WindowMixin implements WindowAccess {

    @Shadow private boolean fullscreen;
    @Shadow private boolean actuallyFullscreen;

    /**
     * While borderless is active, the fullscreen toggle does nothing and cannot switch the window
     * out of that mode.
     */
    @Inject(method = "toggleFullScreen", at = @At("HEAD"), cancellable = true)
    private void suppressToggleWhenBorderless(CallbackInfo ci) {
        if (SimpleQoL.borderlessActive) {
            ci.cancel();
        }
    }

    /**
     * Both flags are cleared before cancelling, so the window keeps a windowed state while
     * borderless is active.
     */
    @Inject(method = "updateFullscreenIfChanged", at = @At("HEAD"), cancellable = true)
    private void suppressUpdateIfChangedWhenBorderless(CallbackInfo ci) {
        if (SimpleQoL.borderlessActive) {
            // Don't let Minecraft reconfigure the window
            this.fullscreen = false;
            this.actuallyFullscreen = false;
            ci.cancel();
        }
    }

    /**
     * Lets other code reset the stored fullscreen flags without calling updateFullscreenIfChanged.
     */
    @Override
    public void simpleqol_clearFullscreen() {
        this.fullscreen = false;
        this.actuallyFullscreen = false;
    }
}
