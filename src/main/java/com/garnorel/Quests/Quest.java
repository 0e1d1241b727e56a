package com.garnorel.Quests;

import java.util.LinkedHashMap;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

/**
 * A quest of quests.yml, named by its key: the items it asks for and what it gives.
 */
public class Quest {
    private final String name;
    private final Integer id;
    private final String title;
    private final String button;
    private final List<String> lore;
    private final LinkedHashMap<String, Integer> requirements = new LinkedHashMap<>();
    private final int currency;
    private final String passive;

    public Quest(String name, ConfigurationSection section) {
        this.name = name;
        this.id = section.getInt("Id");
        this.title = section.getString("Title");
        this.button = section.getString("Button");
        this.lore = section.getStringList("Lore");
        ConfigurationSection required = section.getConfigurationSection("Requirements");
        if (required != null) {
            for (String material : required.getKeys(false)) requirements.put(material, required.getInt(material));
        }
        this.currency = section.getInt("Rewards.Currency");
        this.passive = section.getString("Rewards.Passive");
    }

    public Integer getId() { return id; }
    public String getName() { return name; }
    public String getTitle() { return title; }
    public String getButton() { return button; }
    public List<String> getLore() { return lore; }
    /** Material names and the amounts that are taken. */
    public LinkedHashMap<String, Integer> getRequirements() { return requirements; }
    public int getCurrency() { return currency; }
    /** The lower-cased key of the passive it gives, or null. */
    public String getPassive() { return passive; }
}
