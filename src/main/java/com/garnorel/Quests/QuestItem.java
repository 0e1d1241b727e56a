/*
 * Shows one quest as a clickable item in an InvUI window. getItemProvider turns the quest's button
 * material, name and lore into how the item looks. handleClick passes the click to the quest
 * handler when the player has the quest's permission. compareTo orders items by quest id.
 */
package com.garnorel.Quests;

import com.garnorel.RaindropQuests;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.jetbrains.annotations.NotNull;

import xyz.xenondevs.inventoryaccess.component.BungeeComponentWrapper;
import xyz.xenondevs.inventoryaccess.component.ComponentWrapper;
import xyz.xenondevs.invui.item.ItemProvider;
import xyz.xenondevs.invui.item.builder.ItemBuilder;
import xyz.xenondevs.invui.item.impl.AbstractItem;

public class QuestItem extends AbstractItem implements Comparable<QuestItem> {
    public Quest quest;
    public QuestItem(Quest quest) {
        this.quest = quest;
    }

    @Override
    public ItemProvider getItemProvider() {
        ItemBuilder itemBuilder;
        // A missing quest, button or title gives an AIR item, which shows as an empty slot instead
        // of failing to build.
        if (quest == null) {
            itemBuilder = new ItemBuilder(Material.AIR);
        } else if (quest.getButton() == null) {
            itemBuilder = new ItemBuilder(Material.AIR);
        } else if (quest.getTitle() == null) {
            itemBuilder = new ItemBuilder(Material.AIR);
        } else {
            List<ComponentWrapper> lore = new ArrayList<>();
            // Each lore line has its '&' color codes turned into chat colors before it is wrapped
            // for the item builder.
            for(String s : quest.getLore()) {
                BaseComponent[] component = new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', s)).create();
                lore.add(new BungeeComponentWrapper(component));
            }

            // Material.valueOf needs the button string to be the exact name of a Material
            // constant; any other string throws IllegalArgumentException.
            itemBuilder = new ItemBuilder(Material.valueOf(quest.getButton()))
                    .setDisplayName(new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', quest.getName())).create())
                    .setLore(lore)
                    .addItemFlags(ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_ATTRIBUTES);
        }
        return itemBuilder;
    }

    @Override
    public void handleClick(@NotNull ClickType clickType, @NotNull Player player, @NotNull InventoryClickEvent event) {
        //Send permission message
        if (player.hasPermission("RaindropQuests.quests." + quest.getName())) {
            // notifyWindows runs after the handler so that open windows showing this item ask for
            // its provider again and pick up any change the handler made.
            RaindropQuests.getInstance().settings.questHandler.handleQuest(event, player, quest);
            notifyWindows();
        } else {
            player.spigot().sendMessage(new ComponentBuilder("You do not have the ").color(ChatColor.RED)
                    .append(RaindropQuests.getInstance().misc.translateText(quest.getTitle()))
                    .append(" permission").color(ChatColor.RED).create());
        }
    }


    public Integer getId() {
        return quest.getId();
    }
    @Override
    public int compareTo(@NotNull QuestItem questItem) {
        // Items sort ascending by quest id because the Integer ids are compared; a null id on
        // either side throws NullPointerException.
        return this.getId().compareTo(questItem.getId());
    }
}
