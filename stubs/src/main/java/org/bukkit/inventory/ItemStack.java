// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private Material type;
    private int amount;
    private short durability;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
    private Meta meta = new Meta();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }
    public void setType(Material type) { this.type = type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public short getDurability() { return durability; }
    public void setDurability(short durability) { this.durability = durability; }
    public Map<Enchantment, Integer> getEnchantments() { return new LinkedHashMap<>(enchantments); }
    public boolean containsEnchantment(Enchantment e) { return enchantments.containsKey(e); }
    public int getEnchantmentLevel(Enchantment e) { return enchantments.getOrDefault(e, 0); }
    public void addUnsafeEnchantment(Enchantment e, int level) { enchantments.put(e, level); }

    public int removeEnchantment(Enchantment e) {
        Integer old = enchantments.remove(e);
        return old == null ? 0 : old;
    }

    /**
     * Returns a meta even for AIR, where the server gives null.
     */
    public ItemMeta getItemMeta() { return meta.clone(); }

    public boolean setItemMeta(ItemMeta meta) {
        // A null meta throws here, while the server clears the meta on null.
        this.meta = (Meta) meta.clone();
        return true;
    }

    /** The server's item meta: lore and the Spigot unbreakable flag. */
    private static final class Meta implements ItemMeta {
        private List<String> lore;
        private Spigot spigot = new Spigot();

        public boolean hasLore() { return lore != null && !lore.isEmpty(); }
        public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
        public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<>(lore); }
        public Spigot spigot() { return spigot; }

        public Meta clone() {
            Meta m = new Meta();
            m.setLore(lore);
            m.spigot.setUnbreakable(spigot.isUnbreakable());
            return m;
        }
    }
}
