// Stand-in for InvUI (not the real library).
package xyz.xenondevs.invui.item;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;

public interface Item {
    ItemProvider getItemProvider();

    void handleClick(ClickType clickType, Player player, InventoryClickEvent event);

    void notifyWindows();
}
