// Stand-in for Minecraft: leather that can be dyed.
package net.minecraft.world.item;

public interface DyeableLeatherItem {
    default void m_41115_(ItemStack stack, int rgb) { stack.color = rgb; }

    default int m_41121_(ItemStack stack) { return stack.color == null ? 0xA06540 : stack.color; }
}
