package com.garnorel;

import com.garnorel.Commands.PassivesCommand;
import com.garnorel.Commands.QuestsCommand;
import com.garnorel.Interfaces.DBInterface2;
import com.garnorel.Listeners.Crafting;
import com.garnorel.Listeners.PlayerJoin;
import com.garnorel.Quests.RandomQuestsRunnable;

import java.io.File;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;

public class RaindropQuests extends JavaPlugin {
    private static RaindropQuests instance;
    public Settings settings;
    public DBInterface2 dbInterface2;
    public Misc misc;

    public static RaindropQuests getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        instance = this;
        // Writes the default files on the first start; an edited file is kept.
        saveDefaultConfig();
        saveResource("passives.yml", false);
        saveResource("quests.yml", false);
        saveResource("recipes.yml", false);
        misc = new Misc();
        settings = new Settings();
        dbInterface2 = new DBInterface2();
        dbInterface2.createTables();
        getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
        getServer().getPluginManager().registerEvents(new Crafting(), this);
        Objects.requireNonNull(getCommand("quests")).setExecutor(new QuestsCommand());
        Objects.requireNonNull(getCommand("passives")).setExecutor(new PassivesCommand());
        registerRecipes();
        new RandomQuestsRunnable().start();
        sendLoggerInfo("RaindropQuests enabled!");
    }

    /**
     * Registers each custom item of recipes.yml as a shapeless recipe keyed by its ID. The result
     * carries the ID, which is what the crafting checks read.
     */
    private void registerRecipes() {
        YamlConfiguration recipes = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "recipes.yml"));
        for (String id : recipes.getKeys(false)) {
            ItemStack result = new ItemStack(Material.valueOf(recipes.getString(id + ".Result")));
            ItemMeta meta = Objects.requireNonNull(result.getItemMeta());
            meta.getPersistentDataContainer().set(new NamespacedKey(this, "ID"), PersistentDataType.STRING, id);
            result.setItemMeta(meta);
            ShapelessRecipe recipe = new ShapelessRecipe(new NamespacedKey(this, id), result);
            ConfigurationSection ingredients = Objects.requireNonNull(recipes.getConfigurationSection(id + ".Ingredients"));
            for (String material : ingredients.getKeys(false)) {
                recipe.addIngredient(ingredients.getInt(material), Material.valueOf(material));
            }
            getServer().addRecipe(recipe);
        }
    }

    public void sendLoggerInfo(String message) {
        getLogger().info(message);
    }

    public void sendLoggerWarning(String message) {
        getLogger().warning(message);
    }
}
