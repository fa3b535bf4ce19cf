package dev.caldalia.simpleqol.mixin;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Mixin target for borderless fullscreen; it currently holds no injections.
 */
@Mixin(Minecraft.class)
public class BorderlessFullscreenMixin {
}
