// Stand-in host (not a real server): loads a plug-in through its plugin.yml, calls its listeners,
// commands and tasks, keeps its recipes and services, and carries out players' actions.
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.milkbowl.vault.economy.Economy;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;
import xyz.xenondevs.invui.item.Item;

public class StandinServer implements Server, PluginManager, ServicesManager, BukkitScheduler {
    public final File pluginsFolder;
    /** The name of the plug-in being created, for its JavaPlugin constructor. */
    public String loadingName;
    public final StandinEconomy economy = new StandinEconomy();
    public final List<String> broadcasts = new ArrayList<>();
    private final Map<String, StandinPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, ShapelessRecipe> recipes = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<long[]> taskTimes = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private long currentTick;
    private final Spigot spigot = new Spigot() {
        @Override
        public void broadcast(BaseComponent... components) {
            String text = ChatColor.stripColor(BaseComponent.toLegacyText(components));
            broadcasts.add(text);
            System.out.println("[broadcast] " + text);
        }
    };

    public StandinServer(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        Bukkit.setServer(this);
    }

    /** Loads the plug-in whose plugin.yml the loader holds, enables it and runs the tasks due at once. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        loadingName = (String) description.get("name");
        Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        for (String name : declared.keySet()) commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.getLogger().info("Enabling " + loadingName + " v" + description.get("version"));
        // Only onEnable is called; a server calls the plug-in's onLoad before it.
        plugin.onEnable();
        // Tasks set with delay 0 run here at once, before loadPlugin returns, while a server first
        // runs them on its next tick.
        tick(0);
        return plugin;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    public StandinPlayer player(String name) {
        StandinPlayer player = players.get(name);
        if (player == null) throw new IllegalArgumentException("No player " + name + " has joined");
        return player;
    }

    public StandinPlayer join(String name) {
        StandinPlayer player = players.computeIfAbsent(name, StandinPlayer::new);
        System.out.println("[INFO] " + name + " joined the game");
        callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void command(StandinPlayer player, String name, String... args) {
        PluginCommand command = getPluginCommand(name);
        if (command == null) player.sendMessage("Unknown command. Type \"/help\" for help.");
        else command.execute(player, name, args);
    }

    /** A click on a slot of the player's open window goes to that slot's item. */
    public void click(StandinPlayer player, int slot, boolean shift) {
        Item item = player.openGui == null ? null : player.openGui.getItem(slot);
        if (item == null) {
            System.out.println("[" + player.getName() + "] (nothing to click in slot " + slot + ")");
            return;
        }
        ClickType type = shift ? ClickType.SHIFT_LEFT : ClickType.LEFT;
        item.handleClick(type, player, new InventoryClickEvent(player, null, type));
    }

    /** Crafts a registered recipe by its key, or a plain material as a vanilla recipe needing nothing. */
    public CraftItemEvent craft(StandinPlayer player, String key, boolean shift) {
        ShapelessRecipe recipe = recipes.get(key.toLowerCase(Locale.ROOT));
        if (recipe == null) recipe = new ShapelessRecipe(new NamespacedKey("minecraft", key.toLowerCase(Locale.ROOT)), new ItemStack(Material.valueOf(key.toUpperCase(Locale.ROOT))));
        Map<Material, Integer> needed = new HashMap<>();
        for (ItemStack ingredient : recipe.getIngredientList()) needed.merge(ingredient.getType(), 1, Integer::sum);
        for (Map.Entry<Material, Integer> need : needed.entrySet()) {
            if (!player.getInventory().contains(need.getKey(), need.getValue())) {
                System.out.println("[" + player.getName() + "] (missing " + need.getValue() + " " + need.getKey() + ")");
                return null;
            }
        }
        CraftItemEvent event = new CraftItemEvent(player, new CraftingInventory(recipe), shift ? ClickType.SHIFT_LEFT : ClickType.LEFT);
        callEvent(event);
        if (event.isCancelled()) {
            System.out.println("[" + player.getName() + "] (craft cancelled)");
            return event;
        }
        player.getInventory().removeItem(recipe.getIngredientList().toArray(new ItemStack[0]));
        player.getInventory().addItem(event.getInventory().getResult());
        System.out.println("[" + player.getName() + "] (crafted " + event.getInventory().getResult() + ")");
        return event;
    }

    /** Lets n ticks pass; tick(0) runs what is due now. */
    public void tick(long n) {
        // Time moves only when tick is called, unlike a server, which advances about twenty ticks
        // a second on its own.
        for (long i = 0; i <= n; i++) {
            if (i > 0) currentTick++;
            for (int t = 0; t < tasks.size(); t++) {
                long[] time = taskTimes.get(t);
                if (time[0] != currentTick) continue;
                time[0] = time[1] > 0 ? currentTick + time[1] : -1;
                tasks.get(t).run();
            }
        }
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        long[] time = {currentTick + Math.max(delay, 0), Math.max(period, 1)};
        taskTimes.add(time);
        tasks.add(task);
        return () -> time[0] = -1;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public void callEvent(Event event) {
        // Handlers run in listener order, with no regard to the annotation's priority or
        // ignoreCancelled setting, both of which Bukkit honours.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1 || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    System.out.println("[SEVERE] Could not pass event " + event.getClass().getSimpleName() + " to " + listener.getClass().getName());
                    (e.getCause() == null ? e : e.getCause()).printStackTrace(System.out);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        // Answers only Economy, always with this server's in-memory economy; no service can be
        // registered here, so every other class gives null.
        return service == Economy.class ? new RegisteredServiceProvider<>((T) economy) : null;
    }

    @Override
    public boolean addRecipe(Recipe recipe) {
        // Only shapeless recipes are kept; any other kind is refused with false, where Bukkit
        // accepts every recipe type.
        if (!(recipe instanceof ShapelessRecipe shapeless)) return false;
        // Recipes are keyed by the key's key part alone, without the namespace that Bukkit keeps
        // in a recipe's id; a repeated key gives false and keeps the first recipe.
        return recipes.putIfAbsent(shapeless.getKey().getKey(), shapeless) == null;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }
}
