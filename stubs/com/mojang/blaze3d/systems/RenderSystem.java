// Stand-in for Minecraft's RenderSystem: the GPU device, here one that draws nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    private static final GpuDevice DEVICE = () -> false;

    public static GpuDevice getDevice() {
        return DEVICE;
    }

    public interface GpuDevice {
        boolean isZZeroToOne();
    }
}
