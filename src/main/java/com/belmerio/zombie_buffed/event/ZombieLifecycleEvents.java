/*
 * Forge event handlers that change how zombies behave. Each handler returns early when m_5776_()
 * is true. When a zombie joins a level it gets its buffs and a single
 * BreakBlockWhenUnreachableGoal. On every tick the zombie's fire state is tracked in persistent
 * data, so that fire not traced to a fire source can be cleared, and it may pick a new player
 * target. When ModConfig allows daytime spawning, the spawn-check handlers force ALLOW results,
 * and the level tick handler places small zombie packs around players at intervals. The timing and
 * size of those packs come from DayProgressTracker tiers.
 */
package com.belmerio.zombie_buffed.event;

import com.belmerio.zombie_buffed.ZombieBuffed;
import com.belmerio.zombie_buffed.ai.BreakBlockWhenUnreachableGoal;
import com.belmerio.zombie_buffed.attribute.ZombieBuffApplier;
import com.belmerio.zombie_buffed.config.ModConfig;
import com.belmerio.zombie_buffed.data.DayProgressTracker;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = ZombieBuffed.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ZombieLifecycleEvents {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_()) return;
        if (event.getEntity() instanceof Zombie zombie) {
            ZombieBuffApplier.applyAllBuffs(zombie);
            // The goal list is checked first because the event fires on every join, and that keeps
            // a zombie from holding two copies of the goal; the goal is added at priority 1.
            boolean hasGoal = zombie.f_21345_.m_148105_().stream()
                    .anyMatch(wrappedGoal -> wrappedGoal.m_26015_() instanceof BreakBlockWhenUnreachableGoal);
            if (!hasGoal) {
                zombie.f_21345_.m_25352_(1, new BreakBlockWhenUnreachableGoal(zombie));
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        Level level = event.getEntity().m_9236_();
        if (level.m_5776_()) return;

        if (event.getEntity() instanceof Zombie zombie) {
            BlockPos pos = zombie.m_20183_();
            BlockState stateAtPos = level.m_8055_(pos);
            
            // 检查是否处于火焰或岩浆中
            boolean standingInFireOrLava = zombie.m_20077_() || stateAtPos.m_60713_(Blocks.f_50083_) || stateAtPos.m_60713_(Blocks.f_50084_);
            
            // 获取NBT标签
            CompoundTag tag = zombie.getPersistentData();
            // was_on_fire holds the previous tick's burning state, so a fire that starts this tick
            // can be told apart from one that was already burning.
            boolean wasOnFire = tag.m_128471_("was_on_fire");
            boolean isOnFireNow = zombie.m_20094_() > 0;

            // 如果处于火场中，记录为“由火焰点燃”
            if (standingInFireOrLava) {
                // The flag stays set while the zombie keeps burning after it leaves the fire. It
                // clears only once the zombie is out of the source and no longer burning.
                tag.m_128379_("from_fire_source", true);
            } else if (!isOnFireNow) {
                // 没火了且不在火里，重置
                tag.m_128379_("from_fire_source", false);
            }

            // 判定是否由火源引起
            boolean fromFireSource = tag.m_128471_("from_fire_source");

            // 核心逻辑：如果开启了预防日照伤害，且不是由火源引起的火焰
            if (ModConfig.preventSunburn()) {
                // Only a fire that started on this tick, was not traced to a fire source, and
                // happens while level.m_46461_() and level.m_45527_(pos) both hold is cleared. A
                // fire carried over from an earlier tick is left alone.
                if (!wasOnFire && !fromFireSource && isOnFireNow && level.m_46461_() && level.m_45527_(pos)) {
                    zombie.m_7311_(0);
                    zombie.m_20095_();
                    // With the local flag reset, was_on_fire is stored as false. A fire under the
                    // same conditions on the next tick then counts as new again and is cleared as
                    // well.
                    isOnFireNow = false;
                }
            }

            tag.m_128379_("was_on_fire", isOnFireNow);

            if (ModConfig.canSeeThroughWall()) {
                tickWallHackTargeting(zombie, level);
            }
        }
    }

    private static void tickWallHackTargeting(Zombie zombie, Level level) {
        // A living target stays when it is within followRange. The squared distance is compared
        // with followRange squared, so no square root is needed.
        if (zombie.m_5448_() != null && zombie.m_5448_().m_6084_()) {
            double distSqr = zombie.m_20280_(zombie.m_5448_());
            double followRange = zombie.m_21133_(Attributes.f_22277_);
            if (distSqr <= followRange * followRange) {
                return;
            }
        }

        double detectRange = ModConfig.getDetectRange();
        // The filter drops players for which m_5833_() or m_7500_() is true and keeps only those
        // where m_6084_() holds. If no player qualifies within detectRange, the zombie keeps its
        // current target, even a distant one.
        Player nearestPlayer = level.m_5788_(
                zombie.m_20185_(), zombie.m_20186_(), zombie.m_20189_(),
                detectRange,
                entity -> entity instanceof Player player
                        && !player.m_5833_()
                        && !player.m_7500_()
                        && player.m_6084_()
        );

        if (nearestPlayer != null) {
            zombie.m_6710_(nearestPlayer);
        }
    }

    @SubscribeEvent
    public static void onSpawnPlacementCheck(MobSpawnEvent.SpawnPlacementCheck event) {
        if (!ModConfig.allowDaytimeSpawn()) return;

        EntityType<?> type = event.getEntityType();
        // Only these four entity types are handled, and they are compared by identity.
        if (type != EntityType.f_20501_ && type != EntityType.f_20458_ && type != EntityType.f_20562_ && type != EntityType.f_20530_) {
            return;
        }

        ServerLevelAccessor level = event.getLevel();
        if (level.m_46791_() == Difficulty.PEACEFUL) return;

        BlockPos pos = event.getPos();
        BlockPos below = pos.m_7495_();

        // ALLOW is set only when the block below accepts the type through m_60643_ and the fluid
        // state at the position is empty. Otherwise the event result is left as it was.
        if (level.m_8055_(below).m_60643_(level, below, type)
                && level.m_6425_(pos).m_76178_()) {
            event.setResult(Event.Result.ALLOW);
        }
    }

    @SubscribeEvent
    public static void onZombiePositionCheck(MobSpawnEvent.PositionCheck event) {
        if (!ModConfig.allowDaytimeSpawn()) return;

        if (event.getEntity() instanceof Zombie zombie) {
            ServerLevelAccessor level = event.getLevel();
            if (level.m_46791_() == Difficulty.PEACEFUL) return;

            // These are the same two checks the periodic spawner makes before it adds a zombie.
            if (level.m_45784_(zombie) && level.m_45786_(zombie)) {
                event.setResult(Event.Result.ALLOW);
            }
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        // Spawning runs once per level tick in the END phase. The returns below limit it to the
        // level equal to Level.f_46428_ while m_46461_() holds, the difficulty is not peaceful,
        // and the GameRules.f_46134_ rule is on.
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_()) return;
        if (!ModConfig.allowDaytimeSpawn()) return;
        if (!(event.level instanceof ServerLevel level)) return;
        if (level.m_46472_() != Level.f_46428_ || !level.m_46461_() || level.m_46791_() == Difficulty.PEACEFUL) {
            return;
        }
        if (!level.m_46469_().m_46207_(GameRules.f_46134_)) {
            return;
        }

        int spawnInterval = DayProgressTracker.getCurrentDaySpawnIntervalTicks(level);
        // With an interval of 200, spawning runs when m_46467_() reads 200, 400, 600 and so on.
        // The interval is never below 40, so the modulus is never zero.
        if (level.m_46467_() % spawnInterval != 0) return;

        RandomSource random = level.m_213780_();
        int hpTier = DayProgressTracker.getHpBuffTier(level);
        // The cap per player grows by two for each health tier and stops at 20. Tier 0 gives 8,
        // tier 3 gives 14, and tier 6 or higher gives 20.
        int maxSurfaceZombiesNearPlayer = Math.min(20, 8 + (hpTier * 2));
        for (Player player : level.m_6907_()) {
            if (player.m_5833_()) {
                continue;
            }

            // Every Zombie within 64 blocks horizontally and 32 vertically of the player is
            // counted. The cap is checked before a pack spawns, so a pack can push the count past
            // it; for example, 19 zombies plus a pack of 3 makes 22.
            AABB checkBox = player.m_20191_().m_82377_(64.0D, 32.0D, 64.0D);
            int nearbyZombies = level.m_45976_(Zombie.class, checkBox).size();
            if (nearbyZombies >= maxSurfaceZombiesNearPlayer) {
                continue;
            }

            double angle = random.m_188500_() * Math.PI * 2.0D;
            // The spawn column is set at a random angle, at a distance of 24 plus 24 times a
            // second random value, and then floored to block coordinates.
            double distance = 24.0D + random.m_188500_() * 24.0D;
            int spawnX = Mth.m_14107_(player.m_20185_() + Math.cos(angle) * distance);
            int spawnZ = Mth.m_14107_(player.m_20189_() + Math.sin(angle) * distance);

            BlockPos surfacePos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, new BlockPos(spawnX, 0, spawnZ));
            BlockPos groundPos = surfacePos.m_7495_();
            // If the top of the column fails m_46749_, m_45527_, the empty-fluid check or the
            // ground check below it, this player is skipped until the next interval.
            if (!level.m_46749_(surfacePos) || !level.m_45527_(surfacePos) || !level.m_6425_(surfacePos).m_76178_()) {
                continue;
            }
            if (!level.m_8055_(groundPos).m_60643_(level, groundPos, EntityType.f_20501_)) {
                continue;
            }

            int atkTier = DayProgressTracker.getAtkBuffTier(level);
            // The bound passed to m_188503_ is min(3, 1 + atkTier): it is 1 at tier 0, 2 at tier
            // 1, and 3 from tier 2 upward.
            int packSize = 1 + random.m_188503_(Math.min(3, 1 + atkTier));
            for (int i = 0; i < packSize; ++i) {
                // Each pack member is offset by m_188503_(5) - 2 on x and z and snapped again to
                // the heightmap. Only the m_45784_ and m_45786_ checks below are made at this new
                // position.
                BlockPos offsetPos = surfacePos.m_7918_(random.m_188503_(5) - 2, 0, random.m_188503_(5) - 2);
                BlockPos actualPos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, offsetPos);
                
                Zombie zombie = EntityType.f_20501_.m_20615_(level);
                // A null zombie skips only this member, and the rest of the pack is still placed.
                if (zombie == null) continue;
                
                zombie.m_7678_(actualPos.m_123341_() + 0.5D, actualPos.m_123342_(), actualPos.m_123343_() + 0.5D, random.m_188501_() * 360.0F, 0.0F);
                if (level.m_45784_(zombie) && level.m_45786_(zombie)) {
                    // Members that fail either check are dropped without notice. Those that pass
                    // get m_6518_ with the NATURAL spawn type before m_7967_ is called.
                    zombie.m_6518_(level, level.m_6436_(actualPos), MobSpawnType.NATURAL, null, null);
                    level.m_7967_(zombie);
                }
            }
        }
    }
}
