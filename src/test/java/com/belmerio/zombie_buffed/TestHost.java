package com.belmerio.zombie_buffed;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

/** Loads the mod once for all tests, as the game does, and puts back the config values a test changed. */
public final class TestHost {
    private static final Map<ForgeConfigSpec.ConfigValue<?>, Object> saved = new HashMap<>();

    static {
        ZombieBuffedExample.loadMod();
    }

    public static void load() {
    }

    public static <T> void set(ForgeConfigSpec.ConfigValue<T> value, T newValue) {
        saved.putIfAbsent(value, value.get());
        value.set(newValue);
    }

    @SuppressWarnings("unchecked")
    public static void restore() {
        saved.forEach((value, old) -> ((ForgeConfigSpec.ConfigValue<Object>) value).set(old));
        saved.clear();
    }
}
