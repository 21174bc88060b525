// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A section over a YAML mapping; paths are dot-separated. */
public class MemorySection implements ConfigurationSection {
    protected Map<?, ?> map;

    protected MemorySection(Map<?, ?> map) { this.map = map == null ? new LinkedHashMap<>() : map; }

    /**
     * The deep flag is ignored and only top-level keys come back; Bukkit adds nested paths when it
     * is true.
     */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Object k : map.keySet()) keys.add(String.valueOf(k));
        return keys;
    }

    public Object get(String path) {
        Object o = map;
        for (String part : path.split("\\.")) {
            if (!(o instanceof Map)) return null;
            o = ((Map<?, ?>) o).get(part);
        }
        return o instanceof Map ? new MemorySection((Map<?, ?>) o) : o;
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object o = get(path);
        return o == null || o instanceof MemorySection ? def : o.toString();
    }

    public int getInt(String path) { return (int) getDouble(path); }
    public long getLong(String path) { return (long) getDouble(path); }

    public double getDouble(String path) {
        Object o = get(path);
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object o = get(path);
        return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
    }

    @Override
    public String toString() { return map.toString(); }
}
