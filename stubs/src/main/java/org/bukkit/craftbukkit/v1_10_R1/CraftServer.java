// Stand-in for the server (CraftBukkit v1_10_R1): a plain host that lets the plug-in run.
package org.bukkit.craftbukkit.v1_10_R1;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

/**
 * The host: one world, the players, events, the scheduler (ticks advance only by the tick verb;
 * tasks due now run after each console line, asynchronous ones too) and the console verbs.
 */
public class CraftServer implements Server, PluginManager, BukkitScheduler, ConsoleCommandSender {
    public final CraftWorld world = new CraftWorld(this);
    private final File pluginsDir;
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<String> output = new ArrayList<>();
    private JavaPlugin plugin;
    private long tick;

    public CraftServer(File pluginsDir) {
        this.pluginsDir = pluginsDir;
        Bukkit.setServer(this);
        Enchantment.stopAcceptingRegistrations();
    }

    public static String strip(String text) { return text.replaceAll("\u00a7.", ""); }

    public void print(String line) {
        output.add(line);
        System.out.println(line);
    }

    /**
     * Loads the plug-in from a jar or class folder through its plugin.yml, and enables it. The
     * classes of the main class's package load from there first, so each server gets fresh ones.
     */
    public void load(URL url) throws Exception {
        String[] own = {"\0"};
        URLClassLoader loader = new URLClassLoader(new URL[]{url}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c == null && name.startsWith(own[0])) c = findClass(name);
                    return c != null ? c : super.loadClass(name, resolve);
                }
            }
        };
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(new Yaml().load(in));
        }
        own[0] = description.getMain().substring(0, description.getMain().lastIndexOf('.') + 1);
        JavaPlugin.nextDescription = description;
        JavaPlugin.nextDataFolder = new File(pluginsDir, description.getName());
        plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        print("[" + description.getName() + "] Enabled " + description.getName() + " v" + description.getVersion());
        runDue();
    }

    public void disable() {
        plugin.onDisable();
        print("[" + plugin.getName() + "] Disabled");
        handlers.clear();
        tasks.clear();
    }

    /** Runs one console line: a verb of this server, else a console command; returns what it printed. */
    public List<String> run(String line) {
        int from = output.size();
        String[] a = line.trim().split(" +");
        try {
            switch (a[0]) {
                case "join": join(a[1]); break;
                case "quit": quit(online(a[1])); break;
                case "op": player(a[1]).op = true; break;
                case "as": dispatchCommand(online(a[1]), line.trim().split(" +", 3)[2]); break;
                case "hold":
                    ItemStack held = new ItemStack(Material.valueOf(a[2].toUpperCase()));
                    if (a.length > 3) held.setDurability(Short.parseShort(a[3]));
                    online(a[1]).getInventory().setItemInMainHand(held);
                    break;
                case "give": online(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2].toUpperCase()), Integer.parseInt(a[3]))); break;
                case "look": print(online(a[1]).look()); break;
                case "block": block(a, 1).setType(Material.valueOf(a[4].toUpperCase())); break;
                case "region":
                    ProtectedCuboidRegion region = new ProtectedCuboidRegion(a[1], new BlockVector(Integer.parseInt(a[2]), 0, Integer.parseInt(a[3])),
                            new BlockVector(Integer.parseInt(a[4]), 255, Integer.parseInt(a[5])));
                    for (int i = 6; i < a.length; i++) region.getMembers().addPlayer(a[i]);
                    WGBukkit.getRegionManager(world).addRegion(region);
                    break;
                case "break": breakBlock(online(a[1]), block(a, 2)); break;
                case "tick":
                    for (int i = Integer.parseInt(a[1]); i > 0; i--) {
                        tick++;
                        runDue();
                    }
                    break;
                case "papi": print(PlaceholderAPI.setPlaceholders(online(a[1]), line.trim().split(" +", 3)[2])); break;
                case "tab":
                    String[] words = line.trim().substring(3).replaceAll("^ +", "").split(" ", -1);
                    PluginCommand command = plugin.getCommand(words[0]);
                    if (command != null && command.getTabCompleter() != null) {
                        print(String.join(", ", command.getTabCompleter().onTabComplete(this, command, words[0], Arrays.copyOfRange(words, 1, words.length))));
                    }
                    break;
                default: dispatchCommand(this, line.trim());
            }
        } catch (RuntimeException e) {
            print("Error: " + e);
        }
        runDue();
        return new ArrayList<>(output.subList(from, output.size()));
    }

    private Block block(String[] a, int i) {
        return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
    }

    private CraftPlayer player(String name) {
        return players.computeIfAbsent(name.toLowerCase(), k -> new CraftPlayer(this, name));
    }

    private CraftPlayer online(String name) {
        CraftPlayer p = players.get(name.toLowerCase());
        if (p == null || !p.online) throw new IllegalArgumentException(name + " is not online");
        return p;
    }

    private void join(String name) {
        CraftPlayer p = player(name);
        p.online = true;
        callEvent(new PlayerJoinEvent(p, name + " joined the game"));
        // Prints a fixed line and ignores any join message a listener set, as quit does too; the
        // server broadcasts the event's message instead, if there is one.
        print(p.getName() + " joined the game");
    }

    private void quit(CraftPlayer p) {
        callEvent(new PlayerQuitEvent(p, p.getName() + " left the game"));
        p.online = false;
        print(p.getName() + " left the game");
    }

    private void breakBlock(CraftPlayer p, Block block) {
        BlockDamageEvent damage = new BlockDamageEvent(p, block, p.getInventory().getItemInMainHand(), false);
        callEvent(damage);
        if (damage.isCancelled()) return;
        Material type = block.getType();
        BlockBreakEvent event = new BlockBreakEvent(block, p);
        callEvent(event);
        if (event.isCancelled()) return;
        // The block becomes air with no items or experience dropped, whereas the server drops them
        // after an uncancelled break.
        block.setType(Material.AIR);
        print(p.getName() + " broke " + type + " at " + block.getX() + " " + block.getY() + " " + block.getZ());
    }

    // Server

    public Player getPlayer(String name) {
        // Only an exact, case-insensitive name matches here; the real server's getPlayer also
        // accepts a unique name prefix.
        CraftPlayer p = players.get(name.toLowerCase());
        return p != null && p.online ? p : null;
    }

    public OfflinePlayer getOfflinePlayer(String name) { return player(name); }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        // An unknown id gives null here; Bukkit returns an offline player object for any id.
        for (CraftPlayer p : players.values()) if (p.getUniqueId().equals(id)) return p;
        return null;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return players.values().stream().filter(p -> p.online).collect(Collectors.toList());
    }

    public BukkitScheduler getScheduler() { return this; }
    public PluginManager getPluginManager() { return this; }
    public ConsoleCommandSender getConsoleSender() { return this; }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" +");
        PluginCommand command = plugin.getCommand(words[0].toLowerCase());
        if (command == null) {
            // This goes to the console output whatever the sender; the real server sends its
            // unknown-command message to the sender.
            print("Unknown command (" + sender.getName() + "): /" + line.replaceFirst("^/", ""));
            return false;
        }
        try {
            return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            print("An internal error occurred while attempting to perform this command: " + e);
            return false;
        }
    }

    // PluginManager

    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin, boolean ignoreCancelled) {
        handlers.add(new Object[]{event, priority, executor, ignoreCancelled, listener});
        handlers.sort(Comparator.comparing(h -> (EventPriority) h[1]));
    }

    public void callEvent(Event event) {
        for (Object[] h : new ArrayList<>(handlers)) {
            if (!((Class<?>) h[0]).isInstance(event)) continue;
            if ((Boolean) h[3] && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                ((EventExecutor) h[2]).execute((Listener) h[4], event);
            } catch (Exception e) {
                e.printStackTrace();
                print("Could not pass event " + event.getClass().getSimpleName() + ": " + e);
            }
        }
    }

    /** PlaceholderAPI and WorldGuard are part of this server. */
    public boolean isPluginEnabled(String name) {
        return name.equals("PlaceholderAPI") || name.equals("WorldGuard") || plugin != null && name.equals(plugin.getName());
    }

    // BukkitScheduler

    private final class Task implements BukkitTask {
        final Runnable runnable;
        final long period;
        long next;
        boolean cancelled;

        Task(Runnable runnable, long delay, long period) {
            this.runnable = runnable;
            this.next = tick + Math.max(0, delay);
            this.period = period;
            tasks.add(this);
        }

        public void cancel() { cancelled = true; }
    }

    private void runDue() {
        for (Task t; (t = tasks.stream().filter(x -> x.next <= tick).findFirst().orElse(null)) != null; ) {
            // A period of zero or below gives a single run here, while Bukkit repeats a
            // zero-period timer every tick.
            if (t.period <= 0 || t.cancelled) tasks.remove(t);
            else t.next += t.period;
            if (!t.cancelled) t.runnable.run();
        }
    }

    /**
     * The task is due at the current tick, so it runs as soon as this console line ends; Bukkit
     * waits for the next server tick.
     */
    public BukkitTask runTask(Plugin plugin, Runnable task) { return new Task(task, 0, 0); }
    /**
     * It runs on the calling thread like runTask, whereas Bukkit runs asynchronous tasks on a
     * separate thread.
     */
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) { return new Task(task, 0, 0); }
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return new Task(task, delay, period); }
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) { return new Task(task, delay, period); }

    // ConsoleCommandSender

    public void sendMessage(String message) { print(strip(message)); }
    public String getName() { return "CONSOLE"; }
    public boolean hasPermission(String permission) { return true; }
}
