// Stand-in for Minecraft: a named sound.
package net.minecraft.sounds;

public record SoundEvent(String name) {
}
