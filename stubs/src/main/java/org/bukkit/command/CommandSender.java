// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
    String getName();
    boolean hasPermission(String permission);
}
