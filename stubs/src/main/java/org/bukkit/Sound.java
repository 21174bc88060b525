// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit;

public enum Sound { ENTITY_GENERIC_EXPLODE }
