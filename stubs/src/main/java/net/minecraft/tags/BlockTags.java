// Stand-in for Minecraft: the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13076_ = new TagKey<>("fire");
    public static final TagKey<Block> f_13087_ = new TagKey<>("campfires");
}
