// Stand-in for the Bukkit API (not the real library): a section of YAML, read by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map == null ? new LinkedHashMap<>() : map;
    }

    public Object get(String path) {
        Object value = map;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> m)) return null;
            value = m.get(part);
        }
        return value;
    }

    /**
     * Ignores deep and lists only this level's keys, unlike Bukkit, where true also gives every
     * nested path.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(map.keySet());
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> m ? new ConfigurationSection((Map<String, Object>) m) : null;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number n ? n.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number n ? n.doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean b && b;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> l) for (Object o : l) list.add(String.valueOf(o));
        return list;
    }
}
