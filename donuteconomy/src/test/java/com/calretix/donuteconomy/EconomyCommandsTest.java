/*
 * Drives the money and shard commands through console lines and compares the exact console output,
 * each test on a new server over a new temporary world. A line starting with a name runs as that
 * player; a bare line runs as the console. Tests first run a command as each player they later
 * name; Bob, who never does, is not found.
 */
package com.calretix.donuteconomy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class EconomyCommandsTest extends ServerTest {
    @Test
    void balanceShowsOwnAndNamedPlayers() {
        run("Alex /balance");
        assertEquals(List.of("[Steve] Steve's balance: $0.00", "[Steve] Alex's balance: $0.00"),
            run("Steve /balance", "Steve /balance Alex"));
    }

    @Test
    void payMovesMoney() {
        run("Steve /balance", "Alex /balance", "/eco give Steve 100");
        // The pay messages echo the amount as typed, 25.5, while /balance formats two decimals:
        // 100 - 25.5 gives 74.50.
        assertEquals(List.of("[Steve] Paid $25.5 to Alex", "[Alex] Received $25.5 from Steve"), run("Steve /pay Alex 25.5"));
        assertEquals(List.of("[Steve] Steve's balance: $74.50", "[Steve] Alex's balance: $25.50"),
            run("Steve /balance", "Steve /balance Alex"));
    }

    @Test
    void payRefusesSelfShortFundsTinyAmountsAndOfflinePlayers() {
        run("Steve /balance", "Alex /balance", "/eco give Steve 10");
        // Steve holds exactly 10, so 10.01 is one cent short, and 0 fails the argument's 0.01
        // minimum before the command runs; the closing balances show no refused line moved money.
        assertEquals(List.of(
                "[Steve] You cannot pay yourself!",
                "[Steve] Insufficient funds!",
                "[Steve] Double must not be less than 0.01, found 0",
                "[Steve] No player was found",
                "[Steve] Steve's balance: $10.00",
                "[Steve] Alex's balance: $0.00"),
            run("Steve /pay Steve 1", "Steve /pay Alex 10.01", "Steve /pay Alex 0", "Steve /pay Bob 1",
                "Steve /balance", "Steve /balance Alex"));
    }

    @Test
    void ecoGiveToEveryone() {
        run("Steve /balance", "Alex /balance");
        // Both players have run a command, so @a counts 2, and the amount prints as a double,
        // 100.0.
        assertEquals("Modified balance for 2 players by $100.0", run("/eco give @a 100").get(0));
        assertEquals(List.of("[Alex] Alex's balance: $100.00"), run("Alex /balance"));
    }

    @Test
    void ecoSetReplacesTheBalance() {
        run("Alex /balance", "/eco give Alex 100");
        // set replaces the earlier 100 rather than adding to it, giving 5.00, not 105.00.
        assertEquals(List.of("Set balance for 1 players to $5.0", "[Alex] Alex's balance: $5.00"),
            run("/eco set Alex 5", "Alex /balance"));
    }

    @Test
    void ecoIsRefusedToPlainPlayers() {
        // Alex fails the eco node's requirement, so the dispatcher skips it as unknown and the
        // balance stays 0.
        assertEquals(List.of("[Alex] Unknown command at 'eco' in: eco set Alex 5", "[Alex] Alex's balance: $0.00"),
            run("Alex /eco set Alex 5", "Alex /balance"));
    }

    @Test
    void shardsShowWhatShardManagerHolds() {
        run("Steve /shards");
        UUID steve = server.getPlayerByName("Steve").getUUID();
        ShardManager shards = ShardManager.getServerState(server);
        shards.addShards(steve, 5);
        // Removing 7 from 5 returns false and leaves 5, as the /shards line then shows.
        assertFalse(shards.removeShards(steve, 7));
        assertEquals(List.of("[Alex] Steve's shards: 5"), run("Alex /shards Steve"));
    }

    @Test
    void balancesAndShardsSurviveARestart() throws Exception {
        run("Steve /balance", "/eco set Steve 12.5");
        ShardManager.getServerState(server).setShards(server.getPlayerByName("Steve").getUUID(), 3);
        // restartServer stops the server and starts a new one on the same temporary world folder,
        // so both values must be read back from it.
        restartServer();
        assertEquals(List.of("[Steve] Steve's balance: $12.50", "[Steve] Steve's shards: 3"),
            run("Steve /balance", "Steve /shards"));
    }
}
