// Stand-in for Forge: a config spec of values in nested sections, each with a default and a valid range.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    // Loads as Forge does from a config file it has just written: a value left unset or out of its
    // range takes its default.
    public void load() {
        for (ConfigValue<?> value : values) value.correct();
        loaded = true;
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder push(String name) {
            sections.add(name);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        // Comments go into the config file, which the stand-in does not write.
        public Builder comment(String text) { return this; }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(), key, defaultValue, v -> true);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(), key, defaultValue, v -> v >= min && v <= max);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(), key, defaultValue, v -> v >= min && v <= max);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String key, T defaultValue, Predicate<T> valid) {
            value.path = new ArrayList<>(sections);
            value.path.add(key);
            value.defaultValue = defaultValue;
            value.valid = valid;
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(List.copyOf(values));
            values.forEach(value -> value.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        List<String> path;
        T defaultValue;
        Predicate<T> valid;
        private T value;

        public List<String> getPath() { return path; }

        public T get() {
            if (spec == null || !spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        /**
         * Here a value can be set before the spec is built or loaded; Forge refuses until a config
         * is attached.
         */
        public void set(T value) { this.value = value; }

        private void correct() {
            // An out-of-range value is reset to its default here; Forge moves it to the nearest
            // bound instead.
            if (value == null || !valid.test(value)) value = defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
