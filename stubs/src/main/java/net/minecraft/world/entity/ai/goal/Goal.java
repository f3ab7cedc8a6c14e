// Stand-in for Minecraft: a mob's goal, run by its GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }

    // Flags settle which goals may run together; the stand-in runs every goal that can.
    public void m_7021_(EnumSet<Flag> flags) {
    }

    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public void m_8037_() {
    }
}
