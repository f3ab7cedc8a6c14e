// Stand-in for Minecraft: what the spawn events' level offers.
package net.minecraft.world.level;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends BlockGetter {
    Difficulty m_46791_();
    boolean m_45784_(Entity entity);
    boolean m_45786_(Entity entity);
}
