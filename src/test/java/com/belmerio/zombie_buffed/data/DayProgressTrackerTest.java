/*
 * Checks how DayProgressTracker turns a level's day time into a day number, and into the tiered
 * buffs and spawn interval that the other tests rely on.
 */
package com.belmerio.zombie_buffed.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belmerio.zombie_buffed.TestHost;
import com.belmerio.zombie_buffed.config.ModConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DayProgressTrackerTest {

    @AfterEach
    void restore() { TestHost.restore(); }

    private static ServerLevel levelAt(long dayTime) {
        ServerLevel level = new ServerLevel(Level.f_46428_, 0L);
        level.dayTime = dayTime;
        return level;
    }

    @Test
    void daysCountWholeDaysAndTiersDivideThemByTheirInterval() {
        TestHost.load();
        // 50 000 ticks is 2.08 days, rounded down to day 2. A time of -5 gives day 0 rather than a
        // negative day.
        assertEquals(2, DayProgressTracker.getCurrentDay(levelAt(50_000L)));
        assertEquals(0, DayProgressTracker.getCurrentDay(levelAt(-5L)));

        ServerLevel day20 = levelAt(20 * 24_000L);
        assertEquals(16.0, DayProgressTracker.getExtraMaxHealth(day20));
        assertEquals(2.0, DayProgressTracker.getExtraAttackDamage(day20));
        assertEquals(1.4, DayProgressTracker.getTotalBreakSpeedMultiplier(day20), 1e-9);
        assertEquals(160, DayProgressTracker.getCurrentDaySpawnIntervalTicks(day20));

        // Intervals of 0 switch the tiers off, giving no extra health, a multiplier of 1.0 and an
        // interval of 240 ticks, which is what day 20's 160 was reduced from.
        TestHost.set(ModConfig.HP_BUFF_INTERVAL_DAYS, 0);
        TestHost.set(ModConfig.BREAK_SPEED_BUFF_INTERVAL_DAYS, 0);
        TestHost.set(ModConfig.DAY_SPAWN_UPGRADE_INTERVAL_DAYS, 0);
        assertEquals(0.0, DayProgressTracker.getExtraMaxHealth(day20));
        assertEquals(1.0, DayProgressTracker.getTotalBreakSpeedMultiplier(day20));
        assertEquals(240, DayProgressTracker.getCurrentDaySpawnIntervalTicks(day20));
    }

    @Test
    void theSpawnIntervalNeverFallsUnderForty() {
        // This test needs no load() call, because TestHost.set is the first use of TestHost and
        // its static block loads the mod. An upgrade of 500 cuts more than the whole 240, and the
        // interval stops at 40.
        TestHost.set(ModConfig.DAY_SPAWN_UPGRADE_AMOUNT_TICKS, 500);
        assertEquals(40, DayProgressTracker.getCurrentDaySpawnIntervalTicks(levelAt(20 * 24_000L)));
    }
}
