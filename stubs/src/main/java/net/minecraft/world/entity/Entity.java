// Stand-in for Minecraft: an entity with a position, a box, fire ticks and persistent data.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;

    public int f_19797_;
    public boolean f_19862_;

    private final Level level;
    private final int id = nextId++;
    private final float width;
    private final float height;
    private final float eyeHeight;
    private final CompoundTag persistentData = new CompoundTag();
    private double x;
    private double y;
    private double z;
    private int fireTicks;

    protected Entity(Level level, float width, float height, float eyeHeight) {
        this.level = level;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public Level m_9236_() { return level; }
    public int m_19879_() { return id; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_146892_() { return new Vec3(x, y + eyeHeight, z); }
    public BlockPos m_20183_() { return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)); }

    public AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /**
     * Rotations are ignored here, while Minecraft also stores them.
     */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20280_(Entity other) { return m_20182_().m_82557_(other.m_20182_()); }
    /**
     * Always true in this stub, while Minecraft's gives false once the entity is removed.
     */
    public boolean m_6084_() { return true; }
    public boolean m_5833_() { return false; }

    /**
     * Computed here from the block just below, while Minecraft returns a flag set by movement.
     */
    public boolean m_20096_() {
        return level.isSolid(new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y - 0.01D), Mth.m_14107_(z)));
    }

    public boolean m_20077_() { return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13132_); }
    public int m_20094_() { return fireTicks; }
    public void m_7311_(int ticks) { fireTicks = ticks; }
    public void m_20095_() { fireTicks = 0; }
    public CompoundTag getPersistentData() { return persistentData; }

    @Override
    public String toString() { return getClass().getSimpleName() + "#" + id; }
}
