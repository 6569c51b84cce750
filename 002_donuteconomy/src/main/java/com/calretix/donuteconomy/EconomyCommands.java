/*
 * Builds five root commands (balance, pay, eco, sell and shards) on the Brigadier dispatcher and
 * routes each one to a private handler. Money handlers fetch the server's EconomyManager through
 * getServerState, and the shards handler fetches ShardManager the same way. Selling is handed off
 * to ShopManager. Handlers return 0 when they do nothing and 1 or a player count when they act.
 * Text goes back to the caller through method_9226 for results and method_9213 for refusals.
 */
package com.calretix.donuteconomy;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class EconomyCommands {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Without an argument, balance reads the source's own player through method_44023, which
        // can be null. With the player argument it reads the named player instead.
        dispatcher.register(class_2170.method_9247("balance")
                .executes(context -> getBalance(context.getSource(), context.getSource().method_44023()))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(context -> getBalance(context.getSource(), class_2186.method_9315(context, "player")))));

        // Both arguments are required, and doubleArg(0.01) makes Brigadier reject any amount below
        // 0.01 during parsing, so zero or negative transfers never reach payPlayer.
        dispatcher.register(class_2170.method_9247("pay")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.01))
                                .executes(context -> payPlayer(context.getSource(), class_2186.method_9315(context, "player"), DoubleArgumentType.getDouble(context, "amount"))))));

        // The whole eco tree is offered only when method_9259(2) holds for the source. The players
        // argument resolves to a Collection, so one call can change several accounts. Give and set
        // both take amounts of 0 or more.
        dispatcher.register(class_2170.method_9247("eco")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("give")
                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.0))
                                        .executes(context -> modifyBalance(context.getSource(), class_2186.method_9312(context, "players"), DoubleArgumentType.getDouble(context, "amount"), true)))))
                .then(class_2170.method_9247("set")
                        .then(class_2170.method_9244("players", class_2186.method_9308())
                                .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.0))
                                        .executes(context -> setBalance(context.getSource(), class_2186.method_9312(context, "players"), DoubleArgumentType.getDouble(context, "amount")))))));

        // Sell has a single hand branch and no bare form.
        dispatcher.register(class_2170.method_9247("sell")
                .then(class_2170.method_9247("hand")
                        .executes(context -> sellHand(context.getSource()))));

        dispatcher.register(class_2170.method_9247("shards")
                .executes(context -> getShards(context.getSource(), context.getSource().method_44023()))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(context -> getShards(context.getSource(), class_2186.method_9315(context, "player")))));
    }

    private static int getShards(class_2168 source, class_3222 player) {
        // Non-player sources (e.g. the console) have no own shards
        if (player == null) return 0;
        // Shards come from their own store, held as whole longs, so they print without decimals.
        ShardManager state = ShardManager.getServerState(source.method_9211());
        long shards = state.getShards(player.method_5667());

        source.method_9226(() -> class_2561.method_43470(player.method_5477().getString() + "'s shards: " + shards), false);
        return 1;
    }

    private static int sellHand(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        // Returns 1 even when the item cannot be sold, because sellItem reports the outcome only
        // as a chat message and returns nothing.
        ShopManager.sellItem(player, player.method_6047());
        return 1;
    }

    private static int getBalance(class_2168 source, class_3222 player) {
        // Non-player sources (e.g. the console) have no own balance
        if (player == null) return 0;
        EconomyManager state = EconomyManager.getServerState(source.method_9211());
        double balance = state.getBalance(player.method_5667());
        // %.2f keeps two decimals, so a balance of 3.5 shows as "$3.50".
        source.method_9226(() -> class_2561.method_43470(player.method_5477().getString() + "'s balance: $" + String.format("%.2f", balance)), false);
        return 1;
    }

    private static int payPlayer(class_2168 source, class_3222 target, double amount) {
        class_3222 sender = source.method_44023();
        if (sender == null) return 0;
        // Paying yourself is refused before any state is touched.
        if (sender.equals(target)) {
            source.method_9213(class_2561.method_43470("You cannot pay yourself!"));
            return 0;
        }

        EconomyManager state = EconomyManager.getServerState(source.method_9211());
        // Debiting comes first, and the target is credited only if it succeeds, so a failed check
        // leaves both accounts unchanged. For example, a sender holding 5.0 who pays 7.5 gets
        // false, sees "Insufficient funds!", and the command returns 0.
        if (state.removeBalance(sender.method_5667(), amount)) {
            state.addBalance(target.method_5667(), amount);
            // The amount is joined in unformatted, so paying 2 shows "$2.0" and not "$2.00".
            source.method_9226(() -> class_2561.method_43470("Paid $" + amount + " to " + target.method_5477().getString()), false);
            target.method_43496(class_2561.method_43470("Received $" + amount + " from " + sender.method_5477().getString()));
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("Insufficient funds!"));
            return 0;
        }
    }

    /**
     * Returns the number of selected players, not the number whose balance changed. When add is
     * false, removeBalance skips any account holding less than the amount and gives no message.
     */
    private static int modifyBalance(class_2168 source, Collection<class_3222> players, double amount, boolean add) {
        EconomyManager state = EconomyManager.getServerState(source.method_9211());
        for (class_3222 player : players) {
            if (add) {
                state.addBalance(player.method_5667(), amount);
            } else {
                state.removeBalance(player.method_5667(), amount);
            }
        }
        source.method_9226(() -> class_2561.method_43470("Modified balance for " + players.size() + " players by $" + amount), true);
        return players.size();
    }

    /**
     * Overwrites each balance whatever it was before, for example setting 0 clears it, and returns
     * the player count.
     */
    private static int setBalance(class_2168 source, Collection<class_3222> players, double amount) {
        EconomyManager state = EconomyManager.getServerState(source.method_9211());
        for (class_3222 player : players) {
            state.setBalance(player.method_5667(), amount);
        }
        source.method_9226(() -> class_2561.method_43470("Set balance for " + players.size() + " players to $" + amount), true);
        return players.size();
    }
}
