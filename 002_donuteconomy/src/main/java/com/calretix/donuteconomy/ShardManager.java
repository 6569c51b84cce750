package com.calretix.donuteconomy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Per-player shard counts held as saved world data, kept separately from money under its own save
 * name.
 */
public class ShardManager extends class_18 {
    private final Map<UUID, Long> shards = new HashMap<>();

    public long getShards(UUID uuid) {
        // Players with no entry read as 0 and get an entry only when first written.
        return shards.getOrDefault(uuid, 0L);
    }

    public void setShards(UUID uuid, long amount) {
        shards.put(uuid, amount);
        this.method_80();
    }

    public void addShards(UUID uuid, long amount) {
        // The sum is plain long arithmetic, so a very large amount would wrap instead of failing.
        setShards(uuid, getShards(uuid) + amount);
    }

    /**
     * Removal fails without changing anything if the count would go below zero, for example 3
     * minus 5.
     */
    public boolean removeShards(UUID uuid, long amount) {
        long current = getShards(uuid);
        if (current >= amount) {
            setShards(uuid, current - amount);
            return true;
        }
        return false;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 shardsNbt = new class_2487();
        // Keys are UUID strings read back with UUID.fromString, so the two methods must keep the
        // same key format.
        shards.forEach((uuid, amount) -> shardsNbt.method_10544(uuid.toString(), amount));
        nbt.method_10566("shards", shardsNbt);
        return nbt;
    }

    public static ShardManager fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        ShardManager state = new ShardManager();
        class_2487 shardsNbt = nbt.method_10562("shards");
        for (String key : shardsNbt.method_10541()) {
            state.shards.put(UUID.fromString(key), shardsNbt.method_10537(key));
        }
        return state;
    }

    private static final class_18.class_8645<ShardManager> TYPE = new class_18.class_8645<>(ShardManager::new, ShardManager::fromNbt, null);

    public static ShardManager getServerState(MinecraftServer server) {
        class_26 persistentStateManager = server.method_3847(class_1937.field_25179).method_17983();
        // Uses a different save name from the economy state, so each keeps its own data file.
        return persistentStateManager.method_17924(TYPE, "donut_shards");
    }
}
