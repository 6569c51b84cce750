/*
 * Drives the shop menu with console click lines giving slot, button and optionally a click type,
 * and reads each printed screen: a title line, then one line of nine item ids per menu row. Every
 * test starts with Steve holding $500 and the shop open; the first row holds category buttons and
 * the sixth the page and close buttons.
 */
package com.calretix.donuteconomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ShopMenuTest extends ServerTest {
    private static final String CATEGORIES = "nether_star bricks bread diamond_pickaxe diamond_sword wheat redstone chest nether_star";
    /**
     * Slot 45 turns back a page, 49 closes the menu and 53 turns forward, as the tests below use
     * them.
     */
    private static final String NAVIGATION = "arrow . . . barrier . . . spectral_arrow";

    private List<String> opened;

    @BeforeEach
    void openShop() {
        opened = run("Steve /balance", "/eco give Steve 500", "Steve /shop");
    }

    // The rows of the one menu screen the console showed.
    private static List<String> rows(List<String> console) {
        assertEquals(1, console.size());
        return List.of(console.get(0).split("\n"));
    }

    @Test
    void opensWithCategoriesAndTheFirstPageOfAllItems() {
        // The third console line is the menu; the first two answer /balance and /eco give.
        List<String> rows = rows(opened.subList(2, 3));
        assertEquals(List.of("Steve's menu: Donut Shop", CATEGORIES), rows.subList(0, 2));
        assertTrue(rows.get(2).startsWith(". apple arrow"), rows.get(2));
        assertEquals(NAVIGATION, rows.get(6));
    }

    @Test
    void categoryAndPageButtonsChangeTheItems() {
        // Slot 1 picks the building category, whose items fill the first item row.
        List<String> building = rows(run("Steve click 1 0"));
        assertEquals("bricks cobblestone glass lantern oak_fence oak_log oak_planks redstone stone", building.get(2));
        run("Steve click 0 0");
        assertTrue(rows(run("Steve click 53 0")).get(2).startsWith("oak_planks"));
        assertTrue(rows(run("Steve click 45 0")).get(2).startsWith(". apple"));
        // Turning back from the first page prints nothing.
        assertEquals(List.of(), run("Steve click 45 0"));
    }

    @Test
    void itemClicksBuyOneOrAStackAndSellOne() {
        run("Steve click 1 0");
        double price = ShopManager.buyPrice(Items.BRICKS);
        double raised = price * 1.05;
        double lowered = raised * 0.95;
        // Button 0 buys one and raises the price by 1.05, button 1 sells one for half the raised
        // price and lowers it by 0.95, and QUICK_MOVE buys 64 at the lowered price.
        assertEquals(List.of(
                "[Steve] Bought 1x Bricks for $" + money(price),
                "[Steve] Sold 1x Bricks for $" + money(raised / 2),
                "[Steve] Bought 64x Bricks for $" + money(64 * lowered),
                "[Steve] Steve's balance: $" + money(500 - price + raised / 2 - 64 * lowered)),
            run("Steve click 9 0", "Steve click 9 1", "Steve click 9 0 QUICK_MOVE", "Steve click 40 0", "Steve /balance"));
        // The brick bought then sold nets zero, leaving the 64 stack in hand.
        assertEquals(64, server.getPlayerByName("Steve").getMainHandItem().getCount());
    }

    @Test
    void closeButtonClosesTheMenu() {
        assertEquals("Steve closed the menu", run("Steve click 49 0").get(0));
        assertTrue(run("Steve click 9 0").get(0).startsWith("Type /COMMAND"));
    }
}
