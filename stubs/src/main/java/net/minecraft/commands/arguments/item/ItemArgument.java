// Stand-in for Minecraft's ItemArgument: an item id (dirt or minecraft:dirt) from the item registry.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ItemArgument implements ArgumentType<ItemInput> {
    public static ItemArgument item(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static ItemInput getItem(CommandContext<?> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(String word) throws CommandSyntaxException {
        // Only a bare id is read; Minecraft's parser also reads item data written after the id.
        Identifier id = Identifier.parse(word);
        Item item = BuiltInRegistries.ITEM.getValue(id);
        if (item == null) throw new CommandSyntaxException("Unknown item '" + id + "'");
        return new ItemInput(() -> item);
    }
}
