// Stand-in for Minecraft: an entity with attributes, health and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;

    protected LivingEntity(Level level, float width, float height, float eyeHeight) {
        super(level, width, height, eyeHeight);
        // Only max health is registered here; the game gives living entities more attributes, such
        // as armor.
        addAttribute(Attributes.f_22276_, 20.0D);
        health = 20.0F;
    }

    protected void addAttribute(Attribute attribute, double base) {
        attributes.put(attribute, new AttributeInstance(base));
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.get(attribute).value(); }
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    @Override
    public boolean m_6084_() { return health > 0.0F; }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    // Swinging is only shown to players; the stand-in draws nothing.
    public void m_6674_(InteractionHand hand) {
    }
}
