// Stand-in for Forge: what the loader hands to the mod's constructor.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus = new EventBus();

    public IEventBus getModEventBus() { return modEventBus; }

    // With no config file here, the loader loads the spec at once.
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) { spec.load(); }
}
