// Stand-in for Minecraft's Inventory: the 36 main slots, the first nine the hotbar; the main hand
// holds the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    private int selected;

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public ItemStack getSelectedItem() {
        return items.get(selected);
    }

    public void setChanged() {
    }

    // Moves the items out of the stack: first onto stacks of the same item, up to the stack size,
    // then into empty slots. False when some did not fit.
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (ItemStack.isSameItemAndComponents(items.get(i), stack)) moveInto(items.get(i), stack);
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (!items.get(i).isEmpty()) continue;
            items.set(i, new ItemStack(stack.getItem(), 0));
            moveInto(items.get(i), stack);
        }
        return stack.isEmpty();
    }

    private static void moveInto(ItemStack slot, ItemStack stack) {
        int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - slot.getCount());
        slot.grow(moved);
        stack.shrink(moved);
    }
}
