// Stand-in for Minecraft's dedicated server: a world folder, the mods on the classpath, the
// command tree, online players, and a console that reads typed lines and shows what comes back.
package net.minecraft.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class MinecraftServer {
    private static final int CONSOLE_PERMISSION_LEVEL = 4;
    private static final int PLAYER_PERMISSION_LEVEL = 0;
    private static final String USAGE = "Type /COMMAND, NAME /COMMAND, NAME click SLOT BUTTON [INPUT] (with a menu open) or stop";
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private final Consumer<String> console;
    private final ServerLevel overworld;
    private final Commands commands;

    public MinecraftServer(Path worldFolder, Consumer<String> console) {
        this.console = console;
        this.overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data")));
        FabricLoader.load();
        this.commands = new Commands(Commands.CommandSelection.DEDICATED, new CommandBuildContext() {});
    }

    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        // Only the overworld exists in this stub, so the nether, the end and any other key give
        // null. Minecraft's server also holds the nether and the end.
        return dimension.equals(Level.OVERWORLD) ? overworld : null;
    }

    public List<ServerPlayer> getPlayers() {
        return List.copyOf(players.values());
    }

    public ServerPlayer getPlayerByName(String name) {
        return players.get(name);
    }

    public void sendSystemMessage(Component message) {
        console.accept(message.getString());
    }

    // "/COMMAND" runs as the console; "NAME /COMMAND" and "NAME click SLOT BUTTON [INPUT]" as player
    // NAME, who joins on the first line that names them.
    public void handleConsoleInput(String input) {
        String line = input.trim();
        String[] words = line.split(" +");
        if (line.isEmpty()) return;
        // Unlike Minecraft's console, where a line without a slash still runs as a command, a
        // first word without one is taken here as a player's name.
        if (words[0].startsWith("/")) {
            commands.performPrefixedCommand(new CommandSourceStack(this, null, CONSOLE_PERMISSION_LEVEL), line);
            return;
        }
        ServerPlayer player = players.computeIfAbsent(words[0], name -> new ServerPlayer(this, name));
        if (words.length > 1 && words[1].startsWith("/")) {
            String command = line.substring(words[0].length()).trim();
            commands.performPrefixedCommand(new CommandSourceStack(this, player, PLAYER_PERMISSION_LEVEL), command);
        } else if (words.length > 3 && words[1].equals("click") && player.containerMenu != null
            && player.containerMenu.stillValid(player)) {
            click(player, words);
        } else {
            console.accept(USAGE);
        }
    }

    private void click(ServerPlayer player, String[] words) {
        ContainerInput input;
        int slot;
        int button;
        try {
            input = ContainerInput.valueOf(words.length > 4 ? words[4] : "PICKUP");
            slot = Integer.parseInt(words[2]);
            button = Integer.parseInt(words[3]);
        } catch (IllegalArgumentException e) {
            console.accept(USAGE);
            return;
        }
        player.containerMenu.clicked(slot, button, input, player);
    }

    public void stop() throws IOException {
        // Only the overworld's changed saved data is written, unlike Minecraft's shutdown, which
        // also saves players and chunks.
        overworld.getDataStorage().save();
    }
}
