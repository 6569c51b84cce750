// Stand-in for Minecraft's Inventory: the 36 main slots, the first nine the hotbar; the main hand
// holds the selected hotbar slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    private int selected;

    public Inventory() {
        // Only the 36 main slots; Minecraft's Inventory also counts armor and offhand slots.
        super(36);
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }

    public void setChanged() {
    }

    // Moves the items out of the stack: first onto stacks of the same item, up to the stack size,
    // then into empty slots. False when some did not fit.
    public boolean add(ItemStack stack) {
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            if (ItemStack.isSameItemAndComponents(getItem(i), stack)) moveInto(getItem(i), stack);
        }
        for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
            if (!getItem(i).isEmpty()) continue;
            setItem(i, new ItemStack(stack.getItem(), 0));
            moveInto(getItem(i), stack);
        }
        return stack.isEmpty();
    }

    private static void moveInto(ItemStack slot, ItemStack stack) {
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - slot.getCount());
        slot.grow(moved);
        stack.shrink(moved);
    }
}
