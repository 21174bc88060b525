// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.plugin;

import java.util.Map;

public final class PluginDescriptionFile {
    private final Map<?, ?> map;

    public PluginDescriptionFile(Map<?, ?> map) { this.map = map; }

    public String getName() { return String.valueOf(map.get("name")); }
    public String getVersion() { return String.valueOf(map.get("version")); }
    public String getMain() { return String.valueOf(map.get("main")); }
    public Map<?, ?> getCommands() { return (Map<?, ?>) map.get("commands"); }
}
