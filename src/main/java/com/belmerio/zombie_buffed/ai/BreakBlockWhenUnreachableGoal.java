/*
 * Goal that lets a zombie holding Items.f_42422_ dig or step its way toward a live target it
 * cannot otherwise reach. The start and continue checks share checkBasicConditions and
 * shouldAttemptDigging. findBestBlockToBreak then picks either a block to mine or a climb
 * direction, storing the direction in currentClimbDir as a side effect. Each tick either pushes
 * toward that step or mines targetBlockPos over a time scaled by hardness and DayProgressTracker's
 * multiplier, choosing the next block as soon as one breaks. Per-block counters are reset by the
 * start and stop overrides, and crack progress is sent as -1 whenever a target is dropped.
 */
package com.belmerio.zombie_buffed.ai;

import com.belmerio.zombie_buffed.data.DayProgressTracker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BreakBlockWhenUnreachableGoal extends Goal {

    private final Zombie zombie;

    /**
     * Block being mined; null while climbing or idle. With both this and currentClimbDir null the
     * goal has nothing to do.
     */
    private BlockPos targetBlockPos;
    /**
     * Written only by findBestBlockToBreak, which clears it at the start of every call. Non-null
     * while targetBlockPos is null means the goal is in its climb phase.
     */
    private Direction currentClimbDir;
    private int breakTime;
    /**
     * Last crack stage sent (0..9). -1 means none was sent yet, so the next computed stage is
     * always sent.
     */
    private int lastBreakProgress = -1;

    /**
     * Position seen at the previous updateStuckState call, used to count calls without movement.
     */
    private Vec3 lastPos = Vec3.f_82478_;
    private int stuckTicks = 0;
    /**
     * Ticks spent in the current climb phase; the continue check abandons climbing after 18.
     */
    private int climbMoveTicks = 0;

    public BreakBlockWhenUnreachableGoal(Zombie zombie) {
        this.zombie = zombie;
        // Only Flag.LOOK is registered through m_7021_, even though the tick method also drives
        // movement directly.
        this.m_7021_(EnumSet.of(Flag.LOOK));
    }

    /**
     * Start check: after the shared gate it records movement for stuck detection and, if digging
     * is warranted, searches for work. It succeeds when a block or a climb direction was found.
     */
    @Override
    public boolean m_8036_() {
        if (!checkBasicConditions()) return false;

        LivingEntity target = zombie.m_5448_();

        // The only caller of updateStuckState, so stuckTicks counts start checks rather than
        // ticks.
        updateStuckState();

        if (!shouldAttemptDigging(target)) return false;

        this.targetBlockPos = findBestBlockToBreak(target);

        return this.targetBlockPos != null || this.currentClimbDir != null;
    }

    /**
     * Continue check. A climb phase is kept for up to 18 ticks. A chosen block is kept while it
     * stays breakable and its centre is within squared distance 16 (4 blocks) of the eyes, looser
     * than the 12.25 used when choosing. Otherwise progress for it is sent as -1 and a fresh
     * search runs, resetting counters if a new block is found.
     */
    @Override
    public boolean m_8045_() {
        if (!checkBasicConditions()) return false;

        LivingEntity target = zombie.m_5448_();

        if (zombie.m_217066_(target)) return false;

        if (this.targetBlockPos == null && this.currentClimbDir != null) {
            if (climbMoveTicks < 18) return true;
            this.currentClimbDir = null;
            this.climbMoveTicks = 0;
        }

        if (this.targetBlockPos != null && canBreakBlock(targetBlockPos) && isWithinDigRange(this.targetBlockPos, 16.0)) {
            return true;
        }

        if (this.targetBlockPos != null) {
            // Sends progress -1 for the abandoned position, the same call the tick uses for stages
            // 0..9.
            zombie.m_9236_().m_6801_(zombie.m_19879_(), this.targetBlockPos, -1);
            this.targetBlockPos = null;
        }

        if (!shouldAttemptDigging(target)) return false;

        this.targetBlockPos = findBestBlockToBreak(target);

        if (this.targetBlockPos != null) {
            this.breakTime = 0;
            this.lastBreakProgress = -1;
            return true;
        }

        return this.currentClimbDir != null;
    }

    /**
     * Shared gate: game rule f_46132_ must be on, DayProgressTracker must allow breaking in this
     * level, and the main hand must hold Items.f_42422_. There must also be a living target for
     * which zombie.m_217066_ is false.
     */
    private boolean checkBasicConditions() {
        Level level = zombie.m_9236_();
        if (!level.m_46469_().m_46207_(GameRules.f_46132_)) return false;
        if (!DayProgressTracker.canPickaxeZombiesBreakBlocks(level)) return false;
        if (!zombie.m_21205_().m_150930_(Items.f_42422_)) return false;

        LivingEntity target = zombie.m_5448_();

        return target != null && target.m_6084_() && !zombie.m_217066_(target);
    }

    /**
     * Resets the per-block counters but keeps targetBlockPos and currentClimbDir, which the start
     * check has just chosen.
     */
    @Override
    public void m_8056_() {
        this.breakTime = 0;
        this.lastBreakProgress = -1;
        this.climbMoveTicks = 0;
    }

    /**
     * Sends -1 for any unfinished block and clears every field except stuckTicks and lastPos, so
     * the next search starts fresh.
     */
    @Override
    public void m_8041_() {
        if (this.targetBlockPos != null) {
            zombie.m_9236_().m_6801_(zombie.m_19879_(), this.targetBlockPos, -1);
        }
        this.targetBlockPos = null;
        this.currentClimbDir = null;
        this.breakTime = 0;
        this.lastBreakProgress = -1;
        this.climbMoveTicks = 0;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = zombie.m_5448_();
        if (target == null) return;

        // Climb phase: each tick pushes toward the step and reruns the search. As soon as a block
        // is returned the goal switches to mining it; the search also rewrites currentClimbDir.
        if (this.targetBlockPos == null && this.currentClimbDir != null) {
            climbMoveTicks++;
            stepUpInDirection(this.currentClimbDir);

            BlockPos next = findBestBlockToBreak(target);
            if (next != null) {
                this.targetBlockPos = next;
                this.breakTime = 0;
                this.lastBreakProgress = -1;
                this.climbMoveTicks = 0;
            }
            return;
        }

        if (this.targetBlockPos == null) return;

        Level level = zombie.m_9236_();
        BlockState state = level.m_8055_(this.targetBlockPos);

        // An empty position is skipped here; the continue check then sees canBreakBlock fail and
        // searches again.
        if (state.m_60795_()) return;

        // Walks toward the block's centre column at the zombie's own height with speed 0.7,
        // looking at the block's centre.
        zombie.m_21566_().m_6849_(this.targetBlockPos.m_123341_() + 0.5D,
                zombie.m_20186_(),
                this.targetBlockPos.m_123343_() + 0.5D,
                0.7D);
        zombie.m_21563_().m_24946_(this.targetBlockPos.m_123341_() + 0.5D,
                this.targetBlockPos.m_123342_() + 0.5D,
                this.targetBlockPos.m_123343_() + 0.5D);

        //cracking noise every 5 ticks
        if (this.breakTime % 5 == 0) {
            // breakTime is still 0 on the first tick, so the swing and sound start at once and
            // then repeat every 5 ticks. Volume is (v + 1) / 4 and pitch is 0.8 times that of the
            // block's sound type.
            zombie.m_6674_(InteractionHand.MAIN_HAND);
            SoundType soundType = state.getSoundType(level, this.targetBlockPos, zombie);
            level.m_5594_(null, this.targetBlockPos, soundType.m_56778_(), SoundSource.HOSTILE,
                    (soundType.m_56773_() + 1.0F) / 4.0F, soundType.m_56774_() * 0.8F);
        }

        this.breakTime++;

        float hardness = state.m_60800_(level, this.targetBlockPos);
        // Hardness 1.5 gives 37.5 base ticks; any hardness of 0.6 or less gets the 15-tick floor.
        float baseTicks = Math.max(15.0F, hardness * 25.0F);

        //apply the day-progress break speed multiplier
        double speedMultiplier = DayProgressTracker.getTotalBreakSpeedMultiplier(level);
        // With a multiplier of 1.5, 37.5 base ticks become 25. The 5-tick floor bounds very large
        // multipliers.
        int totalTicksToBreak = Math.max(5, (int) (baseTicks / speedMultiplier));

        // Stage is the elapsed fraction times 10. For example, 10 of 25 ticks gives stage 4, and
        // the cap holds the last tick at 9 instead of 10.
        int progress = Math.min(9, (int) ((float) this.breakTime / totalTicksToBreak * 10.0F));

        if (progress != this.lastBreakProgress) {
            level.m_6801_(zombie.m_19879_(), this.targetBlockPos, progress);
            this.lastBreakProgress = progress;
        }

        if (this.breakTime >= totalTicksToBreak) {
            // Calls m_46953_ with true and the zombie, clears the crack stage, then searches again
            // at once so mining chains without waiting for the continue check. A null result
            // leaves the next continue check to search.
            level.m_46953_(this.targetBlockPos, true, zombie);

            level.m_6801_(zombie.m_19879_(), this.targetBlockPos, -1);
            this.targetBlockPos = null;
            this.breakTime = 0;
            this.lastBreakProgress = -1;
            this.climbMoveTicks = 0;

            this.targetBlockPos = findBestBlockToBreak(target);
        }
    }

    /**
     * Looks at and moves toward the point one block above the adjacent cell in dir, at speed 1.0.
     */
    private void stepUpInDirection(Direction dir) {
        BlockPos stepPos = zombie.m_20183_().m_121945_(dir);

        zombie.m_21563_().m_24946_(
                stepPos.m_123341_() + 0.5D,
                stepPos.m_123342_() + 1.0D,
                stepPos.m_123343_() + 0.5D
        );

        zombie.m_21566_().m_6849_(
                stepPos.m_123341_() + 0.5D,
                stepPos.m_123342_() + 1.0D,
                stepPos.m_123343_() + 0.5D,
                1.0D
        );

        // m_21569_().m_24901_() is triggered only while m_20096_ is true or f_19862_ is set.
        if (zombie.m_20096_() || zombie.f_19862_) {
            zombie.m_21569_().m_24901_();
        }
    }

    /**
     * Counts consecutive calls in which the zombie moved less than 0.05 blocks (squared distance
     * under 0.0025); any larger move resets the count to 0.
     */
    private void updateStuckState() {
        Vec3 currentPos = zombie.m_20182_();
        if (currentPos.m_82557_(this.lastPos) < 0.0025D) stuckTicks++;
        else stuckTicks = 0;
        this.lastPos = currentPos;
    }

    /**
     * Digging is warranted when the target is 0.8 or more above or below, after 15 stuck calls, or
     * when m_21573_ is null. Otherwise it depends on the current path, or on one computed to the
     * target, being missing or failing m_77403_.
     */
    private boolean shouldAttemptDigging(LivingEntity target) {
        double dy = target.m_20186_() - zombie.m_20186_();

        if (Math.abs(dy) >= 0.8D) return true;
        if (stuckTicks >= 15) return true;
        if (zombie.m_21573_() == null) return true;

        Path current = zombie.m_21573_().m_26570_();

        // With no current path, one is computed to the target. Digging is allowed when none
        // results or it does not reach the target.
        if (current == null) current = zombie.m_21573_().m_6570_(target, 1);

        return current == null || !current.m_77403_();
    }

    /**
     * Branches on the vertical gap. If the target is 0.8+ above, it tries: headroom two above the
     * feet; a ready step (sets currentClimbDir, returns null); the head and above-head of an
     * adjacent solid block; the same two blocks one cell further when the near cell is open;
     * finally an isolated block under the target. If the target is 0.8+ below, it tries head,
     * feet, then floor in the two nearest directions, or its own floor when the target is within
     * 1.5 blocks horizontally. Otherwise it tries only head then feet in front.
     */
    private BlockPos findBestBlockToBreak(LivingEntity target) {
        Level level = zombie.m_9236_();
        BlockPos zombieFeet = zombie.m_20183_();
        double dy = target.m_20186_() - zombie.m_20186_();

        // Cleared up front, so a direction from an earlier search never survives one that finds
        // nothing.
        this.currentClimbDir = null;
        List<Direction> sortedDirs = getDirectionsSortedToward(target);

        if (dy >= 0.8D) {
            BlockPos myHeadroom = zombieFeet.m_6630_(2);
            // 12.25 is 3.5 squared, the eye-to-centre reach used for every candidate except the
            // zombie's own floor.
            if (isWithinDigRange(myHeadroom, 12.25D) && canBreakBlock(myHeadroom)) return myHeadroom;

            for (Direction dir : sortedDirs) {
                if (isReadyStepUp(level, zombieFeet, dir)) {
                    this.currentClimbDir = dir;
                    return null;
                }
            }

            for (Direction dir : sortedDirs) {
                BlockPos stepBase = zombieFeet.m_121945_(dir);
                if (!isPassable(level, stepBase)) {
                    BlockPos stepHead = stepBase.m_7494_();
                    BlockPos stepAbove = stepBase.m_6630_(2);

                    if (isWithinDigRange(stepHead, 12.25D) && canBreakBlock(stepHead)) return stepHead;
                    if (isWithinDigRange(stepAbove, 12.25D) && canBreakBlock(stepAbove)) return stepAbove;
                }
            }

            for (Direction dir : sortedDirs) {
                BlockPos oneAhead = zombieFeet.m_121945_(dir);
                // Requires a two-high open cell next to the zombie before looking at the solid
                // block one cell beyond it.
                if (isPassable(level, oneAhead) && isPassable(level, oneAhead.m_7494_())) {
                    BlockPos twoAheadBase = oneAhead.m_121945_(dir);
                    if (!isPassable(level, twoAheadBase)) {
                        BlockPos twoAheadHead = twoAheadBase.m_7494_();
                        BlockPos twoAheadAbove = twoAheadBase.m_6630_(2);

                        if (isWithinDigRange(twoAheadHead, 12.25D) && canBreakBlock(twoAheadHead)) return twoAheadHead;
                        if (isWithinDigRange(twoAheadAbove, 12.25D) && canBreakBlock(twoAheadAbove))
                            return twoAheadAbove;
                    }
                }
            }

            BlockPos pillar = findAntiPillarTarget(target);
            // Only a block with at least 3 passable horizontal neighbours is taken, so a candidate
            // set into a wall is skipped.
            if (pillar != null && isIsolatedPillar(level, pillar)) {
                return pillar;
            }

        } else if (dy <= -0.8D) {
            // subList(0, 2) keeps the two directions whose adjacent cell lies closest to the
            // target.
            for (Direction dir : sortedDirs.subList(0, 2)) {
                BlockPos frontFeet = zombieFeet.m_121945_(dir);
                BlockPos frontHead = frontFeet.m_7494_();
                BlockPos frontBelow = frontFeet.m_7495_();

                if (isWithinDigRange(frontHead, 12.25D) && canBreakBlock(frontHead)) return frontHead;
                if (isWithinDigRange(frontFeet, 12.25D) && canBreakBlock(frontFeet)) return frontFeet;

                // A floor block in front is dug only if the four cells beneath it pass
                // isBelowSafeToDig.
                if (isWithinDigRange(frontBelow, 12.25D) && canBreakBlock(frontBelow) && isBelowSafeToDig(level, frontBelow)) {
                    return frontBelow;
                }
            }

            double horizDistSqr = Math.pow(target.m_20185_() - zombie.m_20185_(), 2) + Math.pow(target.m_20189_() - zombie.m_20189_(), 2);
            // 2.25 is 1.5 squared, matching the allowance in canBreakBlock that lets the zombie
            // break the block under itself.
            if (horizDistSqr <= 2.25D) {
                BlockPos underFeet = zombieFeet.m_7495_();
                if (canBreakBlock(underFeet) && isBelowSafeToDig(level, underFeet)) return underFeet;
            }

        } else {
            for (Direction dir : sortedDirs.subList(0, 2)) {
                BlockPos frontFeet = zombieFeet.m_121945_(dir);
                BlockPos frontHead = frontFeet.m_7494_();

                if (isWithinDigRange(frontHead, 12.25D) && canBreakBlock(frontHead)) return frontHead;
                if (isWithinDigRange(frontFeet, 12.25D) && canBreakBlock(frontFeet)) return frontFeet;
            }
        }

        return null;
    }

    /**
     * A step is ready when there is headroom two above the feet, the adjacent block is not
     * passable, and both cells above that block are passable, so no digging is needed.
     */
    private boolean isReadyStepUp(Level level, BlockPos zombieFeet, Direction dir) {
        if (!isPassable(level, zombieFeet.m_6630_(2))) return false;

        BlockPos stepBase = zombieFeet.m_121945_(dir);
        return !isPassable(level, stepBase) &&
                isPassable(level, stepBase.m_7494_()) &&
                isPassable(level, stepBase.m_6630_(2));
    }

    /**
     * Orders the four horizontal directions by squared distance from each adjacent cell's centre
     * to the target. A target due east puts EAST first, and List.sort is stable, so ties keep the
     * N, S, E, W order.
     */
    private List<Direction> getDirectionsSortedToward(LivingEntity target) {
        List<Direction> dirs = new ArrayList<>(List.of(Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST));
        BlockPos zombieFeet = zombie.m_20183_();

        dirs.sort(Comparator.comparingDouble(dir -> {
            BlockPos next = zombieFeet.m_121945_(dir);
            double dx = (next.m_123341_() + 0.5D) - target.m_20185_();
            double dz = (next.m_123343_() + 0.5D) - target.m_20189_();
            return dx * dx + dz * dz;
        }));
        return dirs;
    }

    private boolean isIsolatedPillar(Level level, BlockPos pos) {
        int nonSolidCount = 0;
        BlockPos[] neighbors = {pos.m_122012_(), pos.m_122019_(), pos.m_122029_(), pos.m_122024_()};

        for (BlockPos neighbor : neighbors) {
            if (isPassable(level, neighbor)) nonSolidCount++;
        }

        return nonSolidCount >= 3;
    }

    /**
     * Scans the columns under two x and two z values taken 0.05 inside the target box's
     * f_82288_/f_82291_ and f_82290_/f_82293_ bounds. It returns the breakable, in-reach block
     * nearest the zombie's eyes.
     */
    private BlockPos findAntiPillarTarget(LivingEntity target) {
        AABB box = target.m_20191_();
        int minY = zombie.m_20183_().m_123342_();
        // Upper bound is the floor of f_82289_ minus 0.1. When it is below the zombie's feet Y,
        // the loop runs zero times and null is returned.
        int maxY = Mth.m_14107_(box.f_82289_ - 0.1D);

        BlockPos bestPillar = null;
        double closestDist = Double.MAX_VALUE;

        double[] xs = {box.f_82288_ + 0.05D, box.f_82291_ - 0.05D};
        double[] zs = {box.f_82290_ + 0.05D, box.f_82293_ - 0.05D};

        for (double x : xs) {
            for (double z : zs) {
                int bx = Mth.m_14107_(x);
                int bz = Mth.m_14107_(z);

                for (int by = minY; by <= maxY; by++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    if (isWithinDigRange(pos, 12.25D) && canBreakBlock(pos)) {
                        double dist = zombie.m_146892_().m_82557_(Vec3.m_82512_(pos));
                        if (dist < closestDist) {
                            closestDist = dist;
                            bestPillar = pos;
                        }
                    }
                }
            }
        }
        return bestPillar;
    }

    /**
     * Checks the four cells below targetPos. It rejects if any is below m_141937_, holds fluid
     * tagged f_13132_, or carries block tag f_13076_ or f_13087_.
     */
    private boolean isBelowSafeToDig(Level level, BlockPos targetPos) {
        int airCount = 0;
        for (int dy = 1; dy <= 4; dy++) {
            BlockPos checkPos = targetPos.m_6625_(dy);

            // Positions below the lowest build height count as unsafe.
            if (checkPos.m_123342_() < level.m_141937_()) return false;

            BlockState state = level.m_8055_(checkPos);
            if (state.m_60819_().m_205070_(FluidTags.f_13132_) ||
                    state.m_204336_(BlockTags.f_13076_) ||
                    state.m_204336_(BlockTags.f_13087_)) {
                return false;
            }

            if (state.m_60795_()) airCount++;
        }
        // All four cells being air also rejects the dig, so a floor above a drop of four or more
        // is kept.
        return airCount < 4;
    }

    /**
     * A position counts as passable when its state is air or its m_60812_ shape is m_83281_.
     */
    private boolean isPassable(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60795_() || state.m_60812_(level, pos).m_83281_();
    }

    private boolean isWithinDigRange(BlockPos pos, double maxDistSqr) {
        return zombie.m_146892_().m_82557_(Vec3.m_82512_(pos)) <= maxDistSqr;
    }

    /**
     * Decides whether a single position may be mined. It refuses the zombie's own floor unless the
     * target is directly below, and refuses air, fluid-holding blocks, hardness outside 0..50, and
     * positions that isPassable's shape test would accept.
     */
    private boolean canBreakBlock(BlockPos pos) {
        Level level = zombie.m_9236_();
        BlockPos zombieFeet = zombie.m_20183_();
        LivingEntity target = zombie.m_5448_();

        if (target != null) {
            double horizDistSqr = Math.pow(target.m_20185_() - zombie.m_20185_(), 2) + Math.pow(target.m_20189_() - zombie.m_20189_(), 2);
            // Directly below means at least 0.8 lower and within 1.5 blocks horizontally (2.25
            // squared).
            boolean isPlayerDirectlyBelow = target.m_20186_() <= zombie.m_20186_() - 0.8D && horizDistSqr <= 2.25D;

            // Only dig the block under its own feet when the target is directly below
            if (!isPlayerDirectlyBelow && pos.equals(zombieFeet.m_7495_())) {
                return false;
            }
        } else {
            // Standard protection: do not break underneath self if no target
            if (pos.equals(zombieFeet.m_7495_())) return false;
        }

        BlockState state = level.m_8055_(pos);
        // Air and any block whose fluid state is not m_76178_ are rejected.
        if (state.m_60795_() || !state.m_60819_().m_76178_()) return false;

        float hardness = state.m_60800_(level, pos);

        // ignore unbreakable and very hard blocks
        if (hardness < 0.0F || hardness > 50.0F) return false;

        // A block whose m_60812_ shape is m_83281_ is not mined, the inverse of isPassable's shape
        // test.
        return !state.m_60812_(level, pos).m_83281_();
    }

}
