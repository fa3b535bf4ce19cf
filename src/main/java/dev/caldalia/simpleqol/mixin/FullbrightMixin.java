/*
 * Replaces the gamma value read during each lightmap rebuild with 16.0 while both
 * SimpleQoL.fullbrightActive and the config's fullbrightEnabled are true; otherwise the game's own
 * value passes through unchanged, so switching either flag shows at the next rebuild.
 */
package dev.caldalia.simpleqol.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import dev.caldalia.simpleqol.SimpleQoL;
import dev.caldalia.simpleqol.config.SimpleQoLConfig;

import net.minecraft.client.renderer.LightTexture;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Slice;

/**
 * Mixin into LightTexture to build the lightmap at full brightness while fullbright is active.
 */
@Mixin(LightTexture.class)
public class FullbrightMixin {

    /**
     * A Double, because the hooked get() returns Object and the caller casts that value back to
     * Double.
     */
    private static final Double FULLBRIGHT_GAMMA = 16.0;

    /**
     * The slice starts at the Options.gamma() call, so ordinal 0 is the first OptionInstance.get()
     * after it, which is the gamma read and not a get() on some earlier option.
     */
    @ModifyExpressionValue(
            method = "updateLightTexture",
            slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/client/Options;gamma()Lnet/minecraft/client/OptionInstance;")),
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/OptionInstance;get()Ljava/lang/Object;", ordinal = 0)
    )
    private Object onGetGamma(Object gamma) {
        if (SimpleQoL.fullbrightActive && SimpleQoLConfig.get().fullbrightEnabled) {
            return FULLBRIGHT_GAMMA;
        }
        return gamma;
    }
}
