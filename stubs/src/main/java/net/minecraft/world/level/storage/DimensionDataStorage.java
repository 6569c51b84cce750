// Stand-in for Minecraft's DimensionDataStorage: one live SavedData a name, read from and written to
// data/NAME.dat in the world folder.
package net.minecraft.world.level.storage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Path dataFolder;

    public DimensionDataStorage(Path dataFolder) {
        this.dataFolder = dataFolder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            Path file = dataFolder.resolve(key + ".dat");
            if (!Files.exists(file)) return factory.constructor().get();
            // Files here hold a plain, uncompressed compound with no DataVersion wrapper and no
            // data fixing, unlike Minecraft's gzip-compressed .dat files.
            try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
                // Passes null for the registries, where Minecraft passes the server's lookup.
                return factory.deserializer().apply(CompoundTag.read(in), null);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public void save() throws IOException {
        Files.createDirectories(dataFolder);
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (!entry.getValue().isDirty()) continue;
            try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(dataFolder.resolve(entry.getKey() + ".dat")))) {
                entry.getValue().save(new CompoundTag(), null).write(out);
            }
            entry.getValue().setDirty(false);
        }
    }
}
