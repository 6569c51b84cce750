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
 * Per-player money held as saved world data; every write marks the state dirty so it is persisted
 * on the next save.
 */
public class EconomyManager extends class_18 {
    private final Map<UUID, Double> balances = new HashMap<>();

    public double getBalance(UUID uuid) {
        // Players with no entry read as 0.0 and get an entry only when first written.
        return balances.getOrDefault(uuid, 0.0);
    }

    public void setBalance(UUID uuid, double amount) {
        balances.put(uuid, amount);
        this.method_80();
    }

    public void addBalance(UUID uuid, double amount) {
        setBalance(uuid, getBalance(uuid) + amount);
    }

    /**
     * Rejects the change if the balance would go below zero; for example 5.0 minus 7.5 returns
     * false and leaves 5.0.
     */
    public boolean removeBalance(UUID uuid, double amount) {
        double current = getBalance(uuid);
        if (current >= amount) {
            setBalance(uuid, current - amount);
            return true;
        }
        return false;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 balancesNbt = new class_2487();
        // Stored under each UUID's string form, which fromNbt parses back; a key that is not a
        // valid UUID makes loading throw.
        balances.forEach((uuid, balance) -> balancesNbt.method_10549(uuid.toString(), balance));
        nbt.method_10566("balances", balancesNbt);
        return nbt;
    }

    public static EconomyManager fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        EconomyManager state = new EconomyManager();
        class_2487 balancesNbt = nbt.method_10562("balances");
        for (String key : balancesNbt.method_10541()) {
            state.balances.put(UUID.fromString(key), balancesNbt.method_10574(key));
        }
        return state;
    }

    /**
     * The constructor gives an empty state when no saved data exists yet.
     */
    private static final class_18.class_8645<EconomyManager> TYPE = new class_18.class_8645<>(EconomyManager::new, EconomyManager::fromNbt, null);

    public static EconomyManager getServerState(MinecraftServer server) {
        // State always lives in the overworld's storage, so every dimension shares one set of
        // balances.
        class_26 persistentStateManager = server.method_3847(class_1937.field_25179).method_17983();
        return persistentStateManager.method_17924(TYPE, "donut_economy");
    }
}
