/*
 * Adjusts a zombie's attributes and gear on the server, driven by day progress and the config.
 * applyAllBuffs is the entry point and runs four steps in order: it scales health and attack
 * damage, sets the follow range, rolls the pickaxe and boots only on a fresh spawn, and last ties
 * a speed bonus to red boots. Every attribute change is a modifier under one of the four fixed
 * UUIDs below, passed to m_22120_ before a new one is added under it. Calling again therefore
 * rebuilds each modifier from current values instead of piling them up.
 */
package com.belmerio.zombie_buffed.attribute;

import com.belmerio.zombie_buffed.config.ModConfig;
import com.belmerio.zombie_buffed.data.DayProgressTracker;

import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ZombieBuffApplier {

    /**
     * These UUIDs tag this class's own modifiers, so each must stay distinct and unchanged; every
     * pass finds its earlier modifier through the same UUID.
     */
    private static final UUID HP_MODIFIER_UUID = UUID.fromString("b1a48590-37a4-4f2d-9c56-102938475601");
    private static final UUID ATK_MODIFIER_UUID = UUID.fromString("b1a48590-37a4-4f2d-9c56-102938475602");
    private static final UUID SPEED_BOOTS_MODIFIER_UUID = UUID.fromString("b1a48590-37a4-4f2d-9c56-102938475603");
    private static final UUID FOLLOW_RANGE_MODIFIER_UUID = UUID.fromString("b1a48590-37a4-4f2d-9c56-102938475604");
    private static final int RED_COLOR_HEX = 0xFF0000;

    public static void applyAllBuffs(Zombie zombie) {
        Level level = zombie.m_9236_();
        // Nothing is changed on the client side.
        if (level.m_5776_()) return;

        // A tick count of zero marks a fresh spawn. Only then is health refilled and equipment
        // rolled, so later calls never reroll a zombie's gear.
        boolean isNewlySpawned = zombie.f_19797_ == 0;

        // The attribute steps run on every call, not just at spawn, so a new day count or changed
        // config reaches zombies that already exist.
        applyDayScalingAttributes(zombie, level, isNewlySpawned);
        applyDetectRangeAttribute(zombie);

        if (isNewlySpawned) {
            rollSpecialEquipment(zombie, level.m_213780_());
        }

        // This runs after the roll, so boots handed out on this very call earn their speed bonus
        // at once.
        syncRedBootsSpeedBonus(zombie);
    }

    private static void applyDayScalingAttributes(Zombie zombie, Level level, boolean isNewlySpawned) {
        // 1. Max Health
        AttributeInstance maxHealthAttr = zombie.m_21051_(Attributes.f_22276_);
        if (maxHealthAttr != null) {
            // Clearing first means that when extraHp falls to zero or below, no stale health bonus
            // stays behind; only a positive value adds a modifier.
            maxHealthAttr.m_22120_(HP_MODIFIER_UUID);
            double extraHp = DayProgressTracker.getExtraMaxHealth(level);
            if (extraHp > 0) {
                maxHealthAttr.m_22125_(new AttributeModifier(
                        HP_MODIFIER_UUID,
                        "Zombie Buffed Day HP Scaling",
                        extraHp,
                        AttributeModifier.Operation.ADDITION
                ));
            }
            // Heal to full health if just spawned, otherwise cap current health at the updated max health
            if (isNewlySpawned) {
                zombie.m_21153_(zombie.m_21233_());
            } else if (zombie.m_21223_() > zombie.m_21233_()) {
                zombie.m_21153_(zombie.m_21233_());
            }
        }

        // 2. Attack Damage
        AttributeInstance atkAttr = zombie.m_21051_(Attributes.f_22281_);
        if (atkAttr != null) {
            // Same clear-then-add pattern as health, so a zero or negative extraAtk leaves no
            // attack modifier.
            atkAttr.m_22120_(ATK_MODIFIER_UUID);
            double extraAtk = DayProgressTracker.getExtraAttackDamage(level);
            if (extraAtk > 0) {
                atkAttr.m_22125_(new AttributeModifier(
                        ATK_MODIFIER_UUID,
                        "Zombie Buffed Day ATK Scaling",
                        extraAtk,
                        AttributeModifier.Operation.ADDITION
                ));
            }
        }
    }

    private static void applyDetectRangeAttribute(Zombie zombie) {
        AttributeInstance followRangeAttr = zombie.m_21051_(Attributes.f_22277_);
        if (followRangeAttr != null) {
            followRangeAttr.m_22120_(FOLLOW_RANGE_MODIFIER_UUID);
            double desiredRange = ModConfig.getDetectRange();
            // The modifier holds the gap between the configured range and the base value, so the
            // base plus this offset equals detectRange. Example: 40.0 against a base of 35.0 adds
            // +5.0, and a base of 48.0 adds -8.0, lowering the range.
            double baseRange = followRangeAttr.m_22115_();
            double diff = desiredRange - baseRange;
            // Gaps within 0.001 count as equal, so no near-zero modifier is created.
            if (Math.abs(diff) > 0.001) {
                followRangeAttr.m_22125_(new AttributeModifier(
                        FOLLOW_RANGE_MODIFIER_UUID,
                        "Zombie Buffed Custom Detect Range",
                        diff,
                        AttributeModifier.Operation.ADDITION
                ));
            }
        }
    }

    private static void rollSpecialEquipment(Zombie zombie, RandomSource random) {
        // 1. Pickaxe Roll
        if (zombie.m_21205_().m_41619_() && random.m_188500_() < ModConfig.getWoodenPickaxeChance()) {
            zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42422_));
            zombie.m_21409_(EquipmentSlot.MAINHAND, 0.085f);
        }

        // 2. Red Leather Boots Roll
        if (zombie.m_6844_(EquipmentSlot.FEET).m_41619_() && random.m_188500_() < ModConfig.getRedBootsChance()) {
            ItemStack redBoots = new ItemStack(Items.f_42463_);
            // The dye goes on only through DyeableLeatherItem. isWearingRedLeatherBoots later
            // demands exactly RED_COLOR_HEX, so the color written here and that check share one
            // constant.
            if (redBoots.m_41720_() instanceof DyeableLeatherItem dyeable) {
                dyeable.m_41115_(redBoots, RED_COLOR_HEX);
            }
            zombie.m_8061_(EquipmentSlot.FEET, redBoots);
            zombie.m_21409_(EquipmentSlot.FEET, 0.085f);
        }
    }

    /**
     * Public, so it can be called on its own whenever the feet slot may have changed; it clears
     * the boots modifier and adds it back only while red boots are worn.
     */
    public static void syncRedBootsSpeedBonus(Zombie zombie) {
        AttributeInstance speedAttr = zombie.m_21051_(Attributes.f_22279_);
        if (speedAttr == null) return;

        speedAttr.m_22120_(SPEED_BOOTS_MODIFIER_UUID);

        if (isWearingRedLeatherBoots(zombie)) {
            double speedBonus = ModConfig.getRedBootsSpeedBonus();
            // A bonus of 0.0 adds nothing. MULTIPLY_BASE scales the base value: a bonus of 0.5 on
            // a base of 0.2 adds 0.1, giving 0.3 before other modifiers.
            if (speedBonus > 0.0) {
                speedAttr.m_22125_(new AttributeModifier(
                        SPEED_BOOTS_MODIFIER_UUID,
                        "Zombie Buffed Red Boots Speed Bonus",
                        speedBonus,
                        AttributeModifier.Operation.MULTIPLY_BASE
                ));
            }
        }
    }

    private static boolean isWearingRedLeatherBoots(Zombie zombie) {
        ItemStack feetStack = zombie.m_6844_(EquipmentSlot.FEET);
        if (!feetStack.m_150930_(Items.f_42463_)) return false;

        if (feetStack.m_41720_() instanceof DyeableLeatherItem dyeable) {
            // Leather boots of any other color, undyed ones included, fail this exact match and
            // get no bonus.
            return dyeable.m_41121_(feetStack) == RED_COLOR_HEX;
        }
        return false;
    }
}
