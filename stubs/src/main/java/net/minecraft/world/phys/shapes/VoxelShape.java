// Stand-in for Minecraft: a block's collision shape, either none or the full block.
package net.minecraft.world.phys.shapes;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape();
    public static final VoxelShape BLOCK = new VoxelShape();

    public boolean m_83281_() { return this == EMPTY; }
}
