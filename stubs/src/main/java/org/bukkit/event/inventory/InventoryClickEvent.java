// Stand-in for the Bukkit API (not the real library): a click in an open inventory view.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends Event {
    private final HumanEntity whoClicked;
    private final Inventory inventory;
    private final ClickType click;
    /**
     * A plain flag here; Bukkit's version maps cancelling to a DENY result.
     */
    private boolean cancelled;

    public InventoryClickEvent(HumanEntity whoClicked, Inventory inventory, ClickType click) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.click = click;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
