// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.event;

public interface Cancellable {
    boolean isCancelled();
    void setCancelled(boolean cancel);
}
