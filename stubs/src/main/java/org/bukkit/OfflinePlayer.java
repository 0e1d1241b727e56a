// Stand-in for the Bukkit API (not the real library).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    UUID getUniqueId();

    String getName();

    boolean isOp();
}
