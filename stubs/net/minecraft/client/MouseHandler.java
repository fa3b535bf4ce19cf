// Stand-in for Minecraft's MouseHandler: gathers mouse movement for the player, and the wheel for the hotbar.
package net.minecraft.client;

public class MouseHandler {
    private final Minecraft minecraft;
    private double accumulatedDX, accumulatedDY;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void onMove(double dx, double dy) {
        accumulatedDX += dx;
        accumulatedDY += dy;
    }

    public void handleAccumulatedMovement() {
        turnPlayer(1.0);
    }

    private void turnPlayer(double movementTime) {
        double dx = accumulatedDX, dy = accumulatedDY;
        accumulatedDX = accumulatedDY = 0;
        // Passes raw deltas, without Minecraft's sensitivity scaling or smoothing; movementTime is
        // unused.
        if (minecraft.player != null) minecraft.player.turn(dx, dy);
    }

    public void onScroll(long window, double xOffset, double yOffset) {
        if (minecraft.screen != null || minecraft.player == null) return;
        minecraft.player.selectedSlot = Math.floorMod(minecraft.player.selectedSlot - (int) Math.signum(yOffset), 9);
        System.out.println("hotbar " + minecraft.player.selectedSlot);
    }
}
