// Stand-in for InvUI (not the real library).
package xyz.xenondevs.invui.item;

import org.bukkit.inventory.ItemStack;

public interface ItemProvider {
    ItemStack get();
}
