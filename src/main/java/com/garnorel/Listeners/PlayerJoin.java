package com.garnorel.Listeners;

import com.garnorel.Interfaces.DBInterface2;
import com.garnorel.Passives.PlayerPassiveCoolDown;
import com.garnorel.Passives.PlayerPassiveStatus;
import com.garnorel.Passives.PlayerPassiveToggleStatus;
import com.garnorel.RaindropQuests;

import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
    /**
     * A new player gets rows in the player and passive tables; every player gets the passives they
     * own, fresh cool downs and their passives on.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        DBInterface2 db2 = RaindropQuests.getInstance().dbInterface2;
        UUID uuid = e.getPlayer().getUniqueId();
        if (!db2.checkForPrimary(db2.getMain(), "uuid", "uuid", uuid.toString())) db2.addRow(db2.getMain(), "uuid", uuid.toString());
        if (!db2.checkForPrimary(db2.getPassiveTable(), "uuid", "uuid", uuid.toString())) db2.addRow(db2.getPassiveTable(), "uuid", uuid.toString());
        PlayerPassiveStatus status = new PlayerPassiveStatus();
        for (String passive : RaindropQuests.getInstance().settings.passives.keySet()) {
            status.setPassive(passive.toLowerCase(), db2.getIntColumn(db2.getMain(), passive.toLowerCase(), "uuid", uuid.toString()));
        }
        RaindropQuests.getInstance().settings.playerPassiveStatusMap.put(uuid, status);
        RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.put(uuid, new PlayerPassiveCoolDown());
        RaindropQuests.getInstance().settings.playerPassiveToggleStatusMap.put(uuid, new PlayerPassiveToggleStatus());
    }
}
