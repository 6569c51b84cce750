/*
 * Checks the server runs the mod's entrypoint: /balance answers only once the mod has registered
 * its commands.
 */
package com.calretix.donuteconomy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class DonutEconomyTest extends ServerTest {
    @Test
    void modLoadsThroughItsEntrypointAndRegistersCommands() {
        assertEquals(List.of("[Steve] Steve's balance: $0.00"), run("Steve /balance"));
    }
}
