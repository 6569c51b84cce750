/*
 * Prices, buys and sells items for in-game money using a simple demand model. Each item's price
 * starts at a base derived from its stack size and durability and is cached in a static map on
 * first use. After every successful purchase the price rises 5%, and after every sale it falls 5%,
 * clamped between 0.01 and 100 times the base. Command handlers report through a
 * CommandSourceStack, menu handlers message the player directly, and every trade moves money
 * through EconomyManager.getServerState.
 */
package com.calretix.donuteconomy;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class ShopManager {
    /**
     * Holds the current buy prices keyed by item. The map is static, so it is shared across calls
     * for any server and is separate from the per-server state returned by getServerState. Entries
     * are created lazily by buyPrice and changed only by movePrice.
     */
    private static final Map<Item, Double> PRICES = new ConcurrentHashMap<>();
    /**
     * Each trade multiplies the price by 1.05 (buy) or 0.95 (sell), however many items that trade
     * covers.
     */
    private static final double PRICE_STEP = 0.05;
    private static final double MIN_PRICE = 0.01;
    /**
     * Upper clamp as a factor of the base price, so a base of 5.0 caps at 500.0.
     */
    private static final double MAX_MULTIPLIER = 100.0;

    private ShopManager() {}

    /**
     * Excluded items are refused by every trade and price path, and ShopMenu filters them out of
     * its listings.
     */
    public static boolean isExcluded(Item item) {
        return item == Items.POTION
            || item == Items.SPLASH_POTION
            || item == Items.LINGERING_POTION
            || item == Items.ENCHANTED_BOOK;
    }

    // Cheaper for items that stack high, plus a bonus for durable items.
    private static double basePrice(Item item) {
        // The floor of 1 guards the division below against a stack size of 0.
        int maxStackSize = Math.max(1, item.getDefaultMaxStackSize());
        int maxDamage = new ItemStack(item).getMaxDamage();
        // A stack size of 64 gives 4 + 1 = 5.0, and 16 gives 8.0. An unstackable item with max
        // damage 250 gives 4 + 64 + min(40, 12.5) = 80.5. The durability bonus stops growing at
        // 800 damage.
        double price = 4.0 + 64.0 / maxStackSize;
        if (maxDamage > 0) {
            price += Math.min(40.0, maxDamage / 20.0);
        }
        return price;
    }

    public static double buyPrice(Item item) {
        // The first lookup stores the base price, so later calls return the moved value rather
        // than a fresh base.
        return PRICES.computeIfAbsent(item, ShopManager::basePrice);
    }

    public static double sellPrice(Item item) {
        // A sale always pays half the current buy price, e.g. 2.625 when the buy price is 5.25.
        return buyPrice(item) * 0.5;
    }

    private static void movePrice(Item item, double multiplier) {
        // The base is recomputed on each call, so the clamp bounds follow the item's base and not
        // its current price.
        double base = basePrice(item);
        PRICES.compute(item, (key, old) -> {
            // For a base of 5.0, one buy gives 5.0 × 1.05 = 5.25. Repeated sales stop at 0.01 and
            // repeated buys stop at 500.0.
            double next = (old == null ? base : old) * multiplier;
            return Math.max(MIN_PRICE, Math.min(base * MAX_MULTIPLIER, next));
        });
    }

    // Takes amount matching items from the inventory, or nothing if it holds fewer.
    private static boolean removeMatching(Inventory inventory, ItemStack requested, int amount) {
        int found = 0;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            // A match needs the same item and the same components, so renamed or enchanted copies
            // only match a request that carries those components.
            if (ItemStack.isSameItemAndComponents(stack, requested)) found += stack.getCount();
        }
        // The first pass only counts, so a short inventory returns false with nothing taken.
        // Asking for 35 with stacks of 10 and 30 passes (40 found); the second pass then takes 10
        // and 25, leaving 5.
        if (found < amount) return false;
        int remaining = amount;
        for (int slot = 0; slot < inventory.getContainerSize() && remaining > 0; slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (ItemStack.isSameItemAndComponents(stack, requested)) {
                int taken = Math.min(remaining, stack.getCount());
                stack.shrink(taken);
                remaining -= taken;
            }
        }
        inventory.setChanged();
        return true;
    }

    public static int buy(
        CommandSourceStack source,
        ServerPlayer player,
        ItemInput item,
        int amount
    ) throws CommandSyntaxException {
        Item raw = item.item().value();
        if (isExcluded(raw)) {
            source.sendFailure(Component.literal("Potions and enchanted books are not sold in this shop."));
            return 0;
        }

        ItemStack stack = new ItemStack(raw, amount);
        // The full total is charged before anything is given. At a price of 5.0, ten items cost
        // 50.0, whatever the price becomes afterwards.
        double total = buyPrice(raw) * amount;
        EconomyManager economy = EconomyManager.getServerState(source.getServer());
        if (!economy.removeBalance(player.getUUID(), total)) {
            source.sendFailure(Component.literal("Insufficient funds. Cost: $" + format(total)));
            return 0;
        }

        // If the stack does not fully fit, add returns false and whatever remains of the stack is
        // dropped near the player.
        if (!player.getInventory().add(stack)) player.drop(stack, false);
        // The price moves once per purchase, so buying 64 in one call raises it by 5%, the same as
        // buying 1.
        movePrice(raw, 1.0 + PRICE_STEP);
        source.sendSuccess(() -> Component.literal(
            "Bought " + amount + "x " + new ItemStack(raw).getItemName().getString() + " for $" + format(total)
                + ". New price: $" + format(buyPrice(raw))), false);
        return amount;
    }

    public static int sell(
        CommandSourceStack source,
        ServerPlayer player,
        ItemInput item,
        int amount
    ) throws CommandSyntaxException {
        Item raw = item.item().value();
        if (isExcluded(raw)) {
            source.sendFailure(Component.literal("Potions and enchanted books are not sold in this shop."));
            return 0;
        }

        // The requested stack carries any components given in the command argument, and
        // removeMatching then requires those components on the inventory items.
        ItemStack requested = item.createItemStack(amount);
        if (!removeMatching(player.getInventory(), requested, amount)) {
            source.sendFailure(Component.literal("You do not have that item."));
            return 0;
        }

        // Items are removed before payment, so a failed removal never credits money. The total
        // uses the price before this sale lowers it.
        double total = sellPrice(raw) * amount;
        EconomyManager.getServerState(source.getServer()).addBalance(player.getUUID(), total);
        movePrice(raw, 1.0 - PRICE_STEP);
        source.sendSuccess(() -> Component.literal(
            "Sold " + amount + "x " + requested.getItemName().getString() + " for $" + format(total)
                + ". New price: $" + format(buyPrice(raw))), false);
        return amount;
    }

    /**
     * Menu-side buy with no command source, so failures reach the player as chat messages and
     * nothing is returned.
     */
    public static void buyItem(ServerPlayer player, Item item, int amount) {
        if (isExcluded(item)) return;
        double total = buyPrice(item) * amount;
        EconomyManager economy = EconomyManager.getServerState(player.level().getServer());
        if (!economy.removeBalance(player.getUUID(), total)) {
            player.sendSystemMessage(Component.literal("Insufficient funds. Cost: $" + format(total)));
            return;
        }
        ItemStack bought = new ItemStack(item, amount);
        if (!player.getInventory().add(bought)) player.drop(bought, false);
        movePrice(item, 1.0 + PRICE_STEP);
        player.sendSystemMessage(Component.literal("Bought " + amount + "x " + new ItemStack(item).getItemName().getString()
            + " for $" + format(total)));
    }

    public static void sellItem(ServerPlayer player, Item item, int amount) {
        if (isExcluded(item)) return;
        // The stack is built with default components only, so only plain copies of the item count
        // toward the amount.
        ItemStack requested = new ItemStack(item, amount);
        if (!removeMatching(player.getInventory(), requested, amount)) {
            player.sendSystemMessage(Component.literal("You do not have that item."));
            return;
        }
        double total = sellPrice(item) * amount;
        EconomyManager.getServerState(player.level().getServer()).addBalance(player.getUUID(), total);
        movePrice(item, 1.0 - PRICE_STEP);
        player.sendSystemMessage(Component.literal("Sold " + amount + "x " + requested.getItemName().getString()
            + " for $" + format(total)));
    }

    public static int price(CommandSourceStack source, ItemInput item) {
        Item raw = item.item().value();
        if (isExcluded(raw)) {
            source.sendFailure(Component.literal("Potions and enchanted books are not sold in this shop."));
            return 0;
        }
        source.sendSuccess(() -> Component.literal(
            new ItemStack(raw).getItemName().getString() + " buy: $" + format(buyPrice(raw))
                + " | sell: $" + format(sellPrice(raw))), false);
        return 1;
    }

    /**
     * Sells the passed stack in full at the current sell price times its count; for example, 20
     * items at 2.5 pay 50.0. setCount(0) then empties that same stack object, which for /sell hand
     * is the player's main-hand stack.
     */
    public static void sellItem(MinecraftServer server, ServerPlayer player, ItemStack stack) {
        if (!stack.isEmpty() && !isExcluded(stack.getItem())) {
            int count = stack.getCount();
            double price = sellPrice(stack.getItem()) * count;
            EconomyManager.getServerState(server).addBalance(player.getUUID(), price);
            movePrice(stack.getItem(), 1.0 - PRICE_STEP);
            player.sendSystemMessage(Component.literal("Sold " + count + "x " + stack.getItemName().getString()
                + " for $" + format(price)));
            stack.setCount(0);
        } else {
            // Empty hands and excluded items both end here with the same message.
            player.sendSystemMessage(Component.literal("This item cannot be sold to the server!"));
        }
    }

    private static String format(double value) {
        // Formats to two decimals using the JVM default locale, so the decimal separator can vary
        // by locale.
        return String.format("%.2f", value);
    }
}
