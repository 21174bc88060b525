// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.enchantments;

public enum EnchantmentTarget { ALL, TOOL }
