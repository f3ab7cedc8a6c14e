// Stand-in for Minecraft: the state of a block at a position.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public boolean m_60795_() { return block == Blocks.AIR; }
    public FluidState m_60819_() { return block.fluid; }
    public float m_60800_(BlockGetter level, BlockPos pos) { return block.hardness; }
    /**
     * Only full or empty shapes here; the game has partial ones too.
     */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.solid ? VoxelShape.BLOCK : VoxelShape.EMPTY; }
    public boolean m_60713_(Block block) { return this.block == block; }
    public boolean m_204336_(TagKey<Block> tag) { return block.tags.contains(tag); }
    public boolean m_60643_(BlockGetter level, BlockPos pos, EntityType<?> type) { return block.solid; }
    /**
     * All blocks share one sound type here, unlike the game.
     */
    public SoundType getSoundType(BlockGetter level, BlockPos pos, Entity entity) { return SoundType.BLOCK; }
}
