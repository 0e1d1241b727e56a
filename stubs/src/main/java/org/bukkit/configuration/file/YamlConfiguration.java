// Stand-in for the Bukkit API (not the real library); the YAML itself is read by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<String, Object> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return new YamlConfiguration(new Yaml().load(reader));
        } catch (IOException e) {
            return new YamlConfiguration(null);
        }
    }
}
