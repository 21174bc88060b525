// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
    ItemStack getItemInMainHand();
    void setItemInMainHand(ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    int firstEmpty();
    ItemStack[] getContents();
}
