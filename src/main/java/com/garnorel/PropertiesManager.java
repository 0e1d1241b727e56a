package com.garnorel;

import org.bukkit.configuration.file.FileConfiguration;

public class PropertiesManager {
    private final boolean debug;

    public PropertiesManager(FileConfiguration config) {
        this.debug = config.getBoolean("Debug");
    }

    public boolean getDebug() {
        return debug;
    }
}
