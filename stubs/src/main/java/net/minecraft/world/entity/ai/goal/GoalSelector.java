// Stand-in for Minecraft: runs a mob's goals once a tick.
package net.minecraft.world.entity.ai.goal;

import java.util.LinkedHashSet;
import java.util.Set;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();

    /**
     * The priority is ignored here; the game uses it to rank goals.
     */
    public void m_25352_(int priority, Goal goal) { goals.add(new WrappedGoal(goal)); }

    public Set<WrappedGoal> m_148105_() { return goals; }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) {
                wrapped.running = false;
                wrapped.goal.m_8041_();
            } else if (!wrapped.running && wrapped.goal.m_8036_()) {
                wrapped.running = true;
                wrapped.goal.m_8056_();
            }
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) wrapped.goal.m_8037_();
        }
    }
}
