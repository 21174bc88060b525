// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public interface PluginManager {
    void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin, boolean ignoreCancelled);
    void callEvent(Event event);
    boolean isPluginEnabled(String name);
}
