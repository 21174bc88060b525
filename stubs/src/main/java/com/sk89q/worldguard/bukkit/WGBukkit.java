// Stand-in for WorldGuard 6 / WorldEdit: regions kept in memory, only the members the plug-in and the server call.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.World;

public final class WGBukkit {
    private static final WorldGuardPlugin plugin = new WorldGuardPlugin();
    private static final Map<String, RegionManager> managers = new HashMap<>();

    public static WorldGuardPlugin getPlugin() { return plugin; }

    public static RegionManager getRegionManager(World world) {
        return managers.computeIfAbsent(world.getName(), k -> new RegionManager());
    }
}
