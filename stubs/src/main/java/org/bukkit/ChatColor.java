// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit;

public enum ChatColor {
    ;
    public static String translateAlternateColorCodes(char alt, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(alt)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
    }
}
