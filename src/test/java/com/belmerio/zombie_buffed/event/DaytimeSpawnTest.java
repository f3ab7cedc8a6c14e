/*
 * Tests the daytime-spawn handlers in two ways. First, placement and position checks are posted
 * straight on the Forge bus: ALLOW lets a zombie kind spawn, while DEFAULT leaves the decision to
 * vanilla. Second, single ticks of a flat day-10 overworld with one player count the pack that
 * appears.
 */
package com.belmerio.zombie_buffed.event;

import static com.belmerio.zombie_buffed.ZombieBuffedExample.addPlayer;
import static com.belmerio.zombie_buffed.ZombieBuffedExample.addZombie;
import static com.belmerio.zombie_buffed.ZombieBuffedExample.flatLevel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belmerio.zombie_buffed.TestHost;
import com.belmerio.zombie_buffed.config.ModConfig;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DaytimeSpawnTest {

    @AfterEach
    void restore() { TestHost.restore(); }

    /**
     * Posts a SpawnPlacementCheck and reads back the result that the handlers left on it.
     */
    private static Event.Result placement(ServerLevel level, EntityType<?> type, BlockPos pos) {
        MobSpawnEvent.SpawnPlacementCheck event = new MobSpawnEvent.SpawnPlacementCheck(type, level, pos);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }

    private static Event.Result position(ServerLevel level, Zombie zombie) {
        MobSpawnEvent.PositionCheck event = new MobSpawnEvent.PositionCheck(zombie, level);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getResult();
    }

    @Test
    void zombieKindsMaySpawnOnValidDryGroundUnlessPeacefulOrTurnedOff() {
        TestHost.load();
        ServerLevel level = flatLevel(0, 4);
        BlockPos ground = new BlockPos(0, 1, 0);
        // Each of the four zombie kinds gets ALLOW at (0, 1, 0), on the stone at y 0. A freshly
        // built EntityType outside that set gets DEFAULT.
        for (EntityType<?> type : List.of(EntityType.f_20501_, EntityType.f_20458_, EntityType.f_20562_, EntityType.f_20530_)) {
            assertEquals(Event.Result.ALLOW, placement(level, type, ground));
        }
        assertEquals(Event.Result.DEFAULT, placement(level, new EntityType<>(Zombie::new), ground));
        // (0, 3, 0) floats above the ground, and lava at the ground spot also fails the check.
        assertEquals(Event.Result.DEFAULT, placement(level, EntityType.f_20501_, new BlockPos(0, 3, 0)));
        level.setBlock(ground, Blocks.LAVA);
        assertEquals(Event.Result.DEFAULT, placement(level, EntityType.f_20501_, ground));

        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_7678_(2.5, 1, 2.5, 0, 0);
        assertEquals(Event.Result.ALLOW, position(level, zombie));
        // A stone block at (2, 2, 2), just above the zombie's feet at (2.5, 1, 2.5), turns its
        // position check to DEFAULT. The block is removed again so later checks see a clear spot.
        level.setBlock(new BlockPos(2, 2, 2), Blocks.STONE);
        assertEquals(Event.Result.DEFAULT, position(level, zombie));
        level.setBlock(new BlockPos(2, 2, 2), Blocks.AIR);

        level.difficulty = Difficulty.PEACEFUL;
        assertEquals(Event.Result.DEFAULT, placement(level, EntityType.f_20501_, new BlockPos(1, 1, 0)));
        assertEquals(Event.Result.DEFAULT, position(level, zombie));
        level.difficulty = Difficulty.NORMAL;
        TestHost.set(ModConfig.ALLOW_DAYTIME_SPAWN, false);
        assertEquals(Event.Result.DEFAULT, placement(level, EntityType.f_20501_, new BlockPos(1, 1, 0)));
        assertEquals(Event.Result.DEFAULT, position(level, zombie));
    }

    private static List<Zombie> zombiesAfterOneTick(Consumer<ServerLevel> setUp) {
        return zombiesAfterOneTick(Level.f_46428_, setUp);
    }

    /**
     * Builds a day-10 overworld of radius 54 with one player at the origin and lets the caller
     * change it. It then runs one tick and lists the zombies within 64 across and 32 up or down of
     * the player's box.
     */
    private static List<Zombie> zombiesAfterOneTick(ResourceKey<Level> dimension, Consumer<ServerLevel> setUp) {
        TestHost.load();
        ServerLevel level = flatLevel(dimension, 10, 54);
        // At game tick 1 400 a pack appears, as the first test shows; at 1 401, in the second
        // test, none does.
        level.gameTime = 200L * 7;
        Player player = addPlayer(level, 0.5, 1, 0.5);
        setUp.accept(level);
        level.tick();
        return level.m_45976_(Zombie.class, player.m_20191_().m_82377_(64.0D, 32.0D, 64.0D));
    }

    @Test
    void packsOfBuffedZombiesSpawnOnTheSurfaceNearPlayersByDay() {
        List<Zombie> zombies = zombiesAfterOneTick(level -> { });
        assertTrue(zombies.size() >= 1 && zombies.size() <= 3, "pack of " + zombies.size());
        for (Zombie zombie : zombies) {
            double distance = Math.sqrt(Math.pow(zombie.m_20185_() - 0.5, 2) + Math.pow(zombie.m_20189_() - 0.5, 2));
            // Pack members land between 21 and 52 blocks from the player, still inside the
            // radius-54 floor. They stand at y 1.0 on the stone and already carry day 10's 28 max
            // health.
            assertTrue(distance >= 21 && distance <= 52, "distance " + distance);
            assertEquals(1.0, zombie.m_20186_());
            assertEquals(28.0, zombie.m_21233_());
        }
    }

    @Test
    void noPackSpawnsAtNightElsewhereWithoutMobSpawningOffTheIntervalOrAtTheCap() {
        // 13 000 ticks later is well into the night of day 10.
        assertEquals(0, zombiesAfterOneTick(level -> level.dayTime += 13_000L).size());
        assertEquals(0, zombiesAfterOneTick(level -> level.gameTime++).size());
        assertEquals(0, zombiesAfterOneTick(level -> level.m_46469_().set(GameRules.f_46134_, false)).size());
        assertEquals(0, zombiesAfterOneTick(new ResourceKey<>("the_nether"), level -> { }).size());
        // Twelve zombies placed near the player stay twelve, because at that count no pack is
        // added.
        assertEquals(12, zombiesAfterOneTick(level -> {
            for (int i = 0; i < 12; i++) addZombie(level, 10.5 + i, 1, 0.5, false);
        }).size());
    }
}
