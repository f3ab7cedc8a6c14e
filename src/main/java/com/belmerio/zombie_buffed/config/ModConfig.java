/*
 * Declares the mod's settings as one Forge config spec. A static initializer opens nested sections
 * with push and defines each value with a default, plus an allowed range for numbers. It closes
 * each section with pop and finally builds SPEC. The static getters read current values on demand.
 * ZombieBuffApplier reads the detect range, both equipment chances and the boots speed bonus
 * through them each time it buffs a zombie.
 */
package com.belmerio.zombie_buffed.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {

    /**
     * Shared builder. Every push must be matched by a pop before build, or later sections end up
     * nested in the wrong place.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned once, at the very end of the static block.
     */
    public static final ForgeConfigSpec SPEC;

    // Spawning & Basic Behavior
    public static final ForgeConfigSpec.BooleanValue ALLOW_DAYTIME_SPAWN;
    public static final ForgeConfigSpec.BooleanValue PREVENT_SUNBURN;
    /**
     * Compared against a random number in rollSpecialEquipment; 0.0 never hands out a pickaxe.
     */
    public static final ForgeConfigSpec.DoubleValue WOODEN_PICKAXE_CHANCE;
    public static final ForgeConfigSpec.IntValue PICKAXE_BREAK_START_DAY;
    public static final ForgeConfigSpec.DoubleValue RED_BOOTS_CHANCE;
    /**
     * Used as a MULTIPLY_BASE amount on movement speed, so 0.5 adds half the base speed, while 0.0
     * adds no modifier at all.
     */
    public static final ForgeConfigSpec.DoubleValue RED_BOOTS_SPEED_BONUS;

    // 昼間スポーンロジック (ティック単位)
    public static final ForgeConfigSpec.IntValue DAY_SPAWN_START_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue DAY_SPAWN_UPGRADE_INTERVAL_DAYS;
    public static final ForgeConfigSpec.IntValue DAY_SPAWN_UPGRADE_AMOUNT_TICKS;

    // ゾンビ時間強化 (日数ベース)
    public static final ForgeConfigSpec.IntValue HP_BUFF_INTERVAL_DAYS;
    public static final ForgeConfigSpec.DoubleValue HP_BUFF_AMOUNT;
    public static final ForgeConfigSpec.IntValue ATK_BUFF_INTERVAL_DAYS;
    public static final ForgeConfigSpec.DoubleValue ATK_BUFF_AMOUNT;

    // 破壊速度 (時間強化)
    public static final ForgeConfigSpec.DoubleValue BREAK_SPEED_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue BREAK_SPEED_BUFF_INTERVAL_DAYS;
    public static final ForgeConfigSpec.DoubleValue BREAK_SPEED_BUFF_AMOUNT;

    // 探知範囲
    public static final ForgeConfigSpec.DoubleValue DETECT_RANGE;
    public static final ForgeConfigSpec.BooleanValue CAN_SEE_THROUGH_WALL;

    static {
        // Outer section. Every setting below sits inside it, and it is popped only after the last
        // inner section closes.
        BUILDER.push("Zombie Buffed Configuration");

        BUILDER.push("Spawn and Equipment Settings");
        // define with a boolean gives a BooleanValue with no range, while defineInRange values are
        // bounded; Forge's validation falls back to the default when a stored value is out of
        // range.
        ALLOW_DAYTIME_SPAWN = BUILDER
                .comment("Allow zombies to spawn naturally during the daytime.")
                .define("allowDaytimeSpawn", true);

        PREVENT_SUNBURN = BUILDER
                .comment("Prevent zombies from burning in direct sunlight.")
                .define("preventSunburn", true);

        WOODEN_PICKAXE_CHANCE = BUILDER
                .comment("Chance (0.0 to 1.0) for a spawned zombie to hold a Wooden Pickaxe (Default: 0.15 = 15%).")
                .defineInRange("woodenPickaxeChance", 0.15, 0.0, 1.0);

        PICKAXE_BREAK_START_DAY = BUILDER
                .comment("The in-game day from which pickaxe zombies are allowed to break blocks (Default: 20).")
                .defineInRange("pickaxeBreakStartDay", 20, 0, 100000);

        RED_BOOTS_CHANCE = BUILDER
                .comment("Chance (0.0 to 1.0) for a spawned zombie to wear Red Dyed Leather Boots (Default: 0.10 = 10%).")
                .defineInRange("redBootsChance", 0.10, 0.0, 1.0);

        RED_BOOTS_SPEED_BONUS = BUILDER
                .comment("Movement speed multiplier bonus for zombies wearing Red Leather Boots (Default: 0.50 = +50%).")
                .defineInRange("redBootsSpeedBonus", 0.50, 0.0, 10.0);
        // Each pop closes the section opened just before it; seven pushes and seven pops balance
        // here.
        BUILDER.pop();

        BUILDER.push("Daytime Spawning Rate Settings");
        DAY_SPAWN_START_INTERVAL_TICKS = BUILDER
                .comment("Base interval in ticks between daytime spawn checks (Default: 240 ticks = 12 seconds. Higher = slower spawn rate).")
                .defineInRange("daySpawnStartIntervalTicks", 240, 20, 10000);
        DAY_SPAWN_UPGRADE_INTERVAL_DAYS = BUILDER
                .comment("Every X days, daytime spawn rate increases by reducing check interval (Default: 5 days, 0 to disable scaling).")
                .defineInRange("daySpawnUpgradeIntervalDays", 5, 0, 10000);
        DAY_SPAWN_UPGRADE_AMOUNT_TICKS = BUILDER
                .comment("Ticks reduced from spawn interval per upgrade interval (Default: 20 ticks = 1 second faster per upgrade).")
                .defineInRange("daySpawnUpgradeAmountTicks", 20, 0, 500);
        BUILDER.pop();

        BUILDER.push("Day Progression Scaling Settings");
        HP_BUFF_INTERVAL_DAYS = BUILDER
                .comment("Every X days, zombies gain extra Max Health (Default: 5 days).")
                .defineInRange("hpBuffIntervalDays", 5, 1, 10000);
        HP_BUFF_AMOUNT = BUILDER
                .comment("Amount of Max Health added per interval (Default: 4.0 = 2 hearts).")
                .defineInRange("hpBuffAmount", 4.0, 0.0, 1000.0);
        ATK_BUFF_INTERVAL_DAYS = BUILDER
                .comment("Every X days, zombies gain extra Attack Damage (Default: 10 days).")
                .defineInRange("atkBuffIntervalDays", 10, 1, 10000);
        ATK_BUFF_AMOUNT = BUILDER
                .comment("Amount of Attack Damage added per interval (Default: 1.0 = 0.5 hearts).")
                .defineInRange("atkBuffAmount", 1.0, 0.0, 500.0);
        BUILDER.pop();

        BUILDER.push("Block Breaking Speed Settings");
        BREAK_SPEED_MULTIPLIER = BUILDER
                .comment("Base block breaking speed multiplier for pickaxe zombies (Default: 1.0).")
                .defineInRange("breakSpeedMultiplier", 1.0, 0.05, 100.0);
        BREAK_SPEED_BUFF_INTERVAL_DAYS = BUILDER
                .comment("Every X days, pickaxe zombies gain extra block breaking speed (Default: 10 days, 0 to disable scaling).")
                .defineInRange("breakSpeedBuffIntervalDays", 10, 0, 10000);
        BREAK_SPEED_BUFF_AMOUNT = BUILDER
                .comment("Amount added to the break speed multiplier per interval (Default: 0.2 = +20% speed per interval).")
                .defineInRange("breakSpeedBuffAmount", 0.2, 0.0, 50.0);
        BUILDER.pop();

        BUILDER.push("Detection Range Settings");
        DETECT_RANGE = BUILDER
                .comment("Maximum distance (in blocks) at which zombies can detect and lock onto players (Default: 40.0).")
                .defineInRange("detectRange", 40.0, 1.0, 256.0);
        BUILDER.pop();

        BUILDER.push("Wall-Hack Targeting Settings");
        CAN_SEE_THROUGH_WALL = BUILDER
                .comment("Allow zombies to detect and lock onto players through solid walls within detection range (Default: true).")
                .define("canSeeThroughWall", true);
        BUILDER.pop();

        // Closes the outer section from the top, and must come before build.
        BUILDER.pop();

        // build comes last, so every value defined above is part of SPEC.
        SPEC = BUILDER.build();
    }

    // Helper getters. Each reads the spec value on every call, and nothing is cached here. Forge's
    // ConfigValue.get() fails if it is called before the config is loaded.
    public static boolean allowDaytimeSpawn() { return ALLOW_DAYTIME_SPAWN.get(); }
    public static boolean preventSunburn() { return PREVENT_SUNBURN.get(); }
    public static double getWoodenPickaxeChance() { return WOODEN_PICKAXE_CHANCE.get(); }
    public static int getPickaxeBreakStartDay() { return PICKAXE_BREAK_START_DAY.get(); }
    public static double getRedBootsChance() { return RED_BOOTS_CHANCE.get(); }
    /**
     * Read on every syncRedBootsSpeedBonus call, so a changed bonus applies the next time boots
     * are synced.
     */
    public static double getRedBootsSpeedBonus() { return RED_BOOTS_SPEED_BONUS.get(); }
    public static int getDaySpawnStartIntervalTicks() { return DAY_SPAWN_START_INTERVAL_TICKS.get(); }
    public static int getDaySpawnUpgradeIntervalDays() { return DAY_SPAWN_UPGRADE_INTERVAL_DAYS.get(); }
    public static int getDaySpawnUpgradeAmountTicks() { return DAY_SPAWN_UPGRADE_AMOUNT_TICKS.get(); }
    public static int getHpBuffIntervalDays() { return HP_BUFF_INTERVAL_DAYS.get(); }
    public static double getHpBuffAmount() { return HP_BUFF_AMOUNT.get(); }
    public static int getAtkBuffIntervalDays() { return ATK_BUFF_INTERVAL_DAYS.get(); }
    public static double getAtkBuffAmount() { return ATK_BUFF_AMOUNT.get(); }
    public static double getBreakSpeedMultiplier() { return BREAK_SPEED_MULTIPLIER.get(); }
    public static int getBreakSpeedBuffIntervalDays() { return BREAK_SPEED_BUFF_INTERVAL_DAYS.get(); }
    public static double getBreakSpeedBuffAmount() { return BREAK_SPEED_BUFF_AMOUNT.get(); }
    /**
     * Read on every buff pass, so a new range reaches existing zombies the next time they are
     * buffed.
     */
    public static double getDetectRange() { return DETECT_RANGE.get(); }
    public static boolean canSeeThroughWall() { return CAN_SEE_THROUGH_WALL.get(); }
}
