// Stand-in for the Bukkit API (not the real library); standin.StandinServer is the host.
package org.bukkit;

import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    ServicesManager getServicesManager();

    boolean addRecipe(Recipe recipe);

    Spigot spigot();

    class Spigot {
        /**
         * This throws, where Spigot broadcasts.
         */
        public void broadcast(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
