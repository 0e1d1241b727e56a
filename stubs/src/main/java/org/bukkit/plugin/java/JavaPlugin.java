// Stand-in for the Bukkit API (not the real library): a plug-in as standin.StandinServer loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.ConsoleHandler;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import standin.StandinServer;

public abstract class JavaPlugin implements Plugin {
    private final StandinServer server;
    private final String name;
    private final File dataFolder;
    private final Logger logger = Logger.getAnonymousLogger();
    private FileConfiguration config;

    /** Only the server creates plug-ins, while it loads one. */
    public JavaPlugin() {
        this.server = (StandinServer) Bukkit.getServer();
        this.name = server.loadingName;
        this.dataFolder = new File(server.pluginsFolder, name);
        ConsoleHandler handler = new ConsoleHandler() {{ setOutputStream(System.out); }};
        handler.setFormatter(new Formatter() {
            @Override
            public String format(LogRecord record) {
                return "[" + record.getLevel() + "] [" + name + "] " + record.getMessage() + System.lineSeparator();
            }
        });
        logger.setUseParentHandlers(false);
        logger.addHandler(handler);
    }

    public void onEnable() {
    }

    @Override
    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        // Only the file on disk is read; Bukkit also sets the jar's embedded config.yml as the
        // defaults.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    public void saveDefaultConfig() {
        if (!new File(dataFolder, "config.yml").exists()) saveResource("config.yml", false);
    }

    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        // An existing file is kept silently here; Bukkit also keeps it but logs a warning.
        if (out.exists() && !replace) return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.severe("Could not save " + out + ": " + e);
        }
    }
}
