/*
 * Turns the level's time value into a whole day number and derives stepped tiers from it, each
 * tier being the day number divided by an interval read from ModConfig. The tiers are scaled by
 * per-tier amounts into extra health, extra attack damage, a break-speed multiplier and a
 * shrinking spawn interval. Every method is static and keeps no state, and config is read again on
 * each call, so a tier rises as soon as the day number reaches the next multiple of its interval.
 */
package com.belmerio.zombie_buffed.data;

import com.belmerio.zombie_buffed.config.ModConfig;

import net.minecraft.world.level.Level;

public class DayProgressTracker {
    private static final long TICKS_PER_DAY = 24_000L;

    /**
     * A null level and negative time values both give day 0, so day 0 covers values 0 to 23,999; a
     * value of 50,000 gives day 2.
     */
    public static int getCurrentDay(Level level) {
        if (level == null) return 0;
        long dayTime = Math.max(0L, level.m_46468_());
        return (int) (dayTime / TICKS_PER_DAY);
    }

    public static boolean canPickaxeZombiesBreakBlocks(Level level) {
        return getCurrentDay(level) >= ModConfig.getPickaxeBreakStartDay();
    }

    public static int getHpBuffTier(Level level) {
        int interval = ModConfig.getHpBuffIntervalDays();
        // An interval of zero or less turns the buff off (tier 0) and keeps the division by zero
        // from happening; with an interval of 5, day 12 gives tier 2. The other tier methods below
        // follow the same rule.
        if (interval <= 0) return 0;
        return getCurrentDay(level) / interval;
    }

    public static double getExtraMaxHealth(Level level) {
        return getHpBuffTier(level) * ModConfig.getHpBuffAmount();
    }

    public static int getAtkBuffTier(Level level) {
        int interval = ModConfig.getAtkBuffIntervalDays();
        if (interval <= 0) return 0;
        return getCurrentDay(level) / interval;
    }

    public static double getExtraAttackDamage(Level level) {
        return getAtkBuffTier(level) * ModConfig.getAtkBuffAmount();
    }

    public static int getBreakSpeedBuffTier(Level level) {
        int interval = ModConfig.getBreakSpeedBuffIntervalDays();
        if (interval <= 0) return 0;
        return getCurrentDay(level) / interval;
    }

    /**
     * With base 1.0, a bonus of 0.25 per tier and tier 3, the total is 1.75.
     */
    public static double getTotalBreakSpeedMultiplier(Level level) {
        double baseMultiplier = ModConfig.getBreakSpeedMultiplier();
        int tier = getBreakSpeedBuffTier(level);
        double bonusPerTier = ModConfig.getBreakSpeedBuffAmount();
        
        // 基础乘数 + 每一级增加的乘数
        double total = baseMultiplier + (tier * bonusPerTier);
        
        // 避免因为负数配置导致破坏速度变为负值或0，至少给个最小值（如0.05，即速度慢20倍，但依然能破坏）
        return Math.max(0.05, total);
    }

    public static int getDaySpawnUpgradeTier(Level level) {
        int intervalDays = ModConfig.getDaySpawnUpgradeIntervalDays();
        if (intervalDays <= 0) return 0;
        return getCurrentDay(level) / intervalDays;
    }

    public static int getCurrentDaySpawnIntervalTicks(Level level) {
        int startInterval = ModConfig.getDaySpawnStartIntervalTicks();
        int tier = getDaySpawnUpgradeTier(level);
        int reductionPerTier = ModConfig.getDaySpawnUpgradeAmountTicks();
        // With a start of 400 ticks, a reduction of 60 and tier 7, the result is -20, which the
        // floor raises to 40. onLevelTick uses this value as a modulus, and the floor keeps it
        // positive.
        int currentInterval = startInterval - (tier * reductionPerTier);
        return Math.max(40, currentInterval);
    }
}
