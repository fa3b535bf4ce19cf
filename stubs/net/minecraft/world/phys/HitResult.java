// Stand-in for Minecraft's HitResult: what the crosshair hits.
package net.minecraft.world.phys;

public record HitResult(Type type) {
    public Type getType() {
        return type;
    }

    public enum Type { MISS, BLOCK }
}
