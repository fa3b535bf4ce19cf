// Stand-in for Minecraft's Player (with what it has from Entity): position, rotation, hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;

public class Player {
    private double x, y = 64, z;
    private float yRot, xRot;
    public int selectedSlot;

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void turn(double yRot, double xRot) {
        this.xRot = Mth.clamp(this.xRot + (float) xRot * 0.15F, -90.0F, 90.0F);
        this.yRot += (float) yRot * 0.15F;
    }
}
