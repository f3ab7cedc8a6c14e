/*
 * Exercises the join handling that buffs zombies. Adding a zombie to a stub level, or reposting
 * EntityJoinLevelEvent through rejoin, applies the day's health, attack and follow range, the
 * chance-based pickaxe and red boots, and the block-breaking goal. Tests fix the chances at 0.0 or
 * 1.0 with TestHost.set so the result does not hang on a random roll.
 */
package com.belmerio.zombie_buffed.attribute;

import static com.belmerio.zombie_buffed.ZombieBuffedExample.addZombie;
import static com.belmerio.zombie_buffed.ZombieBuffedExample.flatLevel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belmerio.zombie_buffed.TestHost;
import com.belmerio.zombie_buffed.ai.BreakBlockWhenUnreachableGoal;
import com.belmerio.zombie_buffed.config.ModConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZombieBuffApplierTest {

    @AfterEach
    void restore() { TestHost.restore(); }

    /**
     * Counts the goals in f_21345_ whose m_26015_ is a BreakBlockWhenUnreachableGoal, so a
     * duplicate added by a repeated join would show as 2.
     */
    private static long goals(Zombie zombie) {
        return zombie.f_21345_.m_148105_().stream()
                .filter(goal -> goal.m_26015_() instanceof BreakBlockWhenUnreachableGoal).count();
    }

    /**
     * Reposts the join event for a zombie that is already in the level, which runs the handler
     * again without adding the entity a second time.
     */
    private static void rejoin(Zombie zombie) {
        MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(zombie, zombie.m_9236_()));
    }

    @Test
    void aZombieJoiningOnDayTenCarriesThatDaysBuffs() {
        TestHost.set(ModConfig.WOODEN_PICKAXE_CHANCE, 0.0);
        TestHost.set(ModConfig.RED_BOOTS_CHANCE, 0.0);
        TestHost.set(ModConfig.DETECT_RANGE, 50.0);
        Zombie zombie = addZombie(flatLevel(10, 2), 0.5, 1, 0.5, false);

        // At day 10 the zombie gets 28 max health and full health, which is 8 above the 20 that
        // the client-level test shows unbuffed.
        assertEquals(28.0, zombie.m_21233_());
        assertEquals(28.0, zombie.m_21223_());
        assertEquals(4.0, zombie.m_21133_(Attributes.f_22281_));
        assertEquals(50.0, zombie.m_21133_(Attributes.f_22277_));
        assertEquals(1, goals(zombie));
    }

    @Test
    void aZombieAlreadyInTheWorldKeepsItsDamageAndJoiningAgainStacksNothing() {
        ServerLevel level = flatLevel(10, 2);
        Zombie zombie = addZombie(level, 0.5, 1, 0.5, false);
        // The test treats a zombie with f_19797_ at 100 as already in the world, so the rejoins
        // below must keep its health at 10 rather than refill it.
        zombie.f_19797_ = 100;
        zombie.m_21153_(10.0F);

        // Five more days bring it to day 15. Two rejoins raise max health to 32 but add no second
        // goal.
        level.dayTime += 5 * 24_000L;
        rejoin(zombie);
        rejoin(zombie);
        assertEquals(32.0, zombie.m_21233_());
        assertEquals(10.0, zombie.m_21223_());
        assertEquals(4.0, zombie.m_21133_(Attributes.f_22281_));
        assertEquals(40.0, zombie.m_21133_(Attributes.f_22277_));
        assertEquals(1, goals(zombie));

        zombie.m_21153_(32.0F);
        // With the amount cut to 1.0, day 15 gives 23 max health, and the full health of 32 drops
        // to 23 along with it.
        TestHost.set(ModConfig.HP_BUFF_AMOUNT, 1.0);
        rejoin(zombie);
        assertEquals(23.0, zombie.m_21233_());
        assertEquals(23.0, zombie.m_21223_());
    }

    @Test
    void equipmentFollowsItsChanceAndOnlyRedBootsAddSpeed() {
        TestHost.set(ModConfig.WOODEN_PICKAXE_CHANCE, 1.0);
        TestHost.set(ModConfig.RED_BOOTS_CHANCE, 1.0);
        Zombie equipped = addZombie(flatLevel(0, 2), 0.5, 1, 0.5, false);
        assertTrue(equipped.m_21205_().m_150930_(Items.f_42422_));
        ItemStack boots = equipped.m_6844_(EquipmentSlot.FEET);
        assertEquals(0xFF0000, ((DyeableLeatherItem) boots.m_41720_()).m_41121_(boots));
        // 0.345 is 1.5 times the 0.23 that the blue boots leave at the end of this test.
        assertEquals(0.345, equipped.m_21133_(Attributes.f_22279_), 1e-9);

        TestHost.set(ModConfig.WOODEN_PICKAXE_CHANCE, 0.0);
        TestHost.set(ModConfig.RED_BOOTS_CHANCE, 0.0);
        Zombie plain = addZombie(flatLevel(0, 2), 0.5, 1, 0.5, false);
        assertTrue(plain.m_21205_().m_41619_());
        assertTrue(plain.m_6844_(EquipmentSlot.FEET).m_41619_());

        ItemStack blue = new ItemStack(Items.f_42463_);
        ((DyeableLeatherItem) Items.f_42463_).m_41115_(blue, 0x0000FF);
        plain.m_8061_(EquipmentSlot.FEET, blue);
        rejoin(plain);
        assertEquals(0.23, plain.m_21133_(Attributes.f_22279_), 1e-9);
    }

    @Test
    void aClientSideLevelChangesNothing() {
        TestHost.load();
        // A client-side level (second argument true) at day 30 keeps the plain values: max health
        // 20, follow range 35 and no goal.
        Level client = new Level(Level.f_46428_, true, 0L);
        client.dayTime = 30 * 24_000L;
        Zombie zombie = addZombie(client, 0.5, 1, 0.5, false);
        assertEquals(20.0, zombie.m_21233_());
        assertEquals(35.0, zombie.m_21133_(Attributes.f_22277_));
        assertEquals(0, goals(zombie));
    }
}
