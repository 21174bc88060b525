// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    Object get(String path);
    String getString(String path);
    String getString(String path, String def);
    int getInt(String path);
    long getLong(String path);
    double getDouble(String path);
    ConfigurationSection getConfigurationSection(String path);
}
