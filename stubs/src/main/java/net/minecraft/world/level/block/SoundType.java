// Stand-in for Minecraft: the sounds of a block.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public class SoundType {
    /**
     * Hit sound only; the game's adds break, step, place and fall.
     */
    public static final SoundType BLOCK = new SoundType(new SoundEvent("block.hit"), 1.0F, 1.0F);

    private final SoundEvent hit;
    private final float volume;
    private final float pitch;

    public SoundType(SoundEvent hit, float volume, float pitch) {
        this.hit = hit;
        this.volume = volume;
        this.pitch = pitch;
    }

    public SoundEvent m_56778_() { return hit; }
    public float m_56773_() { return volume; }
    public float m_56774_() { return pitch; }
}
