/*
 * Checks that loading the plug-in creates its three tables, and that a join adds the player's row
 * and fills the three per-player maps in Settings, on a first join and on a repeated one.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinPlayer;
import standin.StandinServer;

class RaindropQuestsTest {
    @TempDir
    Path plugins;

    private static List<String> columns(String table) throws Exception {
        // Column names come back in table order, which the exact check on rdq_random relies on.
        return Harness.query("SELECT column_name FROM information_schema.columns WHERE table_schema = 'raindropquests' AND table_name = '" + table + "' ORDER BY ordinal_position");
    }

    @Test
    void startCreatesTablesAndJoinGivesRowsAndState() throws Exception {
        StandinServer server = Harness.start(plugins, true);
        // containsAll leaves room for more columns, while rdq_random must be exactly enabled,
        // last_run and one column per quest.
        assertTrue(columns("rdq_players").containsAll(List.of("uuid", "currency", "condense", "wood_passive", "crystallize", "bonus_passive")));
        assertTrue(columns("rdq_passives").containsAll(List.of("uuid", "condense", "wood_passive", "craftnetherarmor")));
        assertEquals(List.of("enabled", "last_run", "Miner", "Lumberjack", "Smith", "Farmer", "Jeweller"), columns("rdq_random"));

        StandinPlayer steve = server.join("Steve");
        String uuid = steve.getUniqueId().toString();
        assertEquals(List.of(uuid), Harness.query("SELECT uuid FROM rdq_players"));
        assertEquals(List.of("0"), Harness.query("SELECT condense FROM rdq_passives WHERE uuid = '" + uuid + "'"));
        Settings settings = RaindropQuests.getInstance().settings;
        assertEquals(0, settings.playerPassiveStatusMap.get(steve.getUniqueId()).getWood_passive());
        assertEquals(0, settings.playerPassiveCoolDownMap.get(steve.getUniqueId()).getWood_passive());
        assertTrue(settings.playerPassiveToggleStatusMap.get(steve.getUniqueId()).isEnabled());

        // A second join keeps the one row and reads what the player owns.
        Harness.setMain(steve, "wood_passive", 1);
        server.join("Steve");
        assertEquals(1, Harness.query("SELECT uuid FROM rdq_players").size());
        assertEquals(1, settings.playerPassiveStatusMap.get(steve.getUniqueId()).getWood_passive());
    }
}
