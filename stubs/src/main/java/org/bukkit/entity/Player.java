// Stand-in for the Bukkit API (not the real library); standin.StandinPlayer is the player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
}
