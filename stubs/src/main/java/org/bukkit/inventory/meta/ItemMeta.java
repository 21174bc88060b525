// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {
    boolean hasLore();
    List<String> getLore();
    void setLore(List<String> lore);
    Spigot spigot();
    ItemMeta clone();

    class Spigot {
        private boolean unbreakable;

        public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
        public boolean isUnbreakable() { return unbreakable; }
    }
}
