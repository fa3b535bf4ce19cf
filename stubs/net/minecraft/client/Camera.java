// Stand-in for Minecraft's Camera: set up from the player each frame.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

public class Camera {
    private float yRot, xRot;

    public void setup(Player entity) {
        setRotation(entity.getYRot(), entity.getXRot());
    }

    protected void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float yRot() {
        return yRot;
    }

    public float xRot() {
        return xRot;
    }
}
