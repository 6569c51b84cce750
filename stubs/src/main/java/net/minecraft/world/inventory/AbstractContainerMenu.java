// Stand-in for Minecraft's AbstractContainerMenu: an open menu's slots, clicks and change reports.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private Runnable synchronizer = () -> {};

    /**
     * Both arguments are dropped; Minecraft's menu keeps them.
     */
    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
    }

    public abstract List<ItemStack> getItems();

    public abstract ItemStack quickMoveStack(Player player, int slot);

    public abstract boolean stillValid(Player player);

    // Nothing is carried on a cursor here, so a plain click moves no items.
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
    }

    public void setSynchronizer(Runnable synchronizer) {
        this.synchronizer = synchronizer;
    }

    public void broadcastChanges() {
        synchronizer.run();
    }
}
