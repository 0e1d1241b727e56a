// Stand-in for the Bukkit API (not the real library).
package org.bukkit.scheduler;

public interface BukkitTask {
    void cancel();
}
