/*
 * Drives the quest board: the quests command opens a GUI for the player, and a click on a slot
 * submits that quest. The tests then check the items taken, the Raindrops and passives granted,
 * and the messages sent.
 */
package com.garnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garnorel.Quests.QuestItem;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandinPlayer;
import standin.StandinServer;

class QuestTest {
    @TempDir
    Path plugins;

    @Test
    void boardShowsQuestsByIdAndClickCompletesOne() throws Exception {
        StandinServer server = Harness.start(plugins, true);
        StandinPlayer steve = server.join("Steve");
        steve.addPermission("RaindropQuests.quests.Lumberjack");
        steve.getInventory().addItem(new ItemStack(Material.OAK_LOG, 20));

        server.command(steve, "quests");
        List<String> shown = new ArrayList<>();
        // Each of the first five slots is read as material and quest id; the cast assumes every
        // slot holds a QuestItem.
        for (int slot = 0; slot < 5; slot++) shown.add(steve.openGui.getItem(slot).getItemProvider().get().getType() + " " + ((QuestItem) steve.openGui.getItem(slot)).getId());
        assertEquals(List.of("COBBLESTONE 1", "OAK_LOG 2", "IRON_INGOT 3", "WHEAT 4", "DIAMOND 5"), shown);

        // Slot 1 is Lumberjack. Of 20 logs at least 4 but not 5 remain, which shows exactly 16
        // were taken, and the reward is 10 Raindrops plus wood_passive set to 1.
        server.click(steve, 1, false);
        assertTrue(steve.getInventory().contains(Material.OAK_LOG, 4));
        assertFalse(steve.getInventory().contains(Material.OAK_LOG, 5));
        assertEquals(10, Harness.main(steve, "currency"));
        assertEquals(1, Harness.main(steve, "wood_passive"));
        assertEquals(List.of("Quest complete: Lumberjack! You got 10 Raindrops and the wood_passive passive!"), steve.messages);

        // The passive it gave works in crafting at once.
        server.craft(steve, "WOODEN_PICKAXE", false);
        // One craft giving at least two pickaxes shows that the new passive counts without a
        // rejoin.
        assertTrue(steve.getInventory().contains(Material.WOODEN_PICKAXE, 2));
    }

    @Test
    void questRefusedWithoutPermissionOrItems() throws Exception {
        StandinServer server = Harness.start(plugins, true);
        StandinPlayer steve = server.join("Steve");
        steve.getInventory().addItem(new ItemStack(Material.WHEAT, 32), new ItemStack(Material.CARROT, 7), new ItemStack(Material.COBBLESTONE, 16));
        server.command(steve, "quests");

        // Slot 0 is Miner, refused for want of permission; slot 3 is Farmer, refused with 7
        // carrots when 8 are needed. Neither refusal takes items or grants anything.
        server.click(steve, 0, false);
        steve.addPermission("RaindropQuests.quests.Farmer");
        server.click(steve, 3, false);

        assertEquals(List.of("You do not have the Miner permission", "You need 8 CARROT for Farmer!"), steve.messages);
        assertTrue(steve.getInventory().contains(Material.WHEAT, 32));
        assertTrue(steve.getInventory().contains(Material.COBBLESTONE, 16));
        assertEquals(0, Harness.main(steve, "currency"));
        assertEquals(0, Harness.main(steve, "expedire"));
    }
}
