// Stand-in for the Bukkit API (not the real library).
package org.bukkit.inventory;

public enum ItemFlag {
    HIDE_ENCHANTS, HIDE_ATTRIBUTES
}
