// Stand-in for the Bukkit API (not the real library).
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean isOp();

    boolean hasPermission(String name);

    Spigot spigot();

    class Spigot {
        /**
         * This throws, where Spigot sends.
         */
        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
