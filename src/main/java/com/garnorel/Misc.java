package com.garnorel;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;

public class Misc {
    /**
     * Translates '&' colour codes, such as "&aGreen", into chat colours.
     */
    public String translateText(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    /**
     * A custom item carries its ID under the plug-in's "ID" key.
     */
    public boolean checkIfCustomItem(ItemStack itemStack) {
        ItemMeta meta = itemStack.getItemMeta();
        return meta != null && meta.getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING) != null;
    }
}
