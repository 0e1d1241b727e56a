/*
 * Decides, for each craft in a crafting grid, whether the player may take the result and which
 * passive abilities fire. CraftItems is the entry point: it refuses shift clicks while passives
 * are on, then, when the recipe result is a custom item, runs the item checks as a fixed chain in
 * which the first check returning true has cancelled the craft and ends processing. After that
 * chain, each enabled material passive (wood, iron, gold, diamond, nether, bonus) is timed against
 * an in-memory cool-down map and handed to the Crafting listener to apply. Custom item passives
 * instead keep their last-use time in the database passive table, and runPassiveCheck gates them
 * on funds and cool-down before the caller stamps the use. The settings map coolDownNotify
 * throttles cool-down messages: one is sent only while the player has no entry, and CraftItems
 * clears the entry once the notify interval has passed.
 */
package com.garnorel.Handlers.Crafting;

import com.garnorel.Interfaces.DBInterface2;
import com.garnorel.Listeners.Crafting;
import com.garnorel.RaindropQuests;

import java.util.Objects;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.NotNull;

/**
 * Keeps no fields of its own; every method reaches settings, the economy, the database interface
 * and helper objects through RaindropQuests.getInstance(), so any state shared between crafts
 * lives there and not in this instance.
 */
public class CraftingHandler {

    /**
     * Called once per craft event with the grid inventory and the Crafting listener whose
     * woodSend, ironSend and similar methods apply the material passives. It returns nothing: the
     * outcome is whether e ends up cancelled, plus any messages sent. Custom item gates run before
     * the material passives, so a craft cancelled by a gate returns before any material passive
     * can fire or start its cool-down.
     */
    public void CraftItems(@NotNull
                           CraftItemEvent e, Inventory inventory, Crafting crafting) {
        // Runs only when shift click is not allowed and the player's passives are enabled.
        if (!RaindropQuests.getInstance().settings.allowShiftClick && RaindropQuests.getInstance().settings.playerPassiveToggleStatusMap.get(e.getWhoClicked().getUniqueId()).isEnabled()) {
            // A refused shift click returns, so a cancelled craft gets no custom item use or bonus.
            if (e.getClick().isShiftClick()) {
                // Cancels the event and notifies them.
                e.setCancelled(true);
                // Returning right after the message also skips the notify cleanup and every
                // passive below for this click.
                e.getWhoClicked().spigot().sendMessage(new ComponentBuilder("You cannot shift click with active passives!").color(ChatColor.RED).create());
                return;
            }
            // Clear the cool down notification once the notify interval has passed.
            if (RaindropQuests.getInstance().settings.coolDownNotify != null) {
                // The map holds the millisecond time of the player's last cool-down message. A
                // missing entry is read as 0, so the elapsed time equals the current epoch time
                // and exceeds any realistic interval; removing the absent key then does nothing.
                Long l = RaindropQuests.getInstance().settings.coolDownNotify.get(e.getWhoClicked().getUniqueId());
                if (l == null){
                    l = 0L;
                }
                // Worked example: passivesNotifyInterval 5 gives 5000 ms; a notice sent 6000 ms
                // ago is removed, so the next cool-down hit messages again, while one sent 4000 ms
                // ago stays and keeps the player silent. The test is strict, so exactly 5000 ms
                // keeps the entry.
                if (RaindropQuests.getInstance().settings.passivesNotifyInterval * 1000L < (System.currentTimeMillis() - l)) {
                    RaindropQuests.getInstance().settings.coolDownNotify.remove(e.getWhoClicked().getUniqueId());
                }
            }
            // Get DB Interface.
            DBInterface2 db2 = RaindropQuests.getInstance().dbInterface2;
            // Only handle crafts that have a recipe.
            if (e.getInventory().getRecipe() != null) {
                // Check if the crafted item is a custom item.
                if (e.getInventory().getResult() != null && e.getInventory().getRecipe().getResult() != null && !Objects.requireNonNull(e.getInventory().getResult()).getType().equals(Material.AIR) && e.getInventory().getRecipe().getResult().getItemMeta() != null && e.getInventory().getRecipe().getResult().getItemMeta().getPersistentDataContainer() != null) {
                    // The custom item test reads the recipe's own result, not the item sitting in
                    // the result slot; the slot only had to hold something other than air, and the
                    // recipe result had to carry item meta with a persistent data container.
                    boolean customItem = RaindropQuests.getInstance().misc.checkIfCustomItem(e.getInventory().getRecipe().getResult());

                    // Only custom results enter the gate chain; ordinary crafts skip straight to
                    // the material passives below.
                    if (customItem) {
                        // Check if player is op. If true, cancel event.
                        if (e.getWhoClicked().isOp()) {
                            // Operators are refused every custom item craft before any database
                            // read or charge, whatever permissions they hold; the refusal is sent
                            // without a colour.
                            BaseComponent[] component = new ComponentBuilder("Cannot craft RDQ items as OP. This breaks the DB").create();
                            e.getWhoClicked().spigot().sendMessage(component);
                            e.setCancelled(true);
                            return;
                        }
                        // Checks each custom item against the recipe result.
                        if (looseDirt(e, db2)) return;
                        // Each check reads the result's ID and returns false when it is not one of
                        // its own, so at most one check acts. A check also returns false when its
                        // gates pass and the use is recorded; the remaining checks then fail to
                        // match and control falls through to the material passives. A true result
                        // always means the craft was cancelled.
                        if (rockyDirt(e, db2)) return;
                        if (packedDirt(e, db2)) return;
                        if (heavyDirt(e, db2)) return;
                        if (denseDirt(e, db2)) return;
                        if (weakStone(e, db2)) return;
                        if (pettyStone(e, db2)) return;
                        if (hardStone(e, db2)) return;
                        if (roofRock(e, db2)) return;
                        if (brimStone(e, db2)) return;
                        if (goldenCarrot(e, db2)) return;
                        if (goldenApple(e, db2)) return;
                        if (enchantedGoldenApple(e, db2)) return;
                        if (expedire(e, db2)) return;
                        if (witherRose(e, db2)) return;
                        if (cornFlower(e, db2)) return;
                        if (cactus(e, db2)) return;
                        if (tulip(e, db2)) return;
                        if (lily(e, db2)) return;
                        if (dandelion(e, db2)) return;
                        if (orchid(e, db2)) return;
                        if (azure(e, db2)) return;
                        if (pickle(e, db2)) return;
                        if (lilac(e, db2)) return;
                        if (orange(e, db2)) return;
                        if (pinkTulip(e, db2)) return;
                        // superheat and the three nether checks each accept several IDs, so a
                        // single permission pair and a single passive timer cover, for example,
                        // iron, gold and copper results alike.
                        if (superheat(e, db2)) return;
                        if (transmogrification(e, db2)) return;
                        if (craftNetherTools(e, db2)) return;
                        if (craftNetherWeapons(e, db2)) return;
                        if (craftNetherArmor(e, db2)) return;
                        if (crystallize(e, db2)) return;
                    }
                }
                // A status of 1 enables the wood passive for this player. The cool-down test
                // compares milliseconds: with coolDown() 30 and a last use 12,000 ms ago, 12000 <=
                // 30000 holds and the player is still on cool-down. The last-use time here comes
                // from the in-memory playerPassiveCoolDownMap, not from the database passive table
                // the custom item checks use.
                if (RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(e.getWhoClicked().getUniqueId()).getWood_passive() == 1) { // Wood
                    if (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getWood_passive() <= RaindropQuests.getInstance().settings.passives.get("Wood_Passive").coolDown() * 1000L) {
                        if (!RaindropQuests.getInstance().settings.coolDownNotify.containsKey(e.getWhoClicked().getUniqueId())) {
                            // Remaining seconds: 30,000 ms minus 12,000 ms elapsed gives 18,000
                            // ms, and integer division by 1000 shows 18; 18,999 ms remaining also
                            // shows 18 because the division truncates.
                            BaseComponent[] component = new ComponentBuilder("Still on cool down for:").append(String.valueOf((RaindropQuests.getInstance().settings.passives.get("Wood_Passive").coolDown() * 1000L - (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getWood_passive())) / 1000L)).append(" seconds.").create();
                            e.getWhoClicked().spigot().sendMessage(component);
                            // Storing the send time makes later cool-down hits silent until
                            // CraftItems clears the entry after passivesNotifyInterval seconds.
                            RaindropQuests.getInstance().settings.coolDownNotify.put(e.getWhoClicked().getUniqueId(), System.currentTimeMillis());
                        }
                    } else {
                        // The cool-down starts only when woodSend reports true, so a wood craft
                        // where the passive did nothing leaves the player free to trigger it on
                        // the next craft.
                        if (crafting.woodSend(e, inventory)) {
                            RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).setWood_passive(System.currentTimeMillis());
                        }
                    }
                }
                // Iron repeats the wood pattern with its own status, cool-down slot and
                // Iron_Passive settings. The blocks are independent ifs, so one craft can fire
                // several material passives, each starting only its own cool-down.
                if (RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(e.getWhoClicked().getUniqueId()).getIron_passive() == 1) { // Iron
                    if (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getIron_passive() <= RaindropQuests.getInstance().settings.passives.get("Iron_Passive").coolDown() * 1000L) {
                        // coolDownNotify holds one entry per player across all passives, so if
                        // wood already sent a cool-down message during this craft, an iron
                        // cool-down on the same craft stays silent.
                        if (!RaindropQuests.getInstance().settings.coolDownNotify.containsKey(e.getWhoClicked().getUniqueId())) {
                            BaseComponent[] component = new ComponentBuilder("Still on cool down for:").append(String.valueOf((RaindropQuests.getInstance().settings.passives.get("Iron_Passive").coolDown() * 1000L - (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getIron_passive())) / 1000L)).append(" seconds.").create();
                            e.getWhoClicked().spigot().sendMessage(component);
                            RaindropQuests.getInstance().settings.coolDownNotify.put(e.getWhoClicked().getUniqueId(), System.currentTimeMillis());
                        }
                    } else {
                        // ironSend receives the same event and grid inventory as woodSend; only
                        // its true result stamps the iron cool-down.
                        if (crafting.ironSend(e, inventory)) {
                            RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).setIron_passive(System.currentTimeMillis());
                        }
                    }
                }
                // Gold follows the same steps keyed by Gold_Passive; that key string must match
                // the settings.passives entry exactly, since it is looked up once for the test and
                // again for the message.
                if (RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(e.getWhoClicked().getUniqueId()).getGold_passive() == 1) { // Gold
                    if (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getGold_passive() <= RaindropQuests.getInstance().settings.passives.get("Gold_Passive").coolDown() * 1000L) {
                        if (!RaindropQuests.getInstance().settings.coolDownNotify.containsKey(e.getWhoClicked().getUniqueId())) {
                            BaseComponent[] component = new ComponentBuilder("Still on cool down for:").append(String.valueOf((RaindropQuests.getInstance().settings.passives.get("Gold_Passive").coolDown() * 1000L - (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getGold_passive())) / 1000L)).append(" seconds.").create();
                            e.getWhoClicked().spigot().sendMessage(component);
                            RaindropQuests.getInstance().settings.coolDownNotify.put(e.getWhoClicked().getUniqueId(), System.currentTimeMillis());
                        }
                    } else {
                        // goldSend decides whether the gold passive applied; only a true result
                        // records the current time as the gold last use.
                        if (crafting.goldSend(e, inventory)) {
                            RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).setGold_passive(System.currentTimeMillis());
                        }
                    }
                }
                // Diamond uses the Diamond_Passive settings and its own diamond slot in the
                // cool-down map, so it never shares a timer with the other material passives.
                if (RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(e.getWhoClicked().getUniqueId()).getDiamond_passive() == 1) { // Diamond
                    if (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getDiamond_passive() <= RaindropQuests.getInstance().settings.passives.get("Diamond_Passive").coolDown() * 1000L) {
                        if (!RaindropQuests.getInstance().settings.coolDownNotify.containsKey(e.getWhoClicked().getUniqueId())) {
                            BaseComponent[] component = new ComponentBuilder("Still on cool down for:").append(String.valueOf((RaindropQuests.getInstance().settings.passives.get("Diamond_Passive").coolDown() * 1000L - (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getDiamond_passive())) / 1000L)).append(" seconds.").create();
                            e.getWhoClicked().spigot().sendMessage(component);
                            RaindropQuests.getInstance().settings.coolDownNotify.put(e.getWhoClicked().getUniqueId(), System.currentTimeMillis());
                        }
                    } else {
                        // As with the other material passives, a false result from diamondSend
                        // leaves the previous diamond timestamp untouched.
                        if (crafting.diamondSend(e, inventory)) {
                            RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).setDiamond_passive(System.currentTimeMillis());
                        }
                    }
                }
                // Nether uses the Nether_Passive settings; its slot in the in-memory map is
                // separate from the nether tool, weapon and armour passives further down, which
                // keep their times in the database passive table.
                if (RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(e.getWhoClicked().getUniqueId()).getNether_passive() == 1) { // Nether
                    if (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getNether_passive() <= RaindropQuests.getInstance().settings.passives.get("Nether_Passive").coolDown() * 1000L) {
                        if (!RaindropQuests.getInstance().settings.coolDownNotify.containsKey(e.getWhoClicked().getUniqueId())) {
                            BaseComponent[] component = new ComponentBuilder("Still on cool down for:").append(String.valueOf((RaindropQuests.getInstance().settings.passives.get("Nether_Passive").coolDown() * 1000L - (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getNether_passive())) / 1000L)).append(" seconds.").create();
                            e.getWhoClicked().spigot().sendMessage(component);
                            RaindropQuests.getInstance().settings.coolDownNotify.put(e.getWhoClicked().getUniqueId(), System.currentTimeMillis());
                        }
                    } else {
                        // Only a true result from netherSend stamps the nether slot with the
                        // current time.
                        if (crafting.netherSend(e, inventory)) {
                            RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).setNether_passive(System.currentTimeMillis());
                        }
                    }
                }
                // Bonus uses the Bonus_Passive settings and is tried last, after the five material
                // passives for this craft.
                if (RaindropQuests.getInstance().settings.playerPassiveStatusMap.get(e.getWhoClicked().getUniqueId()).getBonus_passive() == 1) { // Bonus
                    if (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getBonus_passive() <= RaindropQuests.getInstance().settings.passives.get("Bonus_Passive").coolDown() * 1000L) {
                        if (!RaindropQuests.getInstance().settings.coolDownNotify.containsKey(e.getWhoClicked().getUniqueId())) {
                            BaseComponent[] component = new ComponentBuilder("Still on cool down for:").append(String.valueOf((RaindropQuests.getInstance().settings.passives.get("Bonus_Passive").coolDown() * 1000L - (System.currentTimeMillis() - RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).getBonus_passive())) / 1000L)).append(" seconds.").create();
                            e.getWhoClicked().spigot().sendMessage(component);
                            RaindropQuests.getInstance().settings.coolDownNotify.put(e.getWhoClicked().getUniqueId(), System.currentTimeMillis());
                        }
                    } else {
                        // bonusSend receives only the event and not the grid inventory, unlike the
                        // other send methods.
                        if (crafting.bonusSend(e)) {
                            RaindropQuests.getInstance().settings.playerPassiveCoolDownMap.get(e.getWhoClicked().getUniqueId()).setBonus_passive(System.currentTimeMillis());
                        }
                    }
                }
            }
        }
    }

    // ------------------------------------------------------- MISC FUNCTIONS -------------------------------------------------------

    public boolean checkVaultBalance(String passive, @NotNull CraftItemEvent e) {
        // Returns true when the player cannot pay: the Vault balance is compared with the
        // passive's cost map entry under "Vault". Example: balance 40 with cost 50 gives true; a
        // balance of exactly 50 gives false, so an equal balance passes. The clicker is cast to
        // OfflinePlayer, which a Player is.
        return RaindropQuests.getInstance().settings.economy.getBalance((OfflinePlayer) e.getWhoClicked()) < RaindropQuests.getInstance().settings.passives.get(passive).cost().get("Vault");
    }

    public boolean checkCustomBalance(String passive, @NotNull CraftItemEvent e) {
        DBInterface2 db2 = RaindropQuests.getInstance().dbInterface2;
        // Returns true when the player's currency column in the main table, looked up by UUID
        // string, is below the passive's "Currency" cost; as with Vault, an amount equal to the
        // cost passes.
        return db2.getIntColumn(db2.getMain(),"currency","uuid",e.getWhoClicked().getUniqueId().toString()) < RaindropQuests.getInstance().settings.passives.get(passive).cost().get("Currency");
    }

    public boolean checkTimer(String passive, @NotNull CraftItemEvent e) {
        // Returns true while the passive is on cool-down. The last use is read as a string from
        // the passive table column named by the lowercased passive, so "CraftNetherArmor" reads
        // "craftnetherarmor", matching what the run methods write. Long.parseLong needs a decimal
        // millisecond count there and throws NumberFormatException otherwise. Example: coolDown()
        // 60 and a stored time 70,000 ms ago gives 70000 <= 60000, false, so the passive is ready.
        return System.currentTimeMillis() - Long.parseLong(RaindropQuests.getInstance().dbInterface2.getStringColumn(RaindropQuests.getInstance().dbInterface2.getPassiveTable(), passive.toLowerCase(), "uuid", e.getWhoClicked().getUniqueId().toString())) <= RaindropQuests.getInstance().settings.passives.get(passive).coolDown() * 1000L;
    }

    public BaseComponent[] coolDownMessage(String passive, @NotNull CraftItemEvent e) {
        // Computes remaining seconds from the same stored time as checkTimer but reads it from the
        // database again: a 60 s cool-down with 45,500 ms elapsed leaves 14,500 ms, shown as 14
        // after truncating division.
        return new ComponentBuilder("Still on cool down for: ")
                .append(String.valueOf((RaindropQuests.getInstance().settings.passives.get(passive).coolDown() * 1000L - (System.currentTimeMillis() - Long.parseLong(RaindropQuests.getInstance().dbInterface2.getStringColumn(RaindropQuests.getInstance().dbInterface2.getPassiveTable(), passive.toLowerCase(), "uuid", e.getWhoClicked().getUniqueId().toString())))) / 1000L)).append(" seconds.").create();
    }

    public void notifyPlayerUsed(String passive, @NotNull CraftItemEvent e) {
        // Looks up the passive's message settings by its exact key and forwards the "Used" message
        // together with the Discord, logger, broadcast and player flags to settings.send. The
        // clicker is cast to Player.
        RaindropQuests.getInstance().settings.send.sendMessage((Player) e.getWhoClicked(), RaindropQuests.getInstance().settings.passivesMessageMap.get(passive).getMessages().get("Used"), RaindropQuests.getInstance().settings.passivesMessageMap.get(passive).getDiscord(), RaindropQuests.getInstance().settings.passivesMessageMap.get(passive).getLogger(), RaindropQuests.getInstance().settings.passivesMessageMap.get(passive).getBroadcast(), RaindropQuests.getInstance().settings.passivesMessageMap.get(passive).getPlayer());
    }

    /**
     * Gates a custom item passive in order: Vault funds, custom currency, then cool-down. The
     * first failure cancels the craft and returns true; false means every gate passed, and the
     * caller must then record the use time itself, since this method writes nothing to the
     * database.
     */
    public boolean runPassiveCheck(String passive, CraftItemEvent e, DBInterface2 db2) {
        // Each balance check runs only when its economy is enabled, as the charge does.
        if (RaindropQuests.getInstance().settings.economyVault && checkVaultBalance(passive, e)) {
            // A Vault shortfall stops before the currency and timer checks, so the player is told
            // only about funds.
            BaseComponent[] component = new ComponentBuilder("You do not have the required funds!").create();
            e.getWhoClicked().spigot().sendMessage(component);
            e.setCancelled(true);
            return true;
        }
        if (RaindropQuests.getInstance().settings.customMoney && checkCustomBalance(passive, e)) {
            // The configured currency name is passed through misc.translateText before it appears
            // in the refusal.
            BaseComponent[] component = new ComponentBuilder("You do not have the required " + RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.customMoneyName) + " !").create();
            e.getWhoClicked().spigot().sendMessage(component);
            e.setCancelled(true);
            return true;
        }
        // The cool-down gate runs last, so a player short of funds is told about funds even while
        // the passive is also on cool-down.
        if (checkTimer(passive, e)){
            // Only the first cool-down hit within the notify interval gets a message; later hits
            // are still cancelled below but say nothing.
            if(!RaindropQuests.getInstance().settings.coolDownNotify.containsKey(e.getWhoClicked().getUniqueId())){
                BaseComponent[] component = coolDownMessage(passive, e);
                e.getWhoClicked().spigot().sendMessage(component);
                RaindropQuests.getInstance().settings.coolDownNotify.put(e.getWhoClicked().getUniqueId(), System.currentTimeMillis());
            }
            // The craft is cancelled whether or not a message went out, so a throttled player
            // simply sees the craft fail.
            e.setCancelled(true);
            return true;
        }

        return false;
    }

    // --------------------------------------------------- CUSTOM ITEMS FUNCTIONS ---------------------------------------------------
    public boolean looseDirt(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Reads the string stored under the plugin's "ID" key on the recipe result.
        // Objects.requireNonNull throws NullPointerException when the recipe, meta or ID is
        // missing, instead of returning false. equalsIgnoreCase lets "LOOSEDIRT" or "loosedirt"
        // match as well.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("looseDirt")) {
            // Both the item's crafting permission and the Condense passive permission are
            // required; lacking either one gets the same refusal.
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.LooseDirt") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                // The Condense result is returned unchanged: true if it cancelled the craft, false
                // if the use was recorded and charged.
                return runCondense(e, db2);
            } else {
                // A refusal cancels the craft and returns true, which ends CraftItems before the
                // material passives.
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean rockyDirt(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Same structure as looseDirt for the "rockyDirt" ID and the RockyDirt crafting
        // permission; every dirt and stone variant runs the Condense passive and so shares one
        // Condense cool-down.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("rockyDirt")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.RockyDirt") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                return runCondense(e, db2);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean packedDirt(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "packedDirt" ID: the PackedDirt crafting permission plus Condense, then the
        // shared Condense flow.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("packedDirt")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.PackedDirt") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                return runCondense(e, db2);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean heavyDirt(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "heavyDirt" ID with the HeavyDirt crafting permission; a match that passes
        // still falls through CraftItems to the material passives.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("heavyDirt")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.HeavyDirt") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                return runCondense(e, db2);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean denseDirt(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "denseDirt" ID with the DenseDirt crafting permission, the last dirt
        // variant before the stone ones.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("denseDirt")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.DenseDirt") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                return runCondense(e, db2);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean weakStone(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "weakStone" ID with the WeakStone crafting permission, again through the
        // shared Condense passive.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("weakStone")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.WeakStone") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                return runCondense(e, db2);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean pettyStone(@NotNull CraftItemEvent e, DBInterface2 db2) {
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("pettyStone")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.PettyStone") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                // Returns true only through this if and otherwise reaches the final return false,
                // which gives the same outcome as returning runCondense's result directly.
                if (runCondense(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean hardStone(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "hardStone" ID with the HardStone crafting permission; outcome handling
        // matches pettyStone.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("hardStone")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.HardStone") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                if (runCondense(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean roofRock(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "roofRock" ID with the RoofRock crafting permission.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("roofRock")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.RoofRock") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                if (runCondense(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean brimStone(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "brimStone" ID with the BrimStone crafting permission, the last Condense
        // check in the chain.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("brimStone")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.BrimStone") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Condense")) {
                if (runCondense(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by all ten dirt and stone checks. Returns true only when it cancelled the craft;
     * otherwise it stamps the Condense timer, takes any enabled charges and sends the Used
     * message.
     */
    public boolean runCondense(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        // A clicker that is not a Player gets no checks, no charge and no cancel, and false lets
        // the craft continue.
        if(e.getWhoClicked() instanceof Player) {
            Player player = (Player) e.getWhoClicked();
            // A 0 in the condense column of the main table means the player does not own the
            // passive; any other value counts as owned.
            if (db2.getIntColumn(db2.getMain(), "condense", "uuid", player.getUniqueId().toString()) == 0) {
                // notify player they do not have the passive
                BaseComponent[] component = new ComponentBuilder("You do not have the ").append(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("Condense").title())).append(" passive!").create();
                player.spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
            // Funds and cool-down are checked before anything is written, so a refused craft
            // neither starts the timer nor charges the player.
            if (runPassiveCheck("Condense", e, db2)) {
                return true;
            }
            // Set the timer for the passive.
            db2.setStringValue(db2.getPassiveTable(),"condense","uuid",player.getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
            // The custom currency charge reads the currency column and writes it back reduced:
            // with 100 stored and currency() 25, the value 75 is written.
            if (RaindropQuests.getInstance().settings.customMoney) {
                // take money from player
                db2.setIntValue(db2.getMain(),"currency","uuid",player.getUniqueId().toString(),db2.getIntColumn(db2.getMain(),"currency","uuid",player.getUniqueId().toString()) - RaindropQuests.getInstance().settings.passives.get("Condense").currency());
            }
            // Vault is charged vault() through the economy's withdrawPlayer; when both economies
            // are enabled, both charges are taken.
            if(RaindropQuests.getInstance().settings.economyVault){
                // take money from player
                RaindropQuests.getInstance().settings.economy.withdrawPlayer(player, RaindropQuests.getInstance().settings.passives.get("Condense").vault());
            }
            // Notify the player used condense
            notifyPlayerUsed("Condense", e);
        }
        // False here means the craft goes ahead with the timer stamped and any charges already
        // taken.
        return false;
    }

    public boolean goldenApple(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "goldenApple" ID: the GoldenApple crafting permission plus the
        // Transmutation passive permission.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("goldenApple")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.GoldenApple") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Transmutation")) {
                if (runTransmutation(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean goldenCarrot(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "goldenCarrot" ID; it runs before goldenApple in the CraftItems chain,
        // though the distinct IDs mean at most one of them matches.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("goldenCarrot")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.GoldenCarrot") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Transmutation")) {
                if (runTransmutation(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean enchantedGoldenApple(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "enchantedGoldenApple" ID with its own crafting permission and the
        // Transmutation passive permission.
        if(Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("enchantedGoldenApple")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.EnchantedGoldenApple") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Transmutation")) {
                if (runTransmutation(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by the three golden food checks: ownership from the transmutation column, then
     * runPassiveCheck, then the timer stamp in the passive table and the Used message.
     */
    public boolean runTransmutation(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        // A 0 in the transmutation column means the passive is not owned; the refusal names the
        // passive by its translated configured title.
        if (db2.getIntColumn(db2.getMain(), "transmutation", "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
            // notify player they do not have the passive
            BaseComponent[] component = new ComponentBuilder("You do not have the " + RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("Transmutation").title()) + " passive!").create();
            e.getWhoClicked().spigot().sendMessage(component);
            e.setCancelled(true);
            return true;
        }
        // A failed funds or cool-down gate has already cancelled the craft, so true is passed
        // straight back up the chain.
        if (runPassiveCheck("Transmutation", e, db2)) {
            return true;
        }
        // Set the timer for the passive.
        db2.setStringValue(db2.getPassiveTable(),"transmutation","uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
        // Notify the player used transmutation
        notifyPlayerUsed("Transmutation", e);
        // False lets the craft proceed now that the transmutation use time is stored.
        return false;
    }

    public boolean expedire(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Matches the "wheat" ID; unlike the other checks it needs only the crafting.Wheat
        // permission, with no passive permission node, though ownership is still read from the
        // expedire column.
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("wheat")) {
            if(e.getWhoClicked().hasPermission("RaindropQuests.crafting.Wheat")) {
                // A 0 in the expedire column means the passive is not owned and the craft is
                // refused.
                if (db2.getIntColumn(db2.getMain(), "expedire", "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
                    // notify player they do not have the passive
                    BaseComponent[] component = new ComponentBuilder("You do not have the " + RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("Expedire").title()) + " passive!").create();
                    e.getWhoClicked().spigot().sendMessage(component);
                    e.setCancelled(true);
                    return true;
                }
                if (runPassiveCheck("Expedire", e, db2)) {
                    return true;
                }
                // Set the timer for the passive.
                db2.setStringValue(db2.getPassiveTable(),"expedire","uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
                // Notify the player used expedire
                notifyPlayerUsed("Expedire", e);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean witherRose(@NotNull CraftItemEvent e, DBInterface2 db2) {
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("witherRose")) {
            // Black dye from a wither rose needs the Mixologist primary() setting to be true as
            // well as two permissions; when the setting is false the player gets the same
            // permissions refusal.
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").primary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Black") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean cornFlower(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // The "cornflower" ID is matched in lower case here, though equalsIgnoreCase would accept
        // any casing; it needs the Blue dye permission and primary().
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("cornflower")) {
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").primary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Blue") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean cactus(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "cactus" ID with the Green dye permission, under the same primary()
        // setting.
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("cactus")) {
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").primary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Green") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean tulip(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // The ID checked is "redTulip", with the Red dye permission and primary().
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("redTulip")) {
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").primary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Red") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean lily(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "lily" ID with the White dye permission and primary().
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("lily")) {
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").primary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.White") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean dandelion(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // Gate for the "dandelion" ID with the Yellow dye permission and primary().
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("dandelion")) {
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").primary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Yellow") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean orchid(@NotNull CraftItemEvent e, DBInterface2 db2) {
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("orchid")) {
            // The orchid gate reads quasiPrimary() instead of primary(), as do the other light and
            // mixed dye checks below; it needs the LightBlue dye permission.
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").quasiPrimary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.LightBlue") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean azure(@NotNull CraftItemEvent e, DBInterface2 db2) {
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("azure")) {
            // Gate for the "azure" ID with the LightGray dye permission under quasiPrimary().
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").quasiPrimary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.LightGray") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean pickle(@NotNull CraftItemEvent e, DBInterface2 db2) {
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("pickle")) {
            // Gate for the "pickle" ID with the Lime dye permission under quasiPrimary().
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").quasiPrimary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Lime") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean lilac(@NotNull CraftItemEvent e, DBInterface2 db2) {
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("lilac")) {
            // Gate for the "lilac" ID with the Magenta dye permission under quasiPrimary().
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").quasiPrimary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Magenta") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean orange(@NotNull CraftItemEvent e, DBInterface2 db2) {
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("orange")) {
            // Gate for the "orange" ID with the Orange dye permission under quasiPrimary().
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").quasiPrimary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Orange") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean pinkTulip(@NotNull CraftItemEvent e, DBInterface2 db2) {
        // The ID checked is "pink", with the Pink dye permission under quasiPrimary().
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("pink")) {
            if (RaindropQuests.getInstance().settings.passives.get("Mixologist").quasiPrimary() && e.getWhoClicked().hasPermission("RaindropQuests.crafting.dyes.Pink") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Mixologist")) {
                if (runMixologist(e, db2)) return true;
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Shared by all twelve dye checks, so every dye draws on one Mixologist cool-down: crafting a
     * black dye puts a blue dye on cool-down too.
     */
    public boolean runMixologist(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        // The refusal here is sent as plain text through sendMessage rather than as a built
        // component.
        if (db2.getIntColumn(db2.getMain(), "mixologist", "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
            // notify player they do not have the passive
            e.getWhoClicked().sendMessage("You do not have the " + RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("Mixologist").title()) + " passive!");
            e.setCancelled(true);
            return true;
        }
        // Funds and cool-down refusals have already cancelled the craft when this returns true.
        if (runPassiveCheck("Mixologist", e, db2)) {
            return true;
        }
        // Set the timer for the passive.
        db2.setStringValue(db2.getPassiveTable(),"mixologist","uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
        // Notify the player used mixologist
        notifyPlayerUsed("Mixologist", e);
        return false;
    }

    public boolean superheat(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        // Matches any of three IDs, "iron", "gold" or "copper"; the ID is read again for each
        // comparison, and || stops at the first match.
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("iron")
        || Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("gold")
        || Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("copper")) {
            // One crafting.Ingots permission covers all three ingots, together with the Superheat
            // passive permission.
            if (e.getWhoClicked().hasPermission("RaindropQuests.crafting.Ingots") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Superheat")) {
                // A 0 in the superheat column means the passive is not owned.
                if (db2.getIntColumn(db2.getMain(), "superheat", "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
                    // notify player they do not have the passive
                    e.getWhoClicked().spigot().sendMessage(new ComponentBuilder("You do not have the " + RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("Superheat").title()) + " passive!").create());
                    e.setCancelled(true);
                    return true;
                }
                if (runPassiveCheck("Superheat", e, db2)) {
                    return true;
                }
                // Set the timer for the passive.
                db2.setStringValue(db2.getPassiveTable(),"superheat","uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
                // Notify the player used superheat
                notifyPlayerUsed("Superheat", e);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean transmogrification(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        // Matches only the "leather" ID, needing the Leather crafting permission and the
        // Transmogrification passive permission.
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("leather")) {
            if (e.getWhoClicked().hasPermission("RaindropQuests.crafting.Leather") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Transmogrification")) {
                // A 0 in the transmogrification column means the passive is not owned.
                if (db2.getIntColumn(db2.getMain(), "transmogrification", "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
                    // notify player they do not have the passive
                    BaseComponent[] component = new ComponentBuilder("You do not have the ").append(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("Transmogrification").title())).append(" passive!").create();
                    e.getWhoClicked().spigot().sendMessage(component);
                    e.setCancelled(true);
                    return true;
                }
                if (runPassiveCheck("Transmogrification", e, db2)) {
                    return true;
                }
                // Set the timer for the passive.
                db2.setStringValue(db2.getPassiveTable(),"transmogrification","uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
                // Notify the player used transmogrification
                notifyPlayerUsed("Transmogrification", e);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean craftNetherTools(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherHoe") ||
        Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherPick") ||
        Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherShovel")) {
            if (e.getWhoClicked().hasPermission("RaindropQuests.crafting.NetherTools") && e.getWhoClicked().hasPermission("RaindropQuests.passive.CraftNetherTools")) {
                // The column name is the lowercased key "craftnethertools", the same form
                // checkTimer derives, so the ownership read, the timer write and the cool-down
                // read all hit matching columns.
                if (db2.getIntColumn(db2.getMain(), "CraftNetherTools".toLowerCase(), "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
                    // notify player they do not have the passive
                    BaseComponent[] component = new ComponentBuilder("You do not have the ").append(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("CraftNetherTools").title())).append(" passive!").create();
                    e.getWhoClicked().spigot().sendMessage(component);
                    e.setCancelled(true);
                    return true;
                }
                // runPassiveCheck is given the mixed-case key because it looks up settings by it
                // and lowercases it only for the column.
                if (runPassiveCheck("CraftNetherTools", e, db2)) {
                    return true;
                }
                // Set the timer for the passive.
                db2.setStringValue(db2.getPassiveTable(),"CraftNetherTools".toLowerCase(),"uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
                // Notify the player used NetherTools
                notifyPlayerUsed("CraftNetherTools", e);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean craftNetherWeapons(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        // Accepts "netherSword" or "netherAxe"; both share the CraftNetherWeapons permission,
        // ownership column and cool-down.
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherSword") ||
        Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherAxe")) {
            if (e.getWhoClicked().hasPermission("RaindropQuests.crafting.NetherWeapons") && e.getWhoClicked().hasPermission("RaindropQuests.passive.CraftNetherWeapons")) {
                // Ownership is read from the "craftnetherweapons" column, the lowercased passive
                // key.
                if (db2.getIntColumn(db2.getMain(), "CraftNetherWeapons".toLowerCase(), "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
                    // notify player they do not have the passive
                    BaseComponent[] component = new ComponentBuilder("You do not have the ").append(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("CraftNetherWeapons").title())).append(" passive!").create();
                    e.getWhoClicked().spigot().sendMessage(component);
                    e.setCancelled(true);
                    return true;
                }
                if (runPassiveCheck("CraftNetherWeapons", e, db2)) {
                    return true;
                }
                // Set the timer for the passive.
                db2.setStringValue(db2.getPassiveTable(),"CraftNetherWeapons".toLowerCase(),"uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
                // Notify the player used NetherWeapons
                notifyPlayerUsed("CraftNetherWeapons", e);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean craftNetherArmor(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        // Accepts any of four armour IDs: "netherHelm", "netherChest", "netherLegs" or
        // "netherBoots", all on one CraftNetherArmor cool-down.
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherHelm") ||
        Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherChest") ||
        Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherLegs") ||
        Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("netherBoots")) {
            if (e.getWhoClicked().hasPermission("RaindropQuests.crafting.NetherArmor") && e.getWhoClicked().hasPermission("RaindropQuests.passive.CraftNetherArmor")) {
                // Ownership is read from the "craftnetherarmor" column, the lowercased passive
                // key.
                if (db2.getIntColumn(db2.getMain(), "CraftNetherArmor".toLowerCase(), "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
                    // notify player they do not have the passive
                    BaseComponent[] component = new ComponentBuilder("You do not have the ").append(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("CraftNetherArmor").title())).append(" passive!").create();
                    e.getWhoClicked().spigot().sendMessage(component);
                    e.setCancelled(true);
                    return true;
                }
                if (runPassiveCheck("CraftNetherArmor", e, db2)) {
                    return true;
                }
                // Set the timer for the passive.
                db2.setStringValue(db2.getPassiveTable(),"CraftNetherArmor".toLowerCase(),"uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
                // Notify the player used NetherArmor
                notifyPlayerUsed("CraftNetherArmor", e);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }

    public boolean crystallize(@NotNull CraftItemEvent e, @NotNull DBInterface2 db2) {
        // Matches the "crystallize" ID, the last check in the CraftItems chain, needing both
        // Crystallize permissions.
        if (Objects.requireNonNull(Objects.requireNonNull(Objects.requireNonNull(e.getInventory().getRecipe()).getResult().getItemMeta()).getPersistentDataContainer().get(new NamespacedKey(RaindropQuests.getInstance(), "ID"), PersistentDataType.STRING)).equalsIgnoreCase("crystallize")) {
            if (e.getWhoClicked().hasPermission("RaindropQuests.crafting.Crystallize") && e.getWhoClicked().hasPermission("RaindropQuests.passive.Crystallize")) {
                // A 0 in the crystallize column means the passive is not owned and the craft is
                // refused.
                if (db2.getIntColumn(db2.getMain(), "crystallize", "uuid", e.getWhoClicked().getUniqueId().toString()) == 0) {
                    // notify player they do not have the passive
                    BaseComponent[] component = new ComponentBuilder("You do not have the ").append(RaindropQuests.getInstance().misc.translateText(RaindropQuests.getInstance().settings.passives.get("Crystallize").title())).append(" passive!").create();
                    e.getWhoClicked().spigot().sendMessage(component);
                    e.setCancelled(true);
                    return true;
                }
                if (runPassiveCheck("Crystallize", e, db2)) {
                    return true;
                }
                // Set the timer for the passive.
                db2.setStringValue(db2.getPassiveTable(),"crystallize","uuid",e.getWhoClicked().getUniqueId().toString(),String.valueOf(System.currentTimeMillis()));
                // Notify the player used Crystallize
                notifyPlayerUsed("Crystallize", e);
            } else {
                BaseComponent[] component = new ComponentBuilder("You do not have the permissions!").create();
                e.getWhoClicked().spigot().sendMessage(component);
                e.setCancelled(true);
                return true;
            }
        }
        return false;
    }
}
