package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinPlayer;
import standin.StandinServer;

class CraftingBonusTest {
    @TempDir
    Path plugins;

    /** Wood_Passive with a two second cool down, owned by the player who joins. */
    private StandinPlayer woodworker(StandinServer server) {
        StandinPlayer steve = server.join("Steve");
        Harness.setMain(steve, "wood_passive", 1);
        return server.join("Steve");
    }

    private StandinServer start() throws Exception {
        return Harness.start(plugins, true, "passives.yml", "Woodworker\"\n  CoolDown: 60", "Woodworker\"\n  CoolDown: 2");
    }

    @Test
    void woodPassiveGivesOneMore() throws Exception {
        StandinServer server = start();
        StandinPlayer steve = woodworker(server);

        server.craft(steve, "WOODEN_PICKAXE", false);
        assertTrue(steve.getInventory().contains(Material.WOODEN_PICKAXE, 2));
        assertFalse(steve.getInventory().contains(Material.WOODEN_PICKAXE, 3));
        assertEquals(List.of("Woodworker used!"), steve.messages);
    }

    @Test
    void coolDownNotifiesOncePerIntervalAndOtherTiersLeaveItReady() throws Exception {
        StandinServer server = start();
        StandinPlayer steve = woodworker(server);

        server.craft(steve, "STONE_PICKAXE", false);
        server.craft(steve, "WOODEN_PICKAXE", false);
        server.craft(steve, "WOODEN_PICKAXE", false);
        server.craft(steve, "WOODEN_PICKAXE", false);
        assertTrue(steve.getInventory().contains(Material.WOODEN_PICKAXE, 4));
        assertFalse(steve.getInventory().contains(Material.WOODEN_PICKAXE, 5));
        assertEquals(2, steve.messages.size());
        assertTrue(steve.messages.get(1).matches("Still on cool down for:[12] seconds\\."), steve.messages.get(1));

        Thread.sleep(2100);
        server.craft(steve, "WOODEN_PICKAXE", false);
        assertTrue(steve.getInventory().contains(Material.WOODEN_PICKAXE, 6));
        assertEquals("Woodworker used!", steve.messages.get(2));
    }

    @Test
    void shiftClickRefusedWhilePassivesAreOn() throws Exception {
        StandinServer server = start();
        StandinPlayer steve = woodworker(server);

        assertTrue(server.craft(steve, "WOODEN_PICKAXE", true).isCancelled());
        assertFalse(steve.getInventory().contains(Material.WOODEN_PICKAXE, 1));
        server.command(steve, "passives");
        assertFalse(server.craft(steve, "WOODEN_PICKAXE", true).isCancelled());
        assertTrue(steve.getInventory().contains(Material.WOODEN_PICKAXE, 1));
        assertFalse(steve.getInventory().contains(Material.WOODEN_PICKAXE, 2));
        server.command(steve, "passives");
        assertEquals(List.of("You cannot shift click with active passives!", "Passives disabled!", "Passives enabled!"), steve.messages);
    }
}
