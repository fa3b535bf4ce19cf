// Stand-in for Minecraft's LightTexture: the lightmap, built each frame from the gamma option.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class LightTexture {
    private final Minecraft minecraft;
    public double gamma;

    public LightTexture(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void updateLightTexture(float partialTick) {
        gamma = minecraft.options.gamma().get();
    }
}
