// Stand-in for Minecraft's ServerPlayer: an online player; what it receives, and the menu it has
// open, are shown on the server's console.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.core.registries.BuiltInRegistries;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private int containerCounter;
    private String shownMenu;

    public ServerPlayer(MinecraftServer server, String name) {
        super(name);
        this.server = server;
    }

    public ServerLevel level() {
        return server.getLevel(Level.OVERWORLD);
    }

    public void sendSystemMessage(Component message) {
        server.sendSystemMessage(Component.literal("[" + getName().getString() + "] " + message.getString()));
    }

    // What the player drops lies on the ground beside it; the console shows it.
    public void drop(ItemStack stack, boolean includeThrowerName) {
        server.sendSystemMessage(Component.literal(getName().getString() + " dropped " + stack.getCount() + "x "
            + stack.getItemName().getString()));
    }

    public void openMenu(MenuProvider provider) {
        String title = provider.getDisplayName().getString();
        AbstractContainerMenu menu = provider.createMenu(++containerCounter, getInventory(), this);
        // An open menu is replaced without being closed; Minecraft closes it first.
        containerMenu = menu;
        shownMenu = null;
        menu.setSynchronizer(() -> showMenu(title, menu.getItems()));
        menu.broadcastChanges();
    }

    public void closeContainer() {
        // Sets null and skips the menu's removed(); Minecraft calls removed() and falls back to
        // the inventory menu.
        containerMenu = null;
        server.sendSystemMessage(Component.literal(getName().getString() + " closed the menu"));
    }

    // The title, then the slots row by row, each the item's id path or "." when empty; only on change.
    private void showMenu(String title, List<ItemStack> items) {
        StringBuilder screen = new StringBuilder(getName().getString() + "'s menu: " + title);
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            screen.append(slot % 9 == 0 ? "\n" : " ")
                .append(stack.isEmpty() ? "." : BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath());
        }
        if (screen.toString().equals(shownMenu)) return;
        shownMenu = screen.toString();
        server.sendSystemMessage(Component.literal(shownMenu));
    }
}
