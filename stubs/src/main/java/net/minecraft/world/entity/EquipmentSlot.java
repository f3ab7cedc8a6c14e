// Stand-in for Minecraft: the equipment slots the mod uses.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, FEET
}
