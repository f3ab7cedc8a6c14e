// Stand-in for Minecraft: the items the mod hands out.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42422_ = new Item("wooden_pickaxe");
    public static final Item f_42463_ = new LeatherArmor("leather_boots");

    private static class LeatherArmor extends Item implements DyeableLeatherItem {
        LeatherArmor(String name) { super(name); }
    }
}
