/*
 * Entry point that logs a startup message and hooks the command registration event, so
 * EconomyCommands.register runs each time that event fires.
 */
package com.calretix.donuteconomy;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DonutEconomy implements ModInitializer {
	public static final String MOD_ID = "donut_economy";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Donut Economy Mod...");

		// The registry and environment arguments are ignored, so every environment gets the same
		// command set.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			EconomyCommands.register(dispatcher);
		});
	}
}
