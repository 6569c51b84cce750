// Stand-in for Minecraft's ChestMenu: a menu showing rows of nine slots of a container.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public abstract class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    public ChestMenu(MenuType<?> menuType, int containerId, Inventory playerInventory, Container container, int rows) {
        super(menuType, containerId);
        this.container = container;
        this.rows = rows;
    }

    @Override
    public List<ItemStack> getItems() {
        // Only the chest's slots are listed. Minecraft's list adds the player's 36 inventory
        // slots.
        List<ItemStack> items = new ArrayList<>();
        for (int slot = 0; slot < rows * 9; slot++) items.add(container.getItem(slot));
        return items;
    }
}
