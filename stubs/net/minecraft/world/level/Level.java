// Stand-in for Minecraft's Level: its dimension and the biome the player stands in.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
    public ResourceKey<Level> dimension = OVERWORLD;
    public ResourceKey<Biome> biome = key("plains");

    public static <T> ResourceKey<T> key(String path) {
        return new ResourceKey<>(Identifier.fromNamespaceAndPath("minecraft", path));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    /**
     * This stub ignores pos and returns the one stored biome, unlike Minecraft, which gives the
     * biome at that position.
     */
    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder<>(biome);
    }
}
