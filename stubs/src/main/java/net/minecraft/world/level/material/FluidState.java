// Stand-in for Minecraft: the fluid in a block, if any.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(null);
    /**
     * No water fluid here, unlike the game.
     */
    public static final FluidState LAVA = new FluidState(FluidTags.f_13132_);

    private final TagKey<FluidState> tag;

    private FluidState(TagKey<FluidState> tag) { this.tag = tag; }

    public boolean m_76178_() { return this == EMPTY; }
    public boolean m_205070_(TagKey<FluidState> tag) { return tag.equals(this.tag); }
}
