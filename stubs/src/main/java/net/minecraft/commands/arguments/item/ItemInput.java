// Stand-in for Minecraft's ItemInput: the item an ItemArgument read.
package net.minecraft.commands.arguments.item;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record ItemInput(Holder<Item> item) {
    public ItemStack createItemStack(int count) {
        return new ItemStack(item.value(), count);
    }
}
