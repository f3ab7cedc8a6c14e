/*
 * Mod entry point: the constructor subscribes commonSetup to the mod event bus and registers the
 * config package's SPEC as the COMMON config. commonSetup only logs a line when that setup event
 * fires.
 */
package com.belmerio.zombie_buffed;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(ZombieBuffed.MOD_ID)
public class ZombieBuffed {

    public static final String MOD_ID = "zombie_buffed";

    public static final Logger LOGGER = LogManager.getLogger();

    public ZombieBuffed(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        modEventBus.addListener(this::commonSetup);

        // The fully qualified name is needed because the imported ModConfig is Forge's, used here
        // only for its Type.
        context.registerConfig(ModConfig.Type.COMMON, com.belmerio.zombie_buffed.config.ModConfig.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("ZOMBIE BUFFED MOD: Common Setup Completed!");
    }
}
