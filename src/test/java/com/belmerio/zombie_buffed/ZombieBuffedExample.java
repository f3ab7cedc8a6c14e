package com.belmerio.zombie_buffed;

import com.belmerio.zombie_buffed.event.ZombieLifecycleEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Plays the host's part: loads the mod as Forge does, then runs a small overworld by day on the
 * stand-in in stubs/ and prints what the mod did to each zombie.
 */
public class ZombieBuffedExample {

    public static void loadMod() {
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new ZombieBuffed(context);
        Mod.EventBusSubscriber subscriber = ZombieLifecycleEvents.class.getAnnotation(Mod.EventBusSubscriber.class);
        IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus() : MinecraftForge.EVENT_BUS;
        bus.register(ZombieLifecycleEvents.class);
        context.getModEventBus().post(new FMLCommonSetupEvent());
    }

    /** An overworld at the start of the given day, on one layer of stone at y 0 reaching radius blocks from the origin. */
    public static ServerLevel flatLevel(int day, int radius) {
        return flatLevel(Level.f_46428_, day, radius);
    }

    public static ServerLevel flatLevel(ResourceKey<Level> dimension, int day, int radius) {
        ServerLevel level = new ServerLevel(dimension, 42L);
        level.dayTime = day * 24_000L + 1_000L;
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                level.setBlock(new BlockPos(x, 0, z), Blocks.STONE);
            }
        }
        return level;
    }

    public static Player addPlayer(Level level, double x, double y, double z) {
        Player player = new Player(level);
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(player);
        return player;
    }

    public static Zombie addZombie(Level level, double x, double y, double z, boolean pickaxe) {
        Zombie zombie = EntityType.f_20501_.m_20615_(level);
        if (pickaxe) zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42422_));
        zombie.m_7678_(x, y, z, 0.0F, 0.0F);
        level.m_7967_(zombie);
        return zombie;
    }

    public static void main(String[] args) {
        loadMod();
        ServerLevel level = flatLevel(20, 54);
        // A survival player on a dirt pillar three blocks high, and a zombie with a wooden pickaxe
        // at its foot. Packs spawn by day around the player.
        for (int y = 1; y <= 3; y++) level.setBlock(new BlockPos(3, y, 0), Blocks.DIRT);
        Player player = addPlayer(level, 3.5D, 4.0D, 0.5D);
        addZombie(level, 2.5D, 1.0D, 0.5D, true);

        int ticks = 600;
        for (int i = 0; i < ticks; i++) level.tick();

        var zombies = level.m_45976_(Zombie.class, player.m_20191_().m_82377_(64.0D, 32.0D, 64.0D));
        System.out.printf("Day 20, %d ticks by day: %d zombies%n", ticks, zombies.size());
        for (Zombie zombie : zombies) {
            System.out.printf("%s at %s: max health %.1f, health %.1f, attack %.1f, follow range %.1f, main hand %s, feet %s, target %s, blocks broken %s%n",
                    zombie, zombie.m_20183_(), zombie.m_21233_(), zombie.m_21223_(), zombie.m_21133_(Attributes.f_22281_),
                    zombie.m_21133_(Attributes.f_22277_), zombie.m_21205_(), zombie.m_6844_(EquipmentSlot.FEET),
                    zombie.m_5448_(), level.brokenBy(zombie));
        }
    }
}
