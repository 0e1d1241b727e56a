package com.garnorel.Listeners;

import com.garnorel.Handlers.Crafting.CraftingHandler;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Crafting implements Listener {
    @EventHandler
    public void onCraftItem(CraftItemEvent e) {
        new CraftingHandler().CraftItems(e, e.getWhoClicked().getInventory(), this);
    }

    public boolean woodSend(CraftItemEvent e, Inventory inventory) {
        return tierSend("Wood_Passive", "WOODEN_", e, inventory);
    }

    public boolean ironSend(CraftItemEvent e, Inventory inventory) {
        return tierSend("Iron_Passive", "IRON_", e, inventory);
    }

    public boolean goldSend(CraftItemEvent e, Inventory inventory) {
        return tierSend("Gold_Passive", "GOLDEN_", e, inventory);
    }

    public boolean diamondSend(CraftItemEvent e, Inventory inventory) {
        return tierSend("Diamond_Passive", "DIAMOND_", e, inventory);
    }

    public boolean netherSend(CraftItemEvent e, Inventory inventory) {
        return tierSend("Nether_Passive", "NETHERITE_", e, inventory);
    }

    /**
     * The crafted result gets one more on its amount.
     */
    public boolean bonusSend(CraftItemEvent e) {
        ItemStack result = e.getInventory().getResult();
        if (result == null) return false;
        result.setAmount(result.getAmount() + 1);
        e.getInventory().setResult(result);
        new CraftingHandler().notifyPlayerUsed("Bonus_Passive", e);
        return true;
    }

    /**
     * When the crafted item is of the passive's tier (its material name starts with the prefix),
     * one more of it goes into the inventory. False leaves the passive ready.
     */
    private boolean tierSend(String passive, String prefix, CraftItemEvent e, Inventory inventory) {
        ItemStack result = e.getInventory().getResult();
        if (result == null || !result.getType().name().startsWith(prefix)) return false;
        ItemStack bonus = result.clone();
        bonus.setAmount(1);
        inventory.addItem(bonus);
        new CraftingHandler().notifyPlayerUsed(passive, e);
        return true;
    }
}
