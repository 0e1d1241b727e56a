/*
 * Keeps the set of random quests on offer in settings.randomQuests and refreshes it on a repeating
 * server task. Only a server with settings.master set writes to the database. On the first run it
 * creates the enabled row, and it picks new quests once the stored last_run time is older than the
 * cool down. After a pick it records each quest's 0 or 1 flag and the new time, then broadcasts a
 * notice. In every other case, including non-master servers and a master still inside the cool
 * down, the list is rebuilt by reading the flags back from the database. selectNewQuests does the
 * random pick.
 */
package com.garnorel.Quests;

import com.garnorel.Interfaces.DBInterface2;
import com.garnorel.RaindropQuests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Bukkit;
import org.jetbrains.annotations.NotNull;

public class RandomQuestsRunnable {
    /**
     * Nothing happens unless random quests are turned on in settings; when they are, the task is
     * scheduled once here and keeps repeating.
     */
    public void start() {
        if (RaindropQuests.getInstance().settings.random) {
            if (RaindropQuests.getInstance().settings.pm.getDebug()) RaindropQuests.getInstance().sendLoggerInfo("Random quests enabled! Selecting quests and starting cool down...");
            DBInterface2 db2 = RaindropQuests.getInstance().dbInterface2;
            // Runs on the server's main thread from tick 0 and then every 6000 ticks, which is
            // about five minutes at the normal 20 ticks per second. The quest list can therefore
            // change up to that long after a cool down ends.
            Bukkit.getScheduler().runTaskTimer(RaindropQuests.getInstance(), () -> {
                if (RaindropQuests.getInstance().settings.master) {
                    // No enabled row yet means a first run on this database: the row is added and
                    // quests are picked at once, without checking any cool down.
                    if (!db2.checkForPrimary(db2.getRandomTable(), "enabled", "enabled", 1)) {
                        RaindropQuests.getInstance().sendLoggerInfo("Enabling random quests in database!");
                        db2.addRow(db2.getRandomTable(), "enabled", 1);
                        //Select random quests
                        HashMap<String, Integer> quests = selectNewQuests();
                        ArrayList<QuestItem> list = new ArrayList<>();
                        // The new list is built by walking questNames, so its order follows that
                        // list rather than the order of the random pick. It also replaces the list
                        // that selectNewQuests stored.
                        for (String s : RaindropQuests.getInstance().settings.questNames) {
                            // With a non-empty questPool, quests outside it are skipped. Their
                            // stored flag is left unchanged.
                            if (!RaindropQuests.getInstance().settings.questPool.isEmpty() && !RaindropQuests.getInstance().settings.questPool.contains(s))
                                continue;
                            if (quests.containsKey(s)) {
                                db2.setIntValue(db2.getRandomTable(), s, "enabled", "1", 1);
                                list.add(RaindropQuests.getInstance().settings.questsMap.get(s));
                            } else db2.setIntValue(db2.getRandomTable(), s, "enabled", "1", 0);
                        }
                        RaindropQuests.getInstance().settings.randomQuests = list;
                        //Add timestamp
                        db2.setStringValue(db2.getRandomTable(), "last_run", "enabled", "1", String.valueOf(System.currentTimeMillis()));
                        BaseComponent[] component = new ComponentBuilder("Quests have updated!").color(ChatColor.RED).create();
                        RaindropQuests.getInstance().getServer().spigot().broadcast(component);
                    } else {
                        //Get timestamp
                        if (db2.getStringColumn(db2.getRandomTable(), "last_run", "enabled", "1") != null) {
                            // randomQuestCoolDown is in seconds and is scaled to milliseconds to
                            // compare with the elapsed time. For example, a cool down of 3600
                            // gives 3,600,000 ms. A last_run 4,000,000 ms ago passes the check and
                            // new quests are picked, while one 3,000,000 ms ago keeps the current
                            // quests. A stored value that is not a number makes Long.parseLong
                            // throw.
                            if ((RaindropQuests.getInstance().settings.randomQuestCoolDown * 1000L) < (System.currentTimeMillis() - Long.parseLong(db2.getStringColumn(db2.getRandomTable(), "last_run", "enabled", "1")))) {
                                //Select random quests
                                HashMap<String, Integer> quests = selectNewQuests();
                                ArrayList<QuestItem> list = new ArrayList<>();
                                for (String s : RaindropQuests.getInstance().settings.questNames) {
                                    if (!RaindropQuests.getInstance().settings.questPool.isEmpty() && !RaindropQuests.getInstance().settings.questPool.contains(s))
                                        continue;
                                    if (quests.containsKey(s)) {
                                        db2.setIntValue(db2.getRandomTable(), s, "enabled", "1", 1);
                                        list.add(RaindropQuests.getInstance().settings.questsMap.get(s));
                                    } else db2.setIntValue(db2.getRandomTable(), s, "enabled", "1", 0);
                                }

                                RaindropQuests.getInstance().settings.randomQuests = list;

                                //Add timestamp
                                db2.setStringValue(db2.getRandomTable(), "last_run", "enabled", "1", String.valueOf(System.currentTimeMillis()));

                                //Send message to chat
                                BaseComponent[] component = new ComponentBuilder("Quests have updated!").color(ChatColor.RED).create();
                                RaindropQuests.getInstance().getServer().spigot().broadcast(component);
                            } else {
                                //Get current quests from database
                                ArrayList<QuestItem> list = new ArrayList<>();
                                for (QuestItem qi : RaindropQuests.getInstance().settings.questsMap.values()) {
                                    if (db2.getIntColumn(db2.getRandomTable(), qi.quest.getName(), "Enabled", "1") == 1) {
                                        list.add(qi);
                                    }
                                }
                                RaindropQuests.getInstance().settings.randomQuests = list;
                            }
                        } else {
                            //Get current quests from database
                            ArrayList<QuestItem> list = new ArrayList<>();
                            for (QuestItem qi : RaindropQuests.getInstance().settings.questsMap.values()) {
                                if (db2.getIntColumn(db2.getRandomTable(), qi.quest.getName(), "Enabled", "1") == 1) {
                                    list.add(qi);
                                }
                            }
                            RaindropQuests.getInstance().settings.randomQuests = list;
                        }
                    }
                } else {
                    //Get current quests from database
                    ArrayList<QuestItem> list = new ArrayList<>();
                    for (QuestItem qi : RaindropQuests.getInstance().settings.questsMap.values()) {
                        if (db2.getIntColumn(db2.getRandomTable(), qi.quest.getName(), "Enabled", "1") == 1) {
                            list.add(qi);
                        }
                    }
                    RaindropQuests.getInstance().settings.randomQuests = list;
                }
            }, 0L, 6000L);
        }
    }

    /**
     * Picks new random quests from the pool, or all loaded quests, and sets the cached list of quests.
     * @return Map of new quests
     */
    @NotNull
    private HashMap<String, Integer> selectNewQuests() {
        HashMap<String, Integer> quests = new HashMap<>();
        List<QuestItem> questItems = new ArrayList<>(RaindropQuests.getInstance().settings.questsMap.values());
        // With a non-empty questPool, only the pooled quests are picked from.
        if (!RaindropQuests.getInstance().settings.questPool.isEmpty()) questItems.removeIf(qi -> !RaindropQuests.getInstance().settings.questPool.contains(qi.quest.getName()));
        ArrayList<QuestItem> selected = new ArrayList<>();
        // Picks only when availableQuests is strictly below the number of quests to pick from.
        // Otherwise the map comes back empty, and the caller then sets every pooled quest's flag to 0.
        if (RaindropQuests.getInstance().settings.availableQuests < questItems.size()) {
            Random rand = new Random();
            // Each pick draws a random index from the remaining items and then removes that item,
            // so no quest is chosen twice. For example, with 5 pooled quests and availableQuests
            // set to 3, the draws come from 5, then 4, then 3 items.
            for (int i = 0; i < RaindropQuests.getInstance().settings.availableQuests; i++) {
                QuestItem qi = questItems.get(rand.nextInt(questItems.size()));
                quests.put(qi.quest.getName(), 1);
                selected.add(qi);
                questItems.remove(qi);
            }

            // The caller replaces this stored list again right after this method returns.
            RaindropQuests.getInstance().settings.randomQuests = selected;
        } else {
            RaindropQuests.getInstance().sendLoggerWarning("Number of available quests in config is lower than total quests created in quests" +
                    ".yml. Lower Quests.Available value or disable Quests.Random in config.yml");
        }
        return quests;
    }
}
