// Stand-in for Fabric Loader: reads every fabric.mod.json on the classpath and runs its "main"
// entrypoints, once a JVM, as a development server loads the mods on its classpath.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static boolean loaded;

    private FabricLoader() {}

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        ClassLoader classLoader = FabricLoader.class.getClassLoader();
        try {
            for (URL mod : Collections.list(classLoader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(mod.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints == null || !entrypoints.has("main")) continue;
                    // Each entry must be a plain class-name string here; Fabric Loader also
                    // accepts objects giving an adapter and a value.
                    for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
                        Class<?> type = Class.forName(entrypoint.getAsString(), true, classLoader);
                        ((ModInitializer) type.getConstructor().newInstance()).onInitialize();
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }
}
