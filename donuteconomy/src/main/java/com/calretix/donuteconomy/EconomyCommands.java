/*
 * Declares the /balance, /pay, /eco, /sell hand, /shards and /shop command trees with Brigadier
 * and routes each one to a handler here or in ShopManager. Balances are read and changed through
 * the EconomyManager state fetched from the running server on each call, and shards through
 * ShardManager. /shop with no arguments opens the chest-style ShopMenu. Handlers return the
 * Brigadier result count: 1 on success, 0 on a refused action, or the number of players or items
 * affected.
 */
package com.calretix.donuteconomy;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class EconomyCommands {
    private EconomyCommands() {}

    public static void register(
        CommandDispatcher<CommandSourceStack> dispatcher,
        CommandBuildContext context
    ) {
        // Without an argument the caller's own player is used. getPlayerOrException throws a
        // command error for non-player sources such as the console, so those callers must name a
        // player.
        dispatcher.register(Commands.literal("balance")
            .executes(c -> getBalance(c.getSource(), c.getSource().getPlayerOrException()))
            .then(Commands.argument("player", EntityArgument.player())
                .executes(c -> getBalance(c.getSource(), EntityArgument.getPlayer(c, "player")))));

        // The argument floor of 0.01 makes Brigadier reject zero or negative amounts before
        // payPlayer runs, so a payment can never move money from the target to the sender.
        dispatcher.register(Commands.literal("pay")
            .then(Commands.argument("player", EntityArgument.player())
                .then(Commands.argument("amount", DoubleArgumentType.doubleArg(0.01))
                    .executes(c -> payPlayer(
                        c.getSource(),
                        EntityArgument.getPlayer(c, "player"),
                        DoubleArgumentType.getDouble(c, "amount"))))));

        // Both subcommands need admin permission level, and their amounts may be 0.0 but not
        // negative. give always passes add as true, while set replaces each balance rather than
        // adding to it. The players selector may match several players, and each one is updated in
        // turn.
        dispatcher.register(Commands.literal("eco")
            .requires(Commands.hasPermission(Commands.LEVEL_ADMINS))
            .then(Commands.literal("give")
                .then(Commands.argument("players", EntityArgument.players())
                    .then(Commands.argument("amount", DoubleArgumentType.doubleArg(0.0))
                        .executes(c -> modifyBalance(
                            c.getSource(),
                            EntityArgument.getPlayers(c, "players"),
                            DoubleArgumentType.getDouble(c, "amount"),
                            true)))))
            .then(Commands.literal("set")
                .then(Commands.argument("players", EntityArgument.players())
                    .then(Commands.argument("amount", DoubleArgumentType.doubleArg(0.0))
                        .executes(c -> setBalance(
                            c.getSource(),
                            EntityArgument.getPlayers(c, "players"),
                            DoubleArgumentType.getDouble(c, "amount")))))));

        // Sells the whole main-hand stack at once. The command returns 1 either way, because a
        // refused item is reported only as a chat message.
        dispatcher.register(Commands.literal("sell")
            .then(Commands.literal("hand").executes(ctx -> {
                ServerPlayer player = ctx.getSource().getPlayerOrException();
                ShopManager.sellItem(ctx.getSource().getServer(), player, player.getMainHandItem());
                return 1;
            })));

        dispatcher.register(Commands.literal("shards")
            .executes(c -> getShards(c.getSource(), c.getSource().getPlayerOrException()))
            .then(Commands.argument("player", EntityArgument.player())
                .executes(c -> getShards(c.getSource(), EntityArgument.getPlayer(c, "player")))));

        // Bare /shop opens the GUI. price, buy and sell take an item argument parsed with the
        // build context, and buy and sell accept amounts from 1 to 1,000,000, which ShopManager
        // returns as the command result on success.
        dispatcher.register(Commands.literal("shop")
            .executes(c -> openShop(c.getSource()))
            .then(Commands.literal("price")
                .then(Commands.argument("item", ItemArgument.item(context))
                    .executes(c -> ShopManager.price(
                        c.getSource(),
                        ItemArgument.getItem(c, "item")))))
            .then(Commands.literal("buy")
                .then(Commands.argument("item", ItemArgument.item(context))
                    .then(Commands.argument("amount", IntegerArgumentType.integer(1, 1_000_000))
                        .executes(c -> ShopManager.buy(
                            c.getSource(),
                            c.getSource().getPlayerOrException(),
                            ItemArgument.getItem(c, "item"),
                            IntegerArgumentType.getInteger(c, "amount"))))))
            .then(Commands.literal("sell")
                .then(Commands.argument("item", ItemArgument.item(context))
                    .then(Commands.argument("amount", IntegerArgumentType.integer(1, 1_000_000))
                        .executes(c -> ShopManager.sell(
                            c.getSource(),
                            c.getSource().getPlayerOrException(),
                            ItemArgument.getItem(c, "item"),
                            IntegerArgumentType.getInteger(c, "amount")))))));
    }

    private static int openShop(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        // The anonymous provider supplies the window title and builds the menu on demand.
        // ShopMenu.create casts the player to ServerPlayer, which holds because the menu is opened
        // on a server player.
        player.openMenu(new MenuProvider() {
            @Override public Component getDisplayName() { return Component.literal("Donut Shop"); }
            @Override public AbstractContainerMenu createMenu(
                int syncId,
                Inventory inventory,
                Player menuPlayer
            ) { return ShopMenu.create(syncId, inventory, menuPlayer); }
        });
        return 1;
    }

    private static int getBalance(CommandSourceStack source, ServerPlayer player) {
        double balance = EconomyManager.getServerState(source.getServer()).getBalance(player.getUUID());
        // The balance is formatted to two decimals (12.5 shows as $12.50), and the message goes
        // only to the caller because the broadcast flag is false.
        source.sendSuccess(() ->
            Component.literal(player.getName().getString() + "'s balance: $" + String.format("%.2f", balance)),
            false);
        return 1;
    }

    private static int getShards(CommandSourceStack source, ServerPlayer player) {
        long shards = ShardManager.getServerState(source.getServer()).getShards(player.getUUID());
        // Shards are a whole-number count, so they print without formatting.
        source.sendSuccess(() ->
            Component.literal(player.getName().getString() + "'s shards: " + shards),
            false);
        return 1;
    }

    private static int payPlayer(CommandSourceStack source, ServerPlayer target, double amount) {
        // getPlayer returns null for non-player sources such as the console, which ends the
        // command with result 0 and no message.
        ServerPlayer sender = source.getPlayer();
        if (sender == null) return 0;
        if (sender.equals(target)) {
            source.sendFailure(Component.literal("You cannot pay yourself!"));
            return 0;
        }

        EconomyManager state = EconomyManager.getServerState(source.getServer());
        // The debit comes first, and the target is credited only after removeBalance succeeds, so
        // a refused debit never credits anyone.
        if (!state.removeBalance(sender.getUUID(), amount)) {
            source.sendFailure(Component.literal("Insufficient funds!"));
            return 0;
        }
        state.addBalance(target.getUUID(), amount);
        // The amount is printed as a raw double, so 2.5 shows as $2.5 rather than $2.50.
        source.sendSuccess(() -> Component.literal("Paid $" + amount + " to " + target.getName().getString()), false);
        target.sendSystemMessage(Component.literal("Received $" + amount + " from " + sender.getName().getString()));
        return 1;
    }

    /**
     * Applies the same amount to every selected player and returns the player count. For example,
     * three matched players with amount 10 each gain $10 and the command returns 3. The success
     * message is also broadcast to admins (flag true).
     */
    private static int modifyBalance(
        CommandSourceStack source,
        Collection<ServerPlayer> players,
        double amount,
        boolean add
    ) {
        EconomyManager state = EconomyManager.getServerState(source.getServer());
        for (ServerPlayer player : players) {
            if (add) state.addBalance(player.getUUID(), amount);
            else state.removeBalance(player.getUUID(), amount);
        }
        source.sendSuccess(() ->
            Component.literal("Modified balance for " + players.size() + " players by $" + amount),
            true);
        return players.size();
    }

    private static int setBalance(CommandSourceStack source, Collection<ServerPlayer> players, double amount) {
        EconomyManager state = EconomyManager.getServerState(source.getServer());
        // Overwrites each balance with the same value regardless of its previous amount. Like
        // modifyBalance, it reports to admins and returns the number of players.
        for (ServerPlayer player : players) state.setBalance(player.getUUID(), amount);
        source.sendSuccess(() ->
            Component.literal("Set balance for " + players.size() + " players to $" + amount),
            true);
        return players.size();
    }
}
