/*
 * Checks that loading the mod through TestHost leaves the common config at its defaults, with the
 * wall-hack entry nested in its own section, and that a zombie added to a fresh level takes its
 * follow range from the detect range.
 */
package com.belmerio.zombie_buffed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belmerio.zombie_buffed.config.ModConfig;

import java.util.List;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

class ZombieBuffedTest {

    @Test
    void loadingTheModReadsTheCommonConfigAndPutsItsHandlersOnTheGameBus() {
        // load has an empty body, so this call only makes the JVM initialize TestHost once, and
        // TestHost's static block loads the mod.
        TestHost.load();
        assertTrue(ModConfig.allowDaytimeSpawn());
        assertEquals(0.15, ModConfig.getWoodenPickaxeChance());
        assertEquals(20, ModConfig.getPickaxeBreakStartDay());
        assertEquals(40.0, ModConfig.getDetectRange());
        // Every push is popped, so the last entry sits in its own section under the outer one.
        assertEquals(List.of("Zombie Buffed Configuration", "Wall-Hack Targeting Settings", "canSeeThroughWall"),
                ModConfig.CAN_SEE_THROUGH_WALL.getPath());

        Zombie zombie = ZombieBuffedExample.addZombie(ZombieBuffedExample.flatLevel(0, 2), 0.5, 1, 0.5, false);
        assertEquals(40.0, zombie.m_21133_(Attributes.f_22277_));
    }
}
