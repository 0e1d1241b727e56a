package com.garnorel.Passives;

import java.util.HashMap;

/**
 * Which passives one player owns, 1 or 0 by the passive's column name, as the player table holds
 * them.
 */
public class PlayerPassiveStatus {
    private final HashMap<String, Integer> owned = new HashMap<>();

    public void setPassive(String passive, int value) { owned.put(passive, value); }

    public int getWood_passive() { return owned.getOrDefault("wood_passive", 0); }
    public int getIron_passive() { return owned.getOrDefault("iron_passive", 0); }
    public int getGold_passive() { return owned.getOrDefault("gold_passive", 0); }
    public int getDiamond_passive() { return owned.getOrDefault("diamond_passive", 0); }
    public int getNether_passive() { return owned.getOrDefault("nether_passive", 0); }
    public int getBonus_passive() { return owned.getOrDefault("bonus_passive", 0); }
}
