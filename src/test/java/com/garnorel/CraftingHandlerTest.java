/*
 * Drives the plug-in's crafting checks and its message sender through StandinServer. Each craft
 * test sets one player's columns through Harness, crafts the looseDirt recipe and reads back the
 * cancelled flag, the player's messages, the currency column and the economy balance. The send
 * test counts each output of one call, using a local HTTP server set as the webhook and a handler
 * added to the plug-in's logger.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinPlayer;
import standin.StandinServer;

class CraftingHandlerTest {
    @TempDir
    Path plugins;

    /** A player who owns Condense, holds its permissions, 20 currency, 100 Vault money and 36 dirt. */
    private StandinPlayer condenser(StandinServer server) {
        StandinPlayer steve = server.join("Steve");
        steve.addPermission("RaindropQuests.crafting.LooseDirt");
        steve.addPermission("RaindropQuests.passive.Condense");
        // A condense value of 1 in the main table counts as owning the passive; the refusal test
        // sets it to 0 to get the missing-passive message.
        Harness.setMain(steve, "condense", 1);
        Harness.setMain(steve, "currency", 20);
        server.economy.setBalance(steve, 100);
        steve.getInventory().addItem(new ItemStack(Material.DIRT, 36));
        return steve;
    }

    @Test
    void condenseCraftChargesAndThenCoolsDown() throws Exception {
        StandinServer server = Harness.start(plugins, true);
        StandinPlayer steve = condenser(server);

        // The first craft succeeds and charges both economies: currency drops from 20 to 15 and
        // the balance from 100 to 90, so one looseDirt craft costs 5 Raindrops and 10 money.
        assertFalse(server.craft(steve, "looseDirt", false).isCancelled());
        assertEquals(15, Harness.main(steve, "currency"));
        assertEquals(90, server.economy.getBalance(steve));
        assertEquals(List.of("Condense used!"), steve.messages);
        assertTrue(steve.getInventory().contains(Material.COARSE_DIRT, 1));

        // Crafts inside the cooldown are cancelled, yet the two refusals add only one message
        // between them; the regex allows 59 or 60 because a second may pass between the craft and
        // the check.
        assertTrue(server.craft(steve, "looseDirt", false).isCancelled());
        assertTrue(server.craft(steve, "looseDirt", false).isCancelled());
        assertEquals(2, steve.messages.size());
        assertTrue(steve.messages.get(1).matches("Still on cool down for: (59|60) seconds\\."), steve.messages.get(1));
        assertEquals(15, Harness.main(steve, "currency"));
    }

    @Test
    void disabledEconomiesAreNeitherCheckedNorCharged() throws Exception {
        // Edits come in threes of file, text and replacement; these turn both Vault and
        // CustomMoney off in config.yml.
        StandinServer server = Harness.start(plugins, true, "config.yml", "Vault: true", "Vault: false", "config.yml", "CustomMoney: true", "CustomMoney: false");
        StandinPlayer steve = condenser(server);
        // With both economies off, zero currency and zero money still let the craft through, and
        // both still read 0 after it.
        Harness.setMain(steve, "currency", 0);
        server.economy.setBalance(steve, 0);

        assertFalse(server.craft(steve, "looseDirt", false).isCancelled());
        assertEquals(List.of("Condense used!"), steve.messages);
        assertEquals(0, Harness.main(steve, "currency"));
        assertEquals(0, server.economy.getBalance(steve));
    }

    @Test
    void customItemRefusals() throws Exception {
        StandinServer server = Harness.start(plugins, true);
        StandinPlayer steve = condenser(server);

        // Each craft changes one condition and the next restores it, so each fails for one reason:
        // operator status, no passive, 4 currency under the cost of 5, then 9 money under the cost
        // of 10.
        steve.op = true;
        assertTrue(server.craft(steve, "looseDirt", false).isCancelled());
        steve.op = false;
        Harness.setMain(steve, "condense", 0);
        assertTrue(server.craft(steve, "looseDirt", false).isCancelled());
        Harness.setMain(steve, "condense", 1);
        Harness.setMain(steve, "currency", 4);
        assertTrue(server.craft(steve, "looseDirt", false).isCancelled());
        Harness.setMain(steve, "currency", 20);
        server.economy.setBalance(steve, 9);
        assertTrue(server.craft(steve, "looseDirt", false).isCancelled());
        StandinPlayer alex = server.join("Alex");
        alex.getInventory().addItem(new ItemStack(Material.DIRT, 9));
        assertTrue(server.craft(alex, "looseDirt", false).isCancelled());

        assertEquals(List.of("Cannot craft RDQ items as OP. This breaks the DB", "You do not have the Condense passive!",
                "You do not have the required Raindrops !", "You do not have the required funds!"), steve.messages);
        assertEquals(List.of("You do not have the permissions!"), alex.messages);
        assertEquals(9, server.economy.getBalance(steve));
        assertEquals(20, Harness.main(steve, "currency"));
        assertEquals("0", Harness.db().getStringColumn(Harness.db().getPassiveTable(), "condense", "uuid", steve.getUniqueId().toString()));
    }

    @Test
    void sendReachesPlayerBroadcastLoggerAndDiscord() throws Exception {
        List<String> posted = new ArrayList<>();
        // Port 0 takes a free port, which is then written into config.yml's Webhook value.
        HttpServer discord = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        discord.createContext("/hook", exchange -> {
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        discord.start();
        try {
            StandinServer server = Harness.start(plugins, true, "config.yml", "Webhook: \"\"",
                    "Webhook: \"http://127.0.0.1:" + discord.getAddress().getPort() + "/hook\"");
            StandinPlayer steve = server.join("Steve");
            List<String> logged = new ArrayList<>();
            RaindropQuests.getInstance().getLogger().addHandler(new Handler() {
                @Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
                @Override public void flush() { }
                @Override public void close() { }
            });

            // With every flag true, one call reaches all four outputs: the &a colour code is
            // stripped, the log line gains the player's name, and the webhook gets a JSON body
            // with the inner quotes escaped.
            RaindropQuests.getInstance().settings.send.sendMessage(steve, "&aSaid \"hi\"", true, true, true, true);
            assertEquals(List.of("Said \"hi\""), steve.messages);
            assertEquals(List.of("Said \"hi\""), server.broadcasts);
            assertEquals(List.of("Steve: Said \"hi\""), logged);
            assertEquals(List.of("{\"content\": \"Said \\\"hi\\\"\"}"), posted);

            // With every flag false nothing is added anywhere, so each count stays at one.
            RaindropQuests.getInstance().settings.send.sendMessage(steve, "Quiet", false, false, false, false);
            assertEquals(List.of(1, 1, 1, 1), List.of(steve.messages.size(), server.broadcasts.size(), logged.size(), posted.size()));
        } finally {
            discord.stop(0);
        }
    }
}
