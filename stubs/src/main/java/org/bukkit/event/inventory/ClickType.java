// Stand-in for the Bukkit API (not the real library).
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT;

    public boolean isShiftClick() {
        return this == SHIFT_LEFT;
    }
}
