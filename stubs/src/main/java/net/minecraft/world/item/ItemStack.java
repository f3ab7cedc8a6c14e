// Stand-in for Minecraft: a stack of one item, with the colour of dyed leather.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    Integer color;

    public ItemStack(Item item) { this.item = item; }

    public boolean m_41619_() { return item == null; }
    public Item m_41720_() { return item; }
    public boolean m_150930_(Item item) { return this.item == item; }

    @Override
    public String toString() {
        return item == null ? "empty" : color == null ? item.toString() : item + String.format(" #%06X", color);
    }
}
