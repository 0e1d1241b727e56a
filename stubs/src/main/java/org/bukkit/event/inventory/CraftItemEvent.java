// Stand-in for the Bukkit API (not the real library).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.CraftingInventory;

public class CraftItemEvent extends InventoryClickEvent {
    /**
     * Bukkit's constructor also takes the recipe and inventory view.
     */
    public CraftItemEvent(HumanEntity whoClicked, CraftingInventory inventory, ClickType click) {
        super(whoClicked, inventory, click);
    }

    @Override
    public CraftingInventory getInventory() {
        return (CraftingInventory) super.getInventory();
    }
}
