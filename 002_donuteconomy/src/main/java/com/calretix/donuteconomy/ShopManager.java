/*
 * Sells whole stacks to the server at fixed unit prices. A static table maps items to prices.
 * sellItem multiplies the price by the stack count, credits the player through EconomyManager, and
 * then zeroes the stack. Items not in the table are refused with a message and nothing changes.
 */
package com.calretix.donuteconomy;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class ShopManager {
    private static final Map<class_1792, Double> sellPrices = new HashMap<>();

    static {
        sellPrices.put(class_1802.field_8110, 0.5);
        sellPrices.put(class_1802.field_8858, 0.2);
        sellPrices.put(class_1802.field_8477, 100.0);
        sellPrices.put(class_1802.field_22020, 1000.0);
        sellPrices.put(class_1802.field_8695, 10.0);
        sellPrices.put(class_1802.field_8620, 5.0);
    }

    public static void sellItem(class_3222 player, class_1799 stack) {
        class_1792 item = stack.method_7909();
        if (sellPrices.containsKey(item)) {
            int count = stack.method_7947();
            // A 64-count stack priced at 0.5 each pays 64 × 0.5 = 32.00.
            double price = sellPrices.get(item) * count;

            EconomyManager state = EconomyManager.getServerState(player.method_5682());
            state.addBalance(player.method_5667(), price);

            // Count is read before this call, so the message below still shows the quantity that
            // was sold.
            stack.method_7939(0);
            player.method_43496(class_2561.method_43470("Sold " + count + "x " + item.method_7848().getString() + " for $" + String.format("%.2f", price)));
        } else {
            player.method_43496(class_2561.method_43470("This item cannot be sold to the server!"));
        }
    }
}
