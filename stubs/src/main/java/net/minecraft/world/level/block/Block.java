// Stand-in for Minecraft: a kind of block, with its hardness, shape, fluid and tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
    public final String name;
    public final float hardness;
    public final boolean solid;
    public final FluidState fluid;
    public final Set<TagKey<Block>> tags;
    /**
     * One state per block here; the game's blocks can have many.
     */
    public final BlockState state = new BlockState(this);

    public Block(String name, float hardness, boolean solid, FluidState fluid, Set<TagKey<Block>> tags) {
        this.name = name;
        this.hardness = hardness;
        this.solid = solid;
        this.fluid = fluid;
        this.tags = tags;
    }

    @Override
    public String toString() { return name; }
}
