// Stand-in for Minecraft's Items: AIR, the items the mod names, and other common ones, with the
// game's stack sizes and durabilities; each registers itself in the item registry as it loads.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;

/**
 * Only the items listed here exist in this stub, while Minecraft registers every item of the game.
 */
public final class Items {
    public static final Registry<Item> REGISTRY = new Registry<>();
    public static final Item AIR = register("air");
    public static final Item STONE = register("stone");
    public static final Item COBBLESTONE = register("cobblestone");
    public static final Item DIRT = register("dirt");
    public static final Item GRASS_BLOCK = register("grass_block");
    public static final Item SAND = register("sand");
    public static final Item GRAVEL = register("gravel");
    public static final Item OAK_LOG = register("oak_log");
    public static final Item OAK_PLANKS = register("oak_planks");
    public static final Item OAK_FENCE = register("oak_fence");
    public static final Item GLASS = register("glass");
    public static final Item BRICKS = register("bricks");
    public static final Item STONE_BRICKS = register("stone_bricks");
    public static final Item WHITE_WOOL = register("white_wool");
    public static final Item TERRACOTTA = register("terracotta");
    public static final Item TORCH = register("torch");
    public static final Item LANTERN = register("lantern");
    public static final Item CHEST = register("chest");
    public static final Item COAL = register("coal");
    public static final Item IRON_INGOT = register("iron_ingot");
    public static final Item DIAMOND = register("diamond");
    public static final Item REDSTONE = register("redstone");
    public static final Item NETHER_STAR = register("nether_star");
    public static final Item BARRIER = register("barrier");
    public static final Item BREAD = register("bread");
    public static final Item APPLE = register("apple");
    public static final Item COOKED_BEEF = register("cooked_beef");
    public static final Item CARROT = register("carrot");
    public static final Item POTATO = register("potato");
    public static final Item MUSHROOM_STEW = register("mushroom_stew", 1, 0);
    public static final Item WHEAT = register("wheat");
    public static final Item WHEAT_SEEDS = register("wheat_seeds");
    public static final Item OAK_SAPLING = register("oak_sapling");
    public static final Item BONE_MEAL = register("bone_meal");
    public static final Item HAY_BLOCK = register("hay_block");
    public static final Item ENDER_PEARL = register("ender_pearl", 16, 0);
    public static final Item BUCKET = register("bucket", 16, 0);
    public static final Item ARROW = register("arrow");
    public static final Item SPECTRAL_ARROW = register("spectral_arrow");
    public static final Item BOW = register("bow", 1, 384);
    public static final Item SHIELD = register("shield", 1, 336);
    public static final Item IRON_SWORD = register("iron_sword", 1, 250);
    public static final Item DIAMOND_SWORD = register("diamond_sword", 1, 1561);
    public static final Item IRON_PICKAXE = register("iron_pickaxe", 1, 250);
    public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", 1, 1561);
    public static final Item IRON_SHOVEL = register("iron_shovel", 1, 250);
    public static final Item DIAMOND_HELMET = register("diamond_helmet", 1, 363);
    public static final Item SHEARS = register("shears", 1, 238);
    public static final Item FISHING_ROD = register("fishing_rod", 1, 64);
    public static final Item POTION = register("potion", 1, 0);
    public static final Item SPLASH_POTION = register("splash_potion", 1, 0);
    public static final Item LINGERING_POTION = register("lingering_potion", 1, 0);
    public static final Item ENCHANTED_BOOK = register("enchanted_book", 1, 0);
    public static final Item PISTON = register("piston");
    public static final Item HOPPER = register("hopper");
    public static final Item LEVER = register("lever");
    public static final Item REPEATER = register("repeater");

    private Items() {}

    private static Item register(String path) {
        return register(path, 64, 0);
    }

    private static Item register(String path, int maxStackSize, int maxDamage) {
        return REGISTRY.register(Identifier.withDefaultNamespace(path), new Item(maxStackSize, maxDamage));
    }
}
