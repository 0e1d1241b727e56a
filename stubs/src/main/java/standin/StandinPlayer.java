// Stand-in host (not a real server): an online player with an op flag, permissions and an inventory.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import xyz.xenondevs.invui.gui.Gui;

public class StandinPlayer implements Player {
    private final String name;
    private final UUID uuid;
    private final Inventory inventory = new Inventory();
    private final Set<String> permissions = new HashSet<>();
    /** What the player was sent, colours stripped, oldest first. */
    public final List<String> messages = new ArrayList<>();
    public boolean op;
    /** The gui of the window the player has open, or null. */
    public Gui openGui;
    private final Spigot spigot = new Spigot() {
        @Override
        public void sendMessage(BaseComponent... components) {
            StandinPlayer.this.sendMessage(BaseComponent.toLegacyText(components));
        }
    };

    public StandinPlayer(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public void addPermission(String node) {
        permissions.add(node.toLowerCase(Locale.ROOT));
    }

    /** Opens a window: prints its slots as a client would show them. */
    public void openWindow(String title, Gui gui) {
        openGui = gui;
        System.out.println("[" + name + "] window " + ChatColor.stripColor(title));
        for (int slot = 0; slot < gui.getSize(); slot++) {
            if (gui.getItem(slot) == null) continue;
            ItemStack stack = gui.getItem(slot).getItemProvider().get();
            String shown = stack.getItemMeta() == null ? null : stack.getItemMeta().getDisplayName();
            System.out.println("  slot " + slot + ": " + stack.getType() + (shown == null ? "" : " " + ChatColor.stripColor(shown)));
        }
    }

    @Override
    public void sendMessage(String message) {
        String text = ChatColor.stripColor(message);
        messages.add(text);
        System.out.println("[" + name + "] " + text);
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** Ops hold every node, as with a server's default permissions. */
    @Override
    public boolean hasPermission(String node) {
        // Nodes declared with default false still hold for ops here, unlike Bukkit, which denies
        // them.
        return op || permissions.contains(node.toLowerCase(Locale.ROOT));
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
