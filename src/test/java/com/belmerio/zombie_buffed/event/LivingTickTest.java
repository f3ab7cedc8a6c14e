/*
 * Ticks a day-0 flat overworld with spawning off to check three per-tick behaviours of zombies: no
 * sunburn while PREVENT_SUNBURN holds, fire from lava that lasts after the zombie leaves it, and
 * targeting through walls. The persistent flags was_on_fire and from_fire_source show what
 * happened.
 */
package com.belmerio.zombie_buffed.event;

import static com.belmerio.zombie_buffed.ZombieBuffedExample.addPlayer;
import static com.belmerio.zombie_buffed.ZombieBuffedExample.addZombie;
import static com.belmerio.zombie_buffed.ZombieBuffedExample.flatLevel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belmerio.zombie_buffed.TestHost;
import com.belmerio.zombie_buffed.config.ModConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LivingTickTest {

    @AfterEach
    void restore() { TestHost.restore(); }

    private static ServerLevel level() {
        TestHost.load();
        ServerLevel level = flatLevel(0, 12);
        level.m_46469_().set(GameRules.f_46134_, false);
        return level;
    }

    @Test
    void zombiesNeverBurnInTheSunUnlessTheOptionIsOff() {
        ServerLevel level = level();
        Zombie zombie = addZombie(level, 0.5, 1, 0.5, false);
        // Checking the flag on every one of the 300 ticks means a single lit tick fails the test.
        for (int i = 0; i < 300; i++) {
            level.tick();
            assertFalse(zombie.getPersistentData().m_128471_("was_on_fire"));
        }

        TestHost.set(ModConfig.PREVENT_SUNBURN, false);
        level.tick();
        level.tick();
        assertTrue(zombie.getPersistentData().m_128471_("was_on_fire"));
        // Two ticks after the option is turned off, the zombie is burning with 158 fire ticks
        // left.
        assertEquals(158, zombie.m_20094_());
    }

    @Test
    void fireFromLavaBurnsOnAfterTheZombieStepsOut() {
        ServerLevel level = level();
        // The stone roof at y 3 over x 0 to 2 covers both the lava spot and the spot the zombie is
        // moved to.
        for (int x = 0; x <= 2; x++) level.setBlock(new BlockPos(x, 3, 0), Blocks.STONE);
        level.setBlock(new BlockPos(0, 1, 0), Blocks.LAVA);
        Zombie zombie = addZombie(level, 0.5, 1, 0.5, false);
        level.tick();
        level.tick();
        zombie.m_7678_(2.5, 1, 0.5, 0, 0);
        for (int i = 0; i < 100; i++) level.tick();
        // After 100 ticks out of the lava it still has 60 fire ticks and is marked as set alight
        // by a fire source.
        assertEquals(60, zombie.m_20094_());
        assertTrue(zombie.getPersistentData().m_128471_("from_fire_source"));
    }

    @Test
    void zombiesLockOntoTheNearestSurvivalPlayerThroughWalls() {
        ServerLevel level = level();
        // The wall at x 3, y 1 to 3, z -2 to 2 stands between the zombie at x 0.5 and every player
        // placed east of it.
        for (int y = 1; y <= 3; y++) {
            for (int z = -2; z <= 2; z++) level.setBlock(new BlockPos(3, y, z), Blocks.STONE);
        }
        Zombie zombie = addZombie(level, 0.5, 1, 0.5, false);
        Player creative = addPlayer(level, 5.5, 1, 0.5);
        creative.creative = true;
        Player spectator = addPlayer(level, 6.5, 1, 0.5);
        spectator.spectator = true;
        level.tick();
        // The creative and spectator players are skipped, so there is no target yet.
        assertNull(zombie.m_5448_());

        Player survivor = addPlayer(level, 8.5, 1, 0.5);
        level.tick();
        assertSame(survivor, zombie.m_5448_());

        // A living target within follow range is kept even when another player comes nearer.
        addPlayer(level, -1.5, 1, 0.5);
        level.tick();
        assertSame(survivor, zombie.m_5448_());

        // With the option off, the new zombie at z 2.5 gets no target at all, not even the
        // unwalled player at x -1.5.
        TestHost.set(ModConfig.CAN_SEE_THROUGH_WALL, false);
        Zombie blind = addZombie(level, 0.5, 1, 2.5, false);
        level.tick();
        assertNull(blind.m_5448_());
    }
}
