// Stand-in for Minecraft's server start: runs the server in ./world on this console until "stop"
// or the end of input, then saves.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;

public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        MinecraftServer server = new MinecraftServer(Path.of("world"), System.out::println);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null && !line.trim().equals("stop"); line = console.readLine()) {
            server.handleConsoleInput(line);
        }
        server.stop();
    }
}
