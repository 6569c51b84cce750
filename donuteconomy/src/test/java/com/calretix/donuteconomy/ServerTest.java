package com.calretix.donuteconomy;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

// Starts the stand-in server on a temporary world, which loads the mod through fabric.mod.json.
abstract class ServerTest {
    @TempDir
    Path world;
    MinecraftServer server;
    private final List<String> console = new ArrayList<>();

    @BeforeEach
    void startServer() {
        // Every test starts its server on its own temporary world folder.
        server = new MinecraftServer(world, console::add);
    }

    void restartServer() throws IOException {
        // Restarts on the same world folder, so saved data has to be read back from disk.
        server.stop();
        startServer();
    }

    static String money(double value) {
        // Same two-place format as ShopManager, so the expected text matches.
        return String.format("%.2f", value);
    }

    // Runs console lines and returns what the console showed for them.
    List<String> run(String... lines) {
        // Clearing first means each call returns only its own lines.
        console.clear();
        for (String line : lines) server.handleConsoleInput(line);
        return List.copyOf(console);
    }
}
