// Stand-in for a Vault economy plug-in (not a real one): a balance per player, in memory.
package standin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.OfflinePlayer;

public class StandinEconomy implements Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    public void setBalance(OfflinePlayer player, double amount) {
        balances.put(player.getUniqueId(), amount);
    }

    @Override
    public double getBalance(OfflinePlayer player) {
        return balances.getOrDefault(player.getUniqueId(), 0.0);
    }

    @Override
    public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
        setBalance(player, getBalance(player) - amount);
        return new EconomyResponse(amount, getBalance(player));
    }
}
