// Stand-in for Minecraft: a path and whether it ends at its target.
package net.minecraft.world.level.pathfinder;

public class Path {
    private final boolean reaches;

    public Path(boolean reaches) { this.reaches = reaches; }

    public boolean m_77403_() { return reaches; }
}
