/*
 * Persistent per-player money stored as SavedData, with doubles keyed by UUID. All changes go
 * through setBalance, which marks the data dirty so the game saves it. save writes a "balances"
 * compound keyed by UUID string, and fromNbt reads that compound back. getServerState hands every
 * caller the single instance kept in the overworld's data storage under "donut_economy".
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

public class EconomyManager extends SavedData {
    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(UUID uuid) {
        // An unknown player reads as 0.0 without creating an entry.
        return balances.getOrDefault(uuid, 0.0);
    }

    public void setBalance(UUID uuid, double amount) {
        balances.put(uuid, amount);
        this.setDirty();
    }

    public void addBalance(UUID uuid, double amount) {
        // Goes through setBalance so the change is marked dirty. The amount is not checked here,
        // so a negative value lowers the balance.
        setBalance(uuid, getBalance(uuid) + amount);
    }

    public boolean removeBalance(UUID uuid, double amount) {
        double current = getBalance(uuid);
        // Deducts only when the balance covers the amount. For example, 10.0 minus 3.0 leaves 7.0
        // and returns true, while 2.0 minus 3.0 returns false and leaves the balance untouched.
        if (current >= amount) {
            setBalance(uuid, current - amount);
            return true;
        }
        return false;
    }

    @Override
    public CompoundTag save(CompoundTag nbt, HolderLookup.Provider registries) {
        CompoundTag balancesNbt = new CompoundTag();
        balances.forEach((uuid, balance) -> balancesNbt.putDouble(uuid.toString(), balance));
        nbt.put("balances", balancesNbt);
        return nbt;
    }

    public static EconomyManager fromNbt(CompoundTag nbt, HolderLookup.Provider registries) {
        EconomyManager state = new EconomyManager();
        CompoundTag balancesNbt = nbt.getCompound("balances");
        for (String key : balancesNbt.getAllKeys()) {
            // UUID.fromString throws on a malformed key, which aborts the load.
            state.balances.put(UUID.fromString(key), balancesNbt.getDouble(key));
        }
        return state;
    }

    private static final SavedData.Factory<EconomyManager> TYPE = new SavedData.Factory<>(EconomyManager::new, EconomyManager::fromNbt, null);

    public static EconomyManager getServerState(MinecraftServer server) {
        // computeIfAbsent loads the saved file through fromNbt or starts empty through the
        // constructor, then keeps that instance cached.
        return server.getLevel(Level.OVERWORLD).getDataStorage().computeIfAbsent(TYPE, "donut_economy");
    }
}
