/*
 * Builds a server-side shop in a 9×6 chest window whose 54 slots are filled by code and never held
 * by the player. The top row selects a category. The middle four rows show one page of up to 36
 * registry items that match that category. The bottom row pages backward, closes the shop or pages
 * forward. clicked intercepts shop-slot clicks and turns them into category changes, paging, or
 * ShopManager buys and sells; refresh then redraws every slot from the category and page fields.
 */
package com.calretix.donuteconomy;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ShopMenu extends ChestMenu {
    private static final int SHOP_SIZE = 54;
    private static final int ITEM_START = 9;
    private static final int ITEM_END = 44;
    private static final int PAGE_SIZE = 36;
    /**
     * Order matters, because a category's index is both its top-row slot and the value stored in
     * category. Each predicate tests the lowercase registry path by substring, so one item can
     * match several categories; any path containing hoe lands in both Tools and Farming. Misc
     * takes only items that match none of the six named groups.
     */
    private static final List<Category> CATEGORIES = List.of(
        new Category("All", Items.NETHER_STAR, path -> true),
        new Category("Building", Items.BRICKS, ShopMenu::isBuilding),
        new Category("Food", Items.BREAD, ShopMenu::isFood),
        new Category("Tools", Items.DIAMOND_PICKAXE, ShopMenu::isTools),
        new Category("Combat", Items.DIAMOND_SWORD, ShopMenu::isCombat),
        new Category("Farming", Items.WHEAT, ShopMenu::isFarming),
        new Category("Redstone", Items.REDSTONE, ShopMenu::isRedstone),
        new Category("Misc", Items.CHEST, path -> !isBuilding(path) && !isFood(path) && !isTools(path)
            && !isCombat(path) && !isFarming(path) && !isRedstone(path)));

    /**
     * Backing container for the 54 display slots, cleared and refilled by each refresh.
     */
    private final SimpleContainer shopContainer;
    /**
     * The player the menu was built for; trades and closing act on this player rather than on the
     * clicker passed to clicked.
     */
    private final ServerPlayer player;
    /**
     * Index into CATEGORIES, kept within 0 to 7 by the constructor clamp and the click handling.
     */
    private int category;
    /**
     * Zero-based page number. The next-page button stops at the last non-empty page, and a page
     * past the end simply shows no items.
     */
    private int page;

    private record Category(String name, Item icon, Predicate<String> predicate) {}

    public ShopMenu(int containerId, Inventory playerInventory, ServerPlayer player, int category, int page) {
        this(containerId, playerInventory, player, category, page, new SimpleContainer(SHOP_SIZE));
    }

    private ShopMenu(
        int containerId,
        Inventory playerInventory,
        ServerPlayer player,
        int category,
        int page,
        SimpleContainer shopContainer
    ) {
        // A ChestMenu with 6 rows places the 54 shop slots first, so slot ids 0 to 53 belong to
        // the shop and higher ids to the player inventory.
        super(MenuType.GENERIC_9x6, containerId, playerInventory, shopContainer, 6);
        this.shopContainer = shopContainer;
        this.player = player;
        this.category = Math.max(0, Math.min(CATEGORIES.size() - 1, category));
        this.page = Math.max(0, page);
        // Fills the display slots right away, so the first view already shows the chosen category
        // and page.
        refresh();
    }

    public static ShopMenu create(int containerId, Inventory playerInventory, Player player) {
        // Always starts on the All category at page 0, and the cast expects the menu to be created
        // for a server-side player.
        return new ShopMenu(containerId, playerInventory, (ServerPlayer) player, 0, 0);
    }

    // Row 0 holds category icons, rows 1-4 the current page, row 5 the navigation buttons.
    private void refresh() {
        shopContainer.clearContent();
        for (int i = 0; i < ITEM_START; i++) {
            // Only eight categories exist for nine slots, so slot 8 falls back to index 0 and
            // shows the All icon again; clicks on it are ignored.
            Category category = CATEGORIES.get(i < CATEGORIES.size() ? i : 0);
            shopContainer.setItem(i, new ItemStack(category.icon()));
        }

        List<Item> items = itemsFor(CATEGORIES.get(category));
        // Page 2, for example, starts at item 72 and fills slots 9 to 44 with items 72 to 107,
        // stopping early when the list runs out.
        int startIndex = page * PAGE_SIZE;
        for (int i = 0; i < PAGE_SIZE && startIndex + i < items.size(); i++) {
            Item item = items.get(startIndex + i);
            shopContainer.setItem(ITEM_START + i, new ItemStack(item));
        }

        // Fixed navigation slots: 45 is the previous page, 49 closes the shop and 53 is the next
        // page. handleShopClick matches these same numbers.
        shopContainer.setItem(45, new ItemStack(Items.ARROW));
        shopContainer.setItem(49, new ItemStack(Items.BARRIER));
        shopContainer.setItem(53, new ItemStack(Items.SPECTRAL_ARROW));
        broadcastChanges();
    }

    private static List<Item> itemsFor(Category category) {
        // The list is rebuilt from the whole item registry on every call, so each redraw and page
        // turn rescans it. Sorting by the full namespaced id gives a stable order, which keeps
        // page boundaries the same between calls.
        return BuiltInRegistries.ITEM.stream()
            .filter(item -> !ShopManager.isExcluded(item))
            .filter(item -> category.predicate().test(
                BuiltInRegistries.ITEM.getKey(item).getPath().toLowerCase(Locale.ROOT)))
            .sorted(Comparator.comparing(item -> BuiltInRegistries.ITEM.getKey(item).toString()))
            .toList();
    }

    private static boolean isBuilding(String p) {
        return contains(p, "stone", "brick", "plank", "log", "wood", "slab", "stairs", "wall",
            "fence", "door", "trapdoor", "glass", "concrete", "terracotta", "wool", "carpet", "torch", "lantern");
    }

    private static boolean isFood(String p) {
        return contains(p, "beef", "pork", "mutton", "chicken", "rabbit", "cod", "salmon", "bread",
            "apple", "carrot", "potato", "beetroot", "melon", "cookie", "cake", "stew", "soup", "berry",
            "chorus_fruit", "rotten_flesh");
    }

    private static boolean isTools(String p) {
        return contains(p, "pickaxe", "axe", "shovel", "hoe", "shears", "fishing_rod", "flint_and_steel",
            "bucket", "compass", "clock", "spyglass");
    }

    private static boolean isCombat(String p) {
        return contains(p, "sword", "bow", "crossbow", "arrow", "helmet", "chestplate", "leggings",
            "boots", "shield", "trident", "mace");
    }

    private static boolean isFarming(String p) {
        return contains(p, "seed", "sapling", "crop", "flower", "dye", "bone_meal", "hoe", "hay",
            "scute", "honey");
    }

    private static boolean isRedstone(String p) {
        return contains(p, "redstone", "piston", "observer", "hopper", "dispenser", "dropper", "rail",
            "lever", "button", "pressure_plate", "repeater", "comparator", "daylight");
    }

    /**
     * A plain substring match, so short keys also hit longer names; axe matches any path
     * containing pickaxe.
     */
    private static boolean contains(String path, String... values) {
        for (String value : values) {
            if (path.contains(value)) return true;
        }
        return false;
    }

    @Override
    public void clicked(int slotId, int button, ContainerInput containerInput, Player clicker) {
        // Ids outside the shop, meaning player inventory slots and negative ids for clicks outside
        // the window, get normal chest behavior.
        if (slotId < 0 || slotId >= SHOP_SIZE) {
            super.clicked(slotId, button, containerInput, clicker);
            return;
        }
        // Any other input kind on a shop slot is ignored. Since super never runs for these slots,
        // the displayed items cannot be taken.
        if (containerInput == ContainerInput.PICKUP || containerInput == ContainerInput.QUICK_MOVE) {
            handleShopClick(slotId, button, containerInput);
        }
    }

    private void handleShopClick(
        int slotId,
        int button,
        ContainerInput containerInput
    ) {
        if (slotId < ITEM_START) {
            // Slot 8 has no category of its own, so clicking it changes nothing. Switching
            // category resets to the first page.
            if (slotId < CATEGORIES.size()) {
                category = slotId;
                page = 0;
                refresh();
            }
            return;
        }
        if (slotId >= ITEM_START && slotId <= ITEM_END) {
            ItemStack stack = shopContainer.getItem(slotId);
            if (stack.isEmpty()) return;
            // A shift-click trades 64 items at once; a plain click trades 1.
            int amount = containerInput == ContainerInput.QUICK_MOVE ? 64 : 1;
            // Button 1 (right click) sells and any other button buys. refresh then redraws the
            // slots.
            if (button == 1) ShopManager.sellItem(player, stack.getItem(), amount);
            else ShopManager.buyItem(player, stack.getItem(), amount);
            refresh();
            return;
        }
        if (slotId == 45) {
            if (page > 0) {
                page--;
                refresh();
            }
        } else if (slotId == 49) {
            player.closeContainer();
        } else if (slotId == 53) {
            // Advances only when the next page would start inside the list. With 80 items, page 0
            // goes to 1 (36 < 80), page 1 goes to 2 (72 < 80), and page 2 stays put (108 ≥ 80).
            if ((page + 1) * PAGE_SIZE < itemsFor(CATEGORIES.get(category)).size()) {
                page++;
                refresh();
            }
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        // Returning EMPTY means shift-clicks in the player's inventory move nothing into the shop.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays valid only while the player is alive and this is still their open menu.
        return player.isAlive() && player.containerMenu == this;
    }
}
