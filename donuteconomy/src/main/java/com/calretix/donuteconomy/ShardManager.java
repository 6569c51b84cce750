/*
 * Per-player shard counts kept as whole longs keyed by UUID, stored as SavedData and built the
 * same way as the money store. Every change goes through setShards, which marks the data dirty.
 * save writes a "shards" compound keyed by UUID string, and fromNbt reads it back. getServerState
 * gives callers the single overworld instance under "donut_shards", which is stored separately
 * from balances.
 */
package com.calretix.donuteconomy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.server.MinecraftServer;

public class ShardManager extends SavedData {
    private final Map<UUID, Long> shards = new HashMap<>();

    public long getShards(UUID uuid) {
        // An unknown player counts as 0 and no entry is added.
        return shards.getOrDefault(uuid, 0L);
    }

    public void setShards(UUID uuid, long amount) {
        shards.put(uuid, amount);
        this.setDirty();
    }

    public void addShards(UUID uuid, long amount) {
        // Uses plain long addition, so a total past Long.MAX_VALUE wraps around to a negative
        // number.
        setShards(uuid, getShards(uuid) + amount);
    }

    public boolean removeShards(UUID uuid, long amount) {
        long current = getShards(uuid);
        // Removal is all or nothing: 5 minus 8 returns false and leaves the count at 5.
        if (current >= amount) {
            setShards(uuid, current - amount);
            return true;
        }
        return false;
    }

    @Override
    public CompoundTag save(CompoundTag nbt, HolderLookup.Provider registries) {
        CompoundTag shardsNbt = new CompoundTag();
        shards.forEach((uuid, amount) -> shardsNbt.putLong(uuid.toString(), amount));
        nbt.put("shards", shardsNbt);
        return nbt;
    }

    public static ShardManager fromNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        ShardManager state = new ShardManager();
        CompoundTag shardsNbt = nbt.getCompound("shards");
        for (String key : shardsNbt.getAllKeys()) {
            // Reads each value back as a long, matching putLong in save.
            state.shards.put(UUID.fromString(key), shardsNbt.getLong(key));
        }
        return state;
    }

    private static final SavedData.Factory<ShardManager> TYPE = new SavedData.Factory<>(ShardManager::new, ShardManager::fromNbt, null);

    public static ShardManager getServerState(MinecraftServer server) {
        // This key differs from the money store's key, so the two kinds of data never overwrite
        // each other.
        return server.getLevel(Level.OVERWORLD).getDataStorage().computeIfAbsent(TYPE, "donut_shards");
    }
}
