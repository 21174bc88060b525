// Stand-in for the Bukkit 1.10 API (host server): only the members the plug-in calls.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
    private static final Map<Integer, Enchantment> byId = new HashMap<>();
    private static final Map<String, Enchantment> byName = new HashMap<>();
    private static boolean acceptingNew = true;

    /**
     * Only two enchantments are registered here, so getByName gives null for other vanilla names,
     * unlike the server.
     */
    public static final Enchantment DIG_SPEED = vanilla(32, "DIG_SPEED", 5);
    public static final Enchantment LOOT_BONUS_BLOCKS = vanilla(35, "LOOT_BONUS_BLOCKS", 3);

    private final int id;

    public Enchantment(int id) { this.id = id; }

    public int getId() { return id; }
    public abstract String getName();
    public abstract int getMaxLevel();
    public abstract int getStartLevel();
    public abstract EnchantmentTarget getItemTarget();
    public abstract boolean conflictsWith(Enchantment other);
    public abstract boolean canEnchantItem(ItemStack item);

    @Override
    public boolean equals(Object o) { return o instanceof Enchantment && ((Enchantment) o).id == id; }

    @Override
    public int hashCode() { return id; }

    public static Enchantment getByName(String name) { return name == null ? null : byName.get(name); }

    public static void registerEnchantment(Enchantment e) {
        if (byId.containsKey(e.id) || byName.containsKey(e.getName())) {
            throw new IllegalArgumentException("Cannot set already-set enchantment");
        } else if (!acceptingNew) {
            throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
        }
        byId.put(e.id, e);
        byName.put(e.getName(), e);
    }

    public static void stopAcceptingRegistrations() { acceptingNew = false; }

    private static Enchantment vanilla(int id, String name, int max) {
        Enchantment e = new Enchantment(id) {
            public String getName() { return name; }
            public int getMaxLevel() { return max; }
            public int getStartLevel() { return 1; }
            public EnchantmentTarget getItemTarget() { return EnchantmentTarget.TOOL; }
            // Fixed here, while in the server Fortune conflicts with Silk Touch and items are
            // checked.
            public boolean conflictsWith(Enchantment other) { return false; }
            public boolean canEnchantItem(ItemStack item) { return true; }
        };
        registerEnchantment(e);
        return e;
    }
}
