// Stand-in for Minecraft: a mob with a target, goals, controls and navigation.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.Path;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();

    private final Control control = new Control();
    private final PathNavigation navigation = new PathNavigation();
    private LivingEntity target;

    protected Mob(Level level, float width, float height, float eyeHeight) {
        super(level, width, height, eyeHeight);
    }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }

    // The plain reach rule: within two blocks.
    public boolean m_217066_(LivingEntity target) { return m_20280_(target) <= 4.0D; }

    public Control m_21566_() { return control; }
    public Control m_21563_() { return control; }
    public Control m_21569_() { return control; }
    public PathNavigation m_21573_() { return navigation; }

    // Drops are not modelled: nothing dies of the stand-in's rules.
    public void m_21409_(EquipmentSlot slot, float chance) {
    }

    public Object m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType type, Object groupData, Object tag) {
        return groupData;
    }

    // Moving, looking and jumping belong to the game's physics, which the stand-in does not run.
    public static class Control {
        public void m_6849_(double x, double y, double z, double speed) {
        }

        public void m_24946_(double x, double y, double z) {
        }

        public void m_24901_() {
        }
    }

    public class PathNavigation {
        public Path m_26570_() { return null; }

        // A straight walk on the mob's level: it reaches the target when every column on the
        // line has room for feet and head over solid ground and the target stands on that level.
        public Path m_6570_(Entity entity, int accuracy) {
            Level level = m_9236_();
            BlockPos from = m_20183_();
            BlockPos to = entity.m_20183_();
            int dx = to.m_123341_() - from.m_123341_();
            int dz = to.m_123343_() - from.m_123343_();
            int steps = Math.max(Math.abs(dx), Math.abs(dz));
            for (int i = 1; i <= steps; i++) {
                BlockPos feet = from.m_7918_(Math.round((float) dx * i / steps), 0, Math.round((float) dz * i / steps));
                if (level.isSolid(feet) || level.isSolid(feet.m_7494_()) || !level.isSolid(feet.m_7495_())) {
                    return new Path(false);
                }
            }
            return new Path(to.m_123342_() == from.m_123342_());
        }
    }
}
