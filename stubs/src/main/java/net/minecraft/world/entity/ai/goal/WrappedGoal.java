// Stand-in for Minecraft: a goal and whether it is running.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    final Goal goal;
    boolean running;

    WrappedGoal(Goal goal) { this.goal = goal; }

    public Goal m_26015_() { return goal; }
}
