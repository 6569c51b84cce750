// Stand-in for Minecraft's EntityArgument: an online player's name, or @a where many are allowed.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class EntityArgument implements ArgumentType<String> {
    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    public static EntityArgument player() {
        return new EntityArgument(true);
    }

    public static EntityArgument players() {
        return new EntityArgument(false);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        if (single && word.equals("@a")) {
            throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        }
        return word;
    }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return getPlayers(context, name).iterator().next();
    }

    public static Collection<ServerPlayer> getPlayers(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        MinecraftServer server = context.getSource().getServer();
        ServerPlayer named = server.getPlayerByName(selector);
        // Only @a and exact names resolve here; Minecraft also takes @p, @r, @s, limits and UUIDs.
        Collection<ServerPlayer> players = selector.equals("@a") ? server.getPlayers() : named == null ? List.of() : List.of(named);
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }
}
