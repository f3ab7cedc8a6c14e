// Stand-in for Minecraft: a named key.
package net.minecraft.resources;

public class ResourceKey<T> {
    private final String name;

    public ResourceKey(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
