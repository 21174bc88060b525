// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerJoinEvent extends Event {
    private final Player player;

    public PlayerJoinEvent(Player player, String message) { this.player = player; }

    public final Player getPlayer() { return player; }
}
