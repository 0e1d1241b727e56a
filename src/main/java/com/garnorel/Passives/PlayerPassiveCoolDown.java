/*
 * Holds one long cooldown value per named passive or ability for a single player, and all of them
 * start at 0. Callers read and write each value through its typed getter and setter, or read one
 * by a string key through getPassiveCoolDown, whose keys match the field names exactly. newPlayer
 * puts every value back to 0, and the constructor runs it, so a new object and a reset object look
 * the same. Adding a passive means adding a field, its getter and setter, a line in newPlayer and
 * a case in getPassiveCoolDown. If the case is left out, the string lookup returns 0 for that
 * passive.
 */
package com.garnorel.Passives;

import org.jetbrains.annotations.NotNull;

public class PlayerPassiveCoolDown {
    /**
     * getPassiveCoolDown reads each field below under a key spelled exactly like the field name,
     * so renaming a field also means changing its case string.
     */
    private long wood_passive;
    private long iron_passive;
    private long gold_passive;
    private long diamond_passive;
    private long nether_passive;
    private long bonus_passive;
    private long potion_return;
    private long potion_extend;
    private long potion_strength;
    private long superheat;
    private long transmogrification;

    private long craftnethertools;
    private long craftnetherweapons;
    private long craftnetherarmor;

    private long condense;
    private long expedire;
    private long mixologist;
    private long transmutation;
    private long crystallize;
    private long mechanization;

    private long collector;


    private long slipstream;


    /**
     * Java already sets long fields to 0, so calling newPlayer here gives the same values, and
     * construction and reset both go through one routine.
     */
    public PlayerPassiveCoolDown() {
        this.newPlayer();
    }



    /**
     * Getters return the stored value as it is; no method here compares it with a clock or counts
     * it down.
     */
    public long getWood_passive() { return wood_passive; }
    public long getIron_passive() { return iron_passive; }
    public long getGold_passive() { return gold_passive; }
    public long getDiamond_passive() { return diamond_passive; }
    public long getNether_passive() { return nether_passive; }
    public long getBonus_passive() { return bonus_passive; }
    public long getPotion_return() { return potion_return; }
    public long getPotion_extend() { return potion_extend; }
    public long getPotion_strength() { return potion_strength; }
    public long getSuperheat() { return superheat; }
    public long getTransmogrification() { return transmogrification; }
    public long getCraftnethertools() { return craftnethertools; }
    public long getCraftnetherweapons() { return craftnetherweapons; }
    public long getCraftnetherarmor() { return craftnetherarmor; }
    public long getCondense() { return condense; }
    public long getExpedire() { return expedire; }
    public long getMixologist() { return mixologist; }
    public long getTransmutation() { return transmutation; }
    public long getCrystallize() { return crystallize; }
    public long getMechanization() { return mechanization; }
    public long getCollector() { return collector; }
    public long getSlipstream() { return slipstream; }



    /**
     * Setters accept any long, including negatives, without checks, and the matching getter and
     * getPassiveCoolDown both return the value unchanged.
     */
    public void setWood_passive(long wood_passive) { this.wood_passive = wood_passive; }
    public void setIron_passive(long iron_passive) { this.iron_passive = iron_passive; }
    public void setGold_passive(long gold_passive) { this.gold_passive = gold_passive; }
    public void setDiamond_passive(long diamond_passive) { this.diamond_passive = diamond_passive; }
    public void setNether_passive(long nether_passive) { this.nether_passive = nether_passive; }
    public void setBonus_passive(long bonus_passive) { this.bonus_passive = bonus_passive; }
    public void setPotion_return(long potion_return) { this.potion_return = potion_return; }
    public void setPotion_extend(long potion_extend) { this.potion_extend = potion_extend; }
    public void setPotion_strength(long potion_strength) { this.potion_strength = potion_strength; }
    public void setSuperheat(long superheat) { this.superheat = superheat; }
    public void setTransmogrification(long transmogrification) { this.transmogrification = transmogrification; }
    public void setCraftnethertools(long craftnethertools) { this.craftnethertools = craftnethertools; }
    public void setCraftnetherweapons(long craftnetherweapons) { this.craftnetherweapons = craftnetherweapons; }
    public void setCraftnetherarmor(long craftnetherarmor) { this.craftnetherarmor = craftnetherarmor; }
    public void setCondense(long condense) { this.condense = condense; }
    public void setExpedire(long expedire) { this.expedire = expedire; }
    public void setMixologist(long mixologist) { this.mixologist = mixologist; }
    public void setTransmutation(long transmutation) { this.transmutation = transmutation; }
    public void setCrystallize(long crystallize) { this.crystallize = crystallize; }
    public void setMechanization(long mechanization) { this.mechanization = mechanization; }
    public void setCollector(long collector) { this.collector = collector; }
    public void setSlipstream(long slipstream) { this.slipstream = slipstream; }
    /**
     * Resets all 22 values to 0. Since 0 is also what getPassiveCoolDown returns for an unknown
     * key, a real passive and a misspelled one read the same after a reset.
     */
    public void newPlayer() {
        this.wood_passive = 0;
        this.iron_passive = 0;
        this.gold_passive = 0;
        this.diamond_passive = 0;
        this.nether_passive = 0;
        this.bonus_passive = 0;
        this.potion_return = 0;
        this.potion_extend = 0;
        this.potion_strength = 0;
        this.superheat = 0;
        this.transmogrification = 0;
        this.craftnethertools = 0;
        this.craftnetherweapons = 0;
        this.craftnetherarmor = 0;
        this.condense = 0;
        this.expedire = 0;
        this.mixologist = 0;
        this.transmutation = 0;
        this.crystallize = 0;
        this.mechanization = 0;
        this.collector = 0;
        this.slipstream = 0;
    }


    public long getPassiveCoolDown(@NotNull String passive) {
        long cooldown;
        switch (passive) {
            case "wood_passive" -> cooldown = this.wood_passive;
            case "iron_passive" -> cooldown = this.iron_passive;
            case "gold_passive" -> cooldown = this.gold_passive;
            case "diamond_passive" -> cooldown = this.diamond_passive;
            case "nether_passive" -> cooldown = this.nether_passive;
            case "bonus_passive" -> cooldown = this.bonus_passive;
            case "potion_return" -> cooldown = this.potion_return;
            case "potion_extend" -> cooldown = this.potion_extend;
            case "potion_strength" -> cooldown = this.potion_strength;
            case "superheat" -> cooldown = this.superheat;
            case "transmogrification" -> cooldown = this.transmogrification;
            case "craftnethertools" -> cooldown = this.craftnethertools;
            case "craftnetherweapons" -> cooldown = this.craftnetherweapons;
            case "craftnetherarmor" -> cooldown = this.craftnetherarmor;
            case "condense" -> cooldown = this.condense;
            case "expedire" -> cooldown = this.expedire;
            case "mixologist" -> cooldown = this.mixologist;
            case "transmutation" -> cooldown = this.transmutation;
            case "crystallize" -> cooldown = this.crystallize;
            case "mechanization" -> cooldown = this.mechanization;
            case "collector" -> cooldown = this.collector;
            case "slipstream" -> cooldown = this.slipstream;
            // An unknown key gives 0 rather than an error, so a caller cannot tell a typo from a
            // passive with no cooldown set.
            default -> cooldown = 0;
        }
        return cooldown;
    }
}
