// Stand-in for Minecraft's Item: a kind of item, with its stack size and durability.
package net.minecraft.world.item;

public class Item {
    private final int maxStackSize;
    final int maxDamage;

    public Item(int maxStackSize, int maxDamage) {
        this.maxStackSize = maxStackSize;
        this.maxDamage = maxDamage;
    }

    public int getDefaultMaxStackSize() {
        return maxStackSize;
    }
}
