/*
 * Registers the economy and shop commands at startup: onInitialize logs a load message and hooks a
 * callback into the Fabric command-registration event. EconomyCommands.register then runs whenever
 * the server builds its command dispatcher, followed by a log of the command names.
 */
package com.calretix.donuteconomy;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DonutEconomy implements ModInitializer {
    public static final String MOD_ID = "donut_economy";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("[Donut Economy] Loaded for Minecraft 26.2; registering /shop GUI commands");
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            EconomyCommands.register(dispatcher, registryAccess);
            LOGGER.info("[Donut Economy] Commands registered: /shop, /balance, /pay, /eco, /sell, /shards");
        });
    }
}
