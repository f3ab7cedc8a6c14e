// Stand-in for Minecraft: the difficulty at a place, handed on to finalizeSpawn.
package net.minecraft.world;

public record DifficultyInstance(Difficulty difficulty) {
}
