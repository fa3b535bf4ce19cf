package dev.caldalia.simpleqol.mixin;

import dev.caldalia.simpleqol.SimpleQoL;
import dev.caldalia.simpleqol.config.SimpleQoLConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin into MouseHandler to intercept scroll events for adjusting zoom level.
 * Only active when the player is already zooming.
 */
@Mixin(MouseHandler.class)
public class ZoomMixin {

    @Shadow @Final private Minecraft minecraft;

    /**
     * Called when the player scrolls with the mouse.
     * Cancels if zoom scrolling is enabled and we're zoomed.
     */
    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void onScroll(long window, double xDelta, double yDelta, CallbackInfo ci) {
        SimpleQoLConfig config = SimpleQoLConfig.get();

        // Any failed check lets vanilla handle the scroll.
        if (!config.zoomEnabled || !config.zoomScrollable) return;
        // isZooming also covers the zoom-out animation, so scrolling is consumed then too.
        if (!SimpleQoL.isZooming) return;
        if (minecraft.screen != null) return;

        // Scroll up = zoom in more, scroll down = zoom out
        if (yDelta > 0) {
            // Scrolling up lowers the level toward -15, which zooms in further. Scrolling down
            // raises it back toward 0.
            SimpleQoL.scrollZoomLevel = Math.max(-15, SimpleQoL.scrollZoomLevel - 1);
        } else if (yDelta < 0) {
            SimpleQoL.scrollZoomLevel = Math.min(0, SimpleQoL.scrollZoomLevel + 1);
        }

        // The event is consumed even at a limit or with zero delta, so the hotbar never scrolls
        // while zoomed.
        ci.cancel(); // Don't scroll hotbar while zooming
    }
}
