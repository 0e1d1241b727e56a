package com.garnorel;

import com.garnorel.Handlers.QuestHandler;
import com.garnorel.Passives.Passive;
import com.garnorel.Passives.PassiveMessages;
import com.garnorel.Passives.PlayerPassiveCoolDown;
import com.garnorel.Passives.PlayerPassiveStatus;
import com.garnorel.Passives.PlayerPassiveToggleStatus;
import com.garnorel.Quests.Quest;
import com.garnorel.Quests.QuestItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;

/**
 * Everything read from config.yml, passives.yml and quests.yml, and the players' state.
 */
public class Settings {
    public PropertiesManager pm;
    public boolean master;

    // Passives
    public boolean allowShiftClick;
    public int passivesNotifyInterval;
    public HashMap<String, Passive> passives = new LinkedHashMap<>();
    public HashMap<String, PassiveMessages> passivesMessageMap = new HashMap<>();
    public HashMap<UUID, Long> coolDownNotify = new HashMap<>();
    public HashMap<UUID, PlayerPassiveStatus> playerPassiveStatusMap = new HashMap<>();
    public HashMap<UUID, PlayerPassiveCoolDown> playerPassiveCoolDownMap = new HashMap<>();
    public HashMap<UUID, PlayerPassiveToggleStatus> playerPassiveToggleStatusMap = new HashMap<>();

    // Economy
    public Economy economy;
    public boolean economyVault;
    public boolean customMoney;
    public String customMoneyName;

    // Quests
    public boolean random;
    public int availableQuests;
    public int randomQuestCoolDown;
    public List<String> questPool;
    public List<String> questNames = new ArrayList<>();
    public HashMap<String, QuestItem> questsMap = new HashMap<>();
    public List<QuestItem> randomQuests = new ArrayList<>();

    public Send send = new Send();
    public QuestHandler questHandler = new QuestHandler();

    public Settings() {
        RaindropQuests plugin = RaindropQuests.getInstance();
        FileConfiguration config = plugin.getConfig();
        pm = new PropertiesManager(config);
        master = config.getBoolean("Master");
        allowShiftClick = config.getBoolean("Passives.AllowShiftClick");
        passivesNotifyInterval = config.getInt("Passives.NotifyInterval");
        economyVault = config.getBoolean("Economy.Vault");
        customMoney = config.getBoolean("Economy.CustomMoney");
        customMoneyName = config.getString("Economy.CustomMoneyName");
        random = config.getBoolean("Quests.Random");
        availableQuests = config.getInt("Quests.Available");
        randomQuestCoolDown = config.getInt("Quests.CoolDown");
        questPool = config.getStringList("Quests.Pool");

        RegisteredServiceProvider<Economy> economyProvider = plugin.getServer().getServicesManager().getRegistration(Economy.class);
        if (economyProvider != null) {
            economy = economyProvider.getProvider();
        } else {
            plugin.sendLoggerWarning("No Vault economy found!");
        }

        YamlConfiguration passivesFile = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "passives.yml"));
        for (String key : passivesFile.getKeys(false)) {
            ConfigurationSection section = Objects.requireNonNull(passivesFile.getConfigurationSection(key));
            HashMap<String, Integer> cost = new HashMap<>();
            cost.put("Vault", section.getInt("Cost.Vault"));
            cost.put("Currency", section.getInt("Cost.Currency"));
            passives.put(key, new Passive(section.getString("Title"), section.getInt("CoolDown"), cost, section.getInt("Cost.Currency"),
                    section.getDouble("Cost.Vault"), section.getBoolean("Primary"), section.getBoolean("QuasiPrimary")));
            HashMap<String, String> messages = new HashMap<>();
            ConfigurationSection messageSection = section.getConfigurationSection("Messages");
            if (messageSection != null) {
                for (String name : messageSection.getKeys(false)) messages.put(name, messageSection.getString(name));
            }
            passivesMessageMap.put(key, new PassiveMessages(messages, section.getBoolean("Discord"), section.getBoolean("Logger"),
                    section.getBoolean("Broadcast"), section.getBoolean("Player")));
        }

        YamlConfiguration questsFile = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "quests.yml"));
        for (String name : questsFile.getKeys(false)) {
            questNames.add(name);
            questsMap.put(name, new QuestItem(new Quest(name, Objects.requireNonNull(questsFile.getConfigurationSection(name)))));
        }
    }
}
