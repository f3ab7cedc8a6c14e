// Stand-in for Minecraft: a named attribute.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String name) {
}
