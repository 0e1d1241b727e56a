// Stand-in for the Bukkit API (not the real library).
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender {
    UUID getUniqueId();

    Inventory getInventory();
}
