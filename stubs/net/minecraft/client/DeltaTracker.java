// Stand-in for Minecraft's DeltaTracker: the frame's timing, whole ticks here.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {};
}
