// Stand-in for the server (CraftBukkit v1_10_R1): a plain host that lets the plug-in run.
package org.bukkit.craftbukkit.v1_10_R1.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.server.v1_10_R1.EntityPlayer;
import net.minecraft.server.v1_10_R1.PlayerInteractManager;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_10_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/** A player the server knows, online or not; offline-mode UUIDs come from the name. */
public class CraftPlayer implements Player {
    private final CraftServer server;
    private final String name;
    private final UUID id;
    public boolean online, op;
    private int exp;
    private final Map<String, PotionEffect> effects = new LinkedHashMap<>();
    private final Inventory inventory = new Inventory();
    private final EntityPlayer handle;

    public CraftPlayer(CraftServer server, String name) {
        this.server = server;
        this.name = name;
        this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        handle = new EntityPlayer(new PlayerInteractManager(server.world.handle));
    }

    public EntityPlayer getHandle() { return handle; }
    public String getName() { return name; }
    public UUID getUniqueId() { return id; }
    public boolean isOnline() { return online; }
    public Player getPlayer() { return online ? this : null; }
    /**
     * Only the op flag counts here, while the server checks granted and default permissions, so a
     * non-op can still hold some.
     */
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { server.print("[" + name + "] " + CraftServer.strip(message)); }
    public PlayerInventory getInventory() { return inventory; }
    public void giveExp(int amount) { exp += amount; }

    /**
     * Only prints the sound name, while the server plays the sound to this player.
     */
    public void playSound(Location l, Sound sound, float volume, float pitch) {
        server.print("[" + name + "] sound " + sound);
    }

    /**
     * Ignores force and always replaces any current effect of that type; in the server, force
     * false leaves an existing effect and returns false.
     */
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        effects.put(effect.getType().getName(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) { effects.remove(type.getName()); }

    /** What the server knows of this player, for the console's look verb. */
    public String look() {
        ItemStack held = inventory.getItemInMainHand();
        ItemMeta meta = held.getItemMeta();
        StringBuilder s = new StringBuilder(name + " holds " + held.getType() + " enchantments {");
        held.getEnchantments().forEach((e, l) -> s.append(e.getName()).append('=').append(l).append(' '));
        s.append("} lore ").append(meta.hasLore() ? CraftServer.strip(String.valueOf(meta.getLore())) : "[]")
                .append(" durability ").append(held.getDurability())
                .append(" unbreakable ").append(meta.spigot().isUnbreakable())
                .append("; exp ").append(exp).append("; effects {");
        effects.values().forEach(e -> s.append(e.getType().getName()).append('=').append(e.getAmplifier()).append(' '));
        List<String> items = new ArrayList<>();
        for (ItemStack i : inventory.slots) if (i != null) items.add(i.getType() + " x" + i.getAmount());
        return s.append("}; inventory ").append(items).toString();
    }

    /** 36 slots; the main hand is slot 0. */
    private static final class Inventory implements PlayerInventory {
        final ItemStack[] slots = new ItemStack[36];

        public ItemStack getItemInMainHand() { return slots[0] == null ? new ItemStack(Material.AIR) : slots[0]; }
        public void setItemInMainHand(ItemStack item) { slots[0] = item == null || item.getType() == Material.AIR ? null : item; }
        public ItemStack[] getContents() { return slots.clone(); }

        public int firstEmpty() {
            for (int i = 0; i < slots.length; i++) if (slots[i] == null) return i;
            return -1;
        }

        /** Fills stacks of the same plain item up to 64, then empty slots; returns what did not fit. */
        public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
            HashMap<Integer, ItemStack> left = new HashMap<>();
            for (int n = 0; n < items.length; n++) {
                ItemStack item = items[n];
                int amount = item.getAmount();
                for (int i = 0; i < slots.length && amount > 0; i++) {
                    ItemStack slot = slots[i];
                    if (slot == null) slots[i] = slot = new ItemStack(item.getType(), 0);
                    else if (slot.getType() != item.getType() || !slot.getEnchantments().isEmpty()) continue;
                    // Caps stacks at 64 for every material, while the server uses each material's
                    // own maximum stack size.
                    int moved = Math.min(64 - slot.getAmount(), amount);
                    slot.setAmount(slot.getAmount() + moved);
                    amount -= moved;
                }
                if (amount > 0) left.put(n, new ItemStack(item.getType(), amount));
            }
            return left;
        }
    }
}
