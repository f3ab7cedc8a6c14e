// Stand-in for Forge: the spawn checks a mod may answer with ALLOW.
package net.minecraftforge.event.entity.living;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class MobSpawnEvent {
    public static class SpawnPlacementCheck extends Event {
        private final EntityType<?> type;
        private final ServerLevelAccessor level;
        private final BlockPos pos;

        /**
         * Lacks the spawn type, random source and default result that Forge's constructor takes.
         */
        public SpawnPlacementCheck(EntityType<?> type, ServerLevelAccessor level, BlockPos pos) {
            this.type = type;
            this.level = level;
            this.pos = pos;
        }

        public EntityType<?> getEntityType() { return type; }
        public ServerLevelAccessor getLevel() { return level; }
        public BlockPos getPos() { return pos; }
    }

    /**
     * In Forge this extends MobSpawnEvent and also gives the spawner and spawn type.
     */
    public static class PositionCheck extends Event {
        private final Mob mob;
        private final ServerLevelAccessor level;

        public PositionCheck(Mob mob, ServerLevelAccessor level) {
            this.mob = mob;
            this.level = level;
        }

        public Mob getEntity() { return mob; }
        public ServerLevelAccessor getLevel() { return level; }
    }
}
