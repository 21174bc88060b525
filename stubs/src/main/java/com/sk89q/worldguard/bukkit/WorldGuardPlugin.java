// Stand-in for WorldGuard 6 / WorldEdit: regions kept in memory, only the members the plug-in and the server call.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class WorldGuardPlugin {
    /** A player may build where every region there has no members or has the player among them. */
    public boolean canBuild(Player player, Location l) {
        for (ProtectedRegion r : WGBukkit.getRegionManager(l.getWorld()).getApplicableRegions(new Vector(l.getX(), l.getY(), l.getZ()))) {
            if (r.getMembers().size() > 0 && !r.getMembers().getPlayers().contains(player.getName().toLowerCase())) return false;
        }
        return true;
    }
}
