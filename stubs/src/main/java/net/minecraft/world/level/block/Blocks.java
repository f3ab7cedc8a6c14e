// Stand-in for Minecraft: the blocks that the mod, the example and the tests use.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.material.FluidState;

public class Blocks {
    public static final Block AIR = new Block("air", 0.0F, false, FluidState.EMPTY, Set.of());
    public static final Block STONE = new Block("stone", 1.5F, true, FluidState.EMPTY, Set.of());
    public static final Block DIRT = new Block("dirt", 0.5F, true, FluidState.EMPTY, Set.of());
    public static final Block BEDROCK = new Block("bedrock", -1.0F, true, FluidState.EMPTY, Set.of());
    public static final Block LAVA = new Block("lava", 100.0F, false, FluidState.LAVA, Set.of());
    public static final Block f_50083_ = new Block("fire", 0.0F, false, FluidState.EMPTY, Set.of(BlockTags.f_13076_));
    public static final Block f_50084_ = new Block("soul_fire", 0.0F, false, FluidState.EMPTY, Set.of(BlockTags.f_13076_));
}
