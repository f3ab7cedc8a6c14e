/*
 * Places a zombie with a pickaxe beside a survival player it cannot reach, then ticks the level to
 * see which blocks get cracked and broken, read back through the stub level's crackAt and
 * brokenBy. Each test builds its own level through level(day). That method turns off the game rule
 * which DaytimeSpawnTest shows stops packs, so the placed zombie stays the only one.
 * TestHost.restore after each test undoes any config a test changed.
 */
package com.belmerio.zombie_buffed.ai;

import static com.belmerio.zombie_buffed.ZombieBuffedExample.addPlayer;
import static com.belmerio.zombie_buffed.ZombieBuffedExample.addZombie;
import static com.belmerio.zombie_buffed.ZombieBuffedExample.flatLevel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belmerio.zombie_buffed.TestHost;
import com.belmerio.zombie_buffed.config.ModConfig;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BreakBlockWhenUnreachableGoalTest {

    /**
     * This is the second block of the pillar, at y 2. The zombie standing at y 1 breaks it before
     * the block above it, and the tests expect the block at y 1 to stay.
     */
    private static final BlockPos STEP_HEAD = new BlockPos(1, 2, 0);

    @AfterEach
    void restore() { TestHost.restore(); }

    private static ServerLevel level(int day) {
        TestHost.load();
        ServerLevel level = flatLevel(day, 8);
        level.m_46469_().set(GameRules.f_46134_, false);
        return level;
    }

    /** A player on a pillar of three blocks at x 1, and a zombie at its foot. */
    private static Zombie pillarBeside(ServerLevel level, Block block, boolean pickaxe) {
        for (int y = 1; y <= 3; y++) level.setBlock(new BlockPos(1, y, 0), block);
        addPlayer(level, 1.5, 4, 0.5);
        return addZombie(level, 0.5, 1, 0.5, pickaxe);
    }

    /**
     * Counts ticks until the block at pos turns to air. The 200 cap ends the loop for a block that
     * never breaks, so a result of 200 means it stayed.
     */
    private static int ticksToBreak(ServerLevel level, BlockPos pos) {
        int ticks = 0;
        while (!level.m_8055_(pos).m_60795_() && ticks < 200) {
            level.tick();
            ticks++;
        }
        return ticks;
    }

    @Test
    void aPickaxeZombieBreaksThePillarUnderItsTarget() {
        ServerLevel level = level(20);
        Zombie zombie = pillarBeside(level, Blocks.DIRT, true);
        // After nine ticks at day 20 the dirt still stands with crack 9, and the tenth tick breaks
        // it, so day-20 dirt takes 10 ticks. crackAt then reads -1, the value for a block with no
        // crack.
        for (int i = 0; i < 9; i++) level.tick();
        assertEquals(Blocks.DIRT.state, level.m_8055_(STEP_HEAD));
        assertEquals(9, level.crackAt(STEP_HEAD));
        level.tick();
        assertTrue(level.m_8055_(STEP_HEAD).m_60795_());
        assertEquals(-1, level.crackAt(STEP_HEAD));
        // The block above starts again from zero and also needs 10 ticks.
        assertEquals(10, ticksToBreak(level, new BlockPos(1, 3, 0)));
        assertEquals(List.of(STEP_HEAD, new BlockPos(1, 3, 0)), level.brokenBy(zombie));
    }

    @Test
    void nothingBreaksBeforeTheStartDayWithoutGriefingWithoutAPickaxeOrInBedrock() {
        ServerLevel early = level(19);
        ServerLevel noGriefing = level(20);
        noGriefing.m_46469_().set(GameRules.f_46132_, false);
        ServerLevel noPickaxe = level(20);
        ServerLevel bedrock = level(20);
        pillarBeside(early, Blocks.DIRT, true);
        pillarBeside(noGriefing, Blocks.DIRT, true);
        pillarBeside(noPickaxe, Blocks.DIRT, false);
        pillarBeside(bedrock, Blocks.BEDROCK, true);
        for (ServerLevel level : List.of(early, noGriefing, noPickaxe, bedrock)) {
            for (int i = 0; i < 60; i++) level.tick();
            assertEquals(-1, level.crackAt(STEP_HEAD));
            // get(0) takes the first zombie the level lists, which is the one pillarBeside placed,
            // because packs are off.
            assertTrue(level.brokenBy(level.m_45976_(Zombie.class, null).get(0)).isEmpty());
        }
    }

    @Test
    void theBreakTimeFollowsTheDaysMultiplier() {
        // Moving the start day to 0 lets a day-0 zombie break blocks at all. The setting also
        // stays in force for the day-20 half, because restore runs only after the test.
        TestHost.set(ModConfig.PICKAXE_BREAK_START_DAY, 0);
        ServerLevel dayZero = level(0);
        pillarBeside(dayZero, Blocks.STONE, true);
        assertEquals(37, ticksToBreak(dayZero, STEP_HEAD));

        TestHost.set(ModConfig.BREAK_SPEED_MULTIPLIER, 3.0);
        ServerLevel fast = level(20);
        pillarBeside(fast, Blocks.DIRT, true);
        // Setting the multiplier to 3.0 brings day-20 dirt down to 5 ticks, from the 10 seen in
        // the first test.
        assertEquals(5, ticksToBreak(fast, STEP_HEAD));
    }

    /** A zombie on a stone floor 2 blocks round it at floorY, over underFloor, its target below it. */
    private static List<BlockPos> brokenFromFloor(Block underFloor, int floorY) {
        ServerLevel level = level(20);
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.setBlock(new BlockPos(x, floorY, z), Blocks.STONE);
                // Fills y 1 to floorY - 1 under the floor, above the stone layer that flatLevel
                // lays at y 0. With AIR this changes nothing.
                for (int y = 1; y < floorY; y++) level.setBlock(new BlockPos(x, y, z), underFloor);
            }
        }
        addPlayer(level, 0.5, 1, 4.5);
        Zombie zombie = addZombie(level, 0.5, floorY + 1, 0.5, true);
        for (int i = 0; i < 200; i++) level.tick();
        return level.brokenBy(zombie);
    }

    @Test
    void itDigsDownOnlyWhereTheDropIsSafe() {
        // With the floor at y 4, the zombie stands at y 5 and would drop 4 blocks to y 1. The
        // first block it breaks is (0, 4, 1), the floor block next to it on the player's side.
        // With the floor at y 5 the drop is 5 blocks and nothing breaks; lava under the floor
        // stops it as well.
        assertEquals(new BlockPos(0, 4, 1), brokenFromFloor(Blocks.AIR, 4).get(0));
        assertEquals(List.of(), brokenFromFloor(Blocks.AIR, 5));
        assertEquals(List.of(), brokenFromFloor(Blocks.LAVA, 4));
    }
}
