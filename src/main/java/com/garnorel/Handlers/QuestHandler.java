package com.garnorel.Handlers;

import com.garnorel.Interfaces.DBInterface2;
import com.garnorel.Quests.Quest;
import com.garnorel.RaindropQuests;

import java.util.Map;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public class QuestHandler {
    /**
     * Completes the quest when the player holds every required item: the items are taken, the
     * currency reward is added and a passive reward becomes owned. Otherwise nothing changes.
     */
    public void handleQuest(InventoryClickEvent event, Player player, Quest quest) {
        for (Map.Entry<String, Integer> required : quest.getRequirements().entrySet()) {
            if (!player.getInventory().contains(Material.valueOf(required.getKey()), required.getValue())) {
                player.spigot().sendMessage(new ComponentBuilder("You need " + required.getValue() + " " + required.getKey() + " for ").color(ChatColor.RED)
                        .append(RaindropQuests.getInstance().misc.translateText(quest.getTitle())).append("!").color(ChatColor.RED).create());
                return;
            }
        }
        for (Map.Entry<String, Integer> required : quest.getRequirements().entrySet()) {
            player.getInventory().removeItem(new ItemStack(Material.valueOf(required.getKey()), required.getValue()));
        }
        DBInterface2 db2 = RaindropQuests.getInstance().dbInterface2;
        String uuid = player.getUniqueId().toString();
        db2.setIntValue(db2.getMain(), "currency", "uuid", uuid, db2.getIntColumn(db2.getMain(), "currency", "uuid", uuid) + quest.getCurrency());
        ComponentBuilder message = new ComponentBuilder("Quest complete: ").color(ChatColor.GREEN)
                .append(RaindropQuests.getInstance().misc.translateText(quest.getTitle()))
                .append("! You got " + quest.getCurrency() + " ").color(ChatColor.GREEN)
                .append(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.customMoneyName));
        if (quest.getPassive() != null) {
            db2.setIntValue(db2.getMain(), quest.getPassive(), "uuid", uuid, 1);
            RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(player.getUniqueId()).setPassive(quest.getPassive(), 1);
            message.append(" and the " + quest.getPassive() + " passive").color(ChatColor.GREEN);
        }
        player.spigot().sendMessage(message.append("!").create());
    }
}
