/*
 * Tests the random quest rotation, switched on by a config edit. The current pick lives in the
 * enabled row of rdq_random, as a 1 in each chosen quest's column, and in Settings.randomQuests in
 * memory; the helpers read both so each test can check that they agree. server.tick lets the
 * rotation run again.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.Quests.QuestItem;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinPlayer;
import standin.StandinServer;

class RandomQuestsRunnableTest {
    @TempDir
    Path plugins;

    /** The quests flagged in the random table. */
    private static Set<String> flagged() throws Exception {
        // Sorted names make the comparison ignore order; the backticks quote each quest name as a
        // column.
        Set<String> names = new TreeSet<>();
        for (String quest : List.of("Miner", "Lumberjack", "Smith", "Farmer", "Jeweller")) {
            if (Harness.query("SELECT `" + quest + "` FROM rdq_random WHERE enabled = 1").equals(List.of("1"))) names.add(quest);
        }
        return names;
    }

    private static Set<String> randomQuests() {
        Set<String> names = new TreeSet<>();
        for (QuestItem item : RaindropQuests.getInstance().settings.randomQuests) names.add(item.quest.getName());
        return names;
    }

    @Test
    void masterPicksTwoQuestsAtStart() throws Exception {
        StandinServer server = Harness.start(plugins, true, "config.yml", "Random: false", "Random: true");
        // The master announces its first pick once at start and flags two quests.
        assertEquals(List.of("Quests have updated!"), server.broadcasts);
        assertEquals(2, flagged().size());
        StandinPlayer steve = server.join("Steve");
        server.command(steve, "quests");
        int shown = 0;
        // Counts the filled slots of the whole GUI, so only the two picked quests may show.
        for (int slot = 0; slot < steve.openGui.getSize(); slot++) if (steve.openGui.getItem(slot) != null) shown++;
        assertEquals(2, shown);
        assertEquals(flagged(), randomQuests());
    }

    @Test
    void coolDownKeepsPickAndNonMasterReadsIt() throws Exception {
        StandinServer server = Harness.start(plugins, true, "config.yml", "Random: false", "Random: true");
        Set<String> first = flagged();

        // Without any change to last_run, the next run neither broadcasts nor changes the pick.
        server.tick(6000);
        assertEquals(1, server.broadcasts.size());
        assertEquals(first, randomQuests());

        // Rewriting last_run lets the following run pick again, broadcast a second time and store
        // a fresh pair.
        Harness.query("UPDATE rdq_random SET last_run = '1000' WHERE enabled = 1");
        server.tick(6000);
        assertEquals(2, server.broadcasts.size());
        Set<String> second = flagged();
        assertEquals(2, second.size());
        assertEquals(second, randomQuests());

        // A second server in its own folder keeps the tables and runs as non-master: it broadcasts
        // nothing and takes over the stored pick unchanged.
        StandinServer other = Harness.start(plugins.resolve("other"), false, "config.yml", "Random: false", "Random: true", "config.yml", "Master: true", "Master: false");
        assertEquals(List.of(), other.broadcasts);
        assertEquals(second, randomQuests());
        assertEquals(second, flagged());
    }

    @Test
    void picksComeFromThePool() throws Exception {
        StandinServer server = Harness.start(plugins, true, "config.yml", "Random: false", "Random: true", "config.yml", "Pool: []", "Pool: [Miner, Lumberjack, Smith]");
        // Four rounds each confirm a pick of two drawn only from the three pool names before
        // forcing the next pick.
        for (int round = 0; round < 4; round++) {
            assertEquals(2, flagged().size());
            assertTrue(Set.of("Miner", "Lumberjack", "Smith").containsAll(flagged()), flagged().toString());
            assertEquals(flagged(), randomQuests());
            Harness.query("UPDATE rdq_random SET last_run = '1000' WHERE enabled = 1");
            server.tick(6000);
        }
    }

    @Test
    void tooFewQuestsWarnsAndFlagsNone() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is captured only while the plug-in starts, and it is restored in finally
        // so a failure does not leave it redirected.
        System.setOut(new PrintStream(out, true));
        try {
            Harness.start(plugins, true, "config.yml", "Random: false", "Random: true", "config.yml", "Available: 2", "Available: 5");
        } finally {
            System.setOut(console);
        }
        assertTrue(out.toString().contains("[WARNING] [RaindropQuests] Number of available quests in config is lower"), out.toString());
        assertEquals(Set.of(), flagged());
        assertEquals(Set.of(), randomQuests());
    }
}
