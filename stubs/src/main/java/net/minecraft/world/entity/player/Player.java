// Stand-in for Minecraft's Player: a named player with an inventory and the menu it has open.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public abstract class Player {
    public AbstractContainerMenu containerMenu;
    private final String name;
    private final Inventory inventory = new Inventory();

    protected Player(String name) {
        this.name = name;
    }

    public Component getName() {
        return Component.literal(name);
    }

    // An offline-mode server's id: the same name gets the same id after a restart.
    public UUID getUUID() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getMainHandItem() {
        return inventory.getSelectedItem();
    }

    /**
     * Always true, unlike Minecraft, where a dead player is not alive.
     */
    public boolean isAlive() {
        return true;
    }
}
