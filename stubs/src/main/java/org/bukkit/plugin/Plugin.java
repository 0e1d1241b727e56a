// Stand-in for the Bukkit API (not the real library).
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
