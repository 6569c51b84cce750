/*
 * Tests buying, selling and pricing through the /shop and /sell commands, building each expected
 * message from a price read from ShopManager just before the step. Every test starts with Steve
 * holding $1000. The expected strings follow one rule: a buy line costs count × price and raises
 * the price by 1.05, and a sell line pays count × price / 2 and lowers it by 0.95.
 */
package com.calretix.donuteconomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Prices are shared by the whole JVM, so each test reads the price before it acts.
class ShopManagerTest extends ServerTest {
    private ServerPlayer steve;

    @BeforeEach
    void joinWithMoney() {
        run("Steve /balance", "/eco give Steve 1000");
        steve = server.getPlayerByName("Steve");
    }

    @Test
    void priceShowsBuyAndHalfOfItAsSell() {
        double price = ShopManager.buyPrice(Items.STONE);
        assertEquals(List.of("[Steve] Stone buy: $" + money(price) + " | sell: $" + money(price / 2)),
            run("Steve /shop price minecraft:stone"));
    }

    @Test
    void buyChargesPutsItemsInTheInventoryAndRaisesThePrice() {
        double price = ShopManager.buyPrice(Items.DIRT);
        // Both factors use the price before the buy: 10 × price is charged, and one 1.05 step
        // covers all 10 units.
        assertEquals(List.of("[Steve] Bought 10x Dirt for $" + money(10 * price) + ". New price: $" + money(price * 1.05),
                "[Steve] Steve's balance: $" + money(1000 - 10 * price)),
            run("Steve /shop buy dirt 10", "Steve /balance"));
        assertEquals(10, steve.getMainHandItem().getCount());
    }

    @Test
    void buyingWithAFullInventoryDropsWhatDoesNotFit() {
        // 36 stacks of 64 stone fill the inventory, so every item bought after this is dropped.
        steve.getInventory().add(new ItemStack(Items.STONE, 36 * 64));
        assertEquals("Steve dropped 2x Dirt", run("Steve /shop buy dirt 2").get(0));
        run("Steve /shop");
        // Slot 10 of the opening shop page holds an apple, and button 0 buys one, which is dropped
        // as well.
        assertEquals("Steve dropped 1x Apple", run("Steve click 10 0").get(0));
    }

    @Test
    void sellTakesItemsPaysHalfAndLowersThePrice() {
        run("Steve /shop buy dirt 10");
        // Read after the earlier buy raised it, so this is the price the sale starts from.
        double price = ShopManager.buyPrice(Items.DIRT);
        assertEquals(List.of("[Steve] Sold 4x Dirt for $" + money(4 * price / 2) + ". New price: $" + money(price * 0.95)),
            run("Steve /shop sell dirt 4"));
        assertEquals(6, steve.getMainHandItem().getCount());
    }

    @Test
    void sellHandSellsTheWholeMainHandStack() {
        run("Steve /shop buy bread 3");
        double price = ShopManager.buyPrice(Items.BREAD);
        assertEquals(List.of("[Steve] Sold 3x Bread for $" + money(3 * price / 2)), run("Steve /sell hand"));
        assertTrue(steve.getMainHandItem().isEmpty());
    }

    @Test
    void refusesPotionsShortFundsMissingItemsEmptyHandsAndUnknownIds() {
        // Steve's hand is empty, so /sell hand is refused; a million pickaxes cost more than
        // $1000; the unknown id fails in argument parsing; the balance stays 1000.
        assertEquals(List.of(
                "[Steve] This item cannot be sold to the server!",
                "[Steve] Potions and enchanted books are not sold in this shop.",
                "[Steve] Potions and enchanted books are not sold in this shop.",
                "[Steve] Insufficient funds. Cost: $" + money(1_000_000 * ShopManager.buyPrice(Items.DIAMOND_PICKAXE)),
                "[Steve] Unknown item 'minecraft:nosuchitem'",
                "[Steve] Steve's balance: $1000.00"),
            run("Steve /sell hand", "Steve /shop buy potion 1", "Steve /shop sell enchanted_book 1",
                "Steve /shop buy diamond_pickaxe 1000000", "Steve /shop price nosuchitem",
                "Steve /balance"));
        steve.getInventory().add(new ItemStack(Items.POTION));
        steve.getInventory().add(new ItemStack(Items.DIAMOND));
        assertEquals(List.of("[Steve] This item cannot be sold to the server!", "[Steve] You do not have that item."),
            run("Steve /sell hand", "Steve /shop sell diamond 2"));
        // Asking for 2 with only 1 diamond takes none, so the stack checked afterwards still
        // counts one.
        assertEquals(1, steve.getInventory().getItem(1).getCount());
    }
}
