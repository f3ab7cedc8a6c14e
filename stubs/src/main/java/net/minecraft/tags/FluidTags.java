// Stand-in for Minecraft: the fluid tag the mod reads.
package net.minecraft.tags;

import net.minecraft.world.level.material.FluidState;

public class FluidTags {
    public static final TagKey<FluidState> f_13132_ = new TagKey<>("lava");
}
