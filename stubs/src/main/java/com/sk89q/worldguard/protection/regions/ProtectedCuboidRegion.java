// Stand-in for WorldGuard 6 / WorldEdit: regions kept in memory, only the members the plug-in and the server call.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.BlockVector;
import com.sk89q.worldedit.BlockVector2D;
import com.sk89q.worldedit.Vector;
import java.util.Arrays;
import java.util.List;

public class ProtectedCuboidRegion extends ProtectedRegion {
    private final int minX, minY, minZ, maxX, maxY, maxZ;

    public ProtectedCuboidRegion(String id, BlockVector a, BlockVector b) {
        super(id);
        minX = Math.min(a.getBlockX(), b.getBlockX());
        minY = Math.min(a.getBlockY(), b.getBlockY());
        minZ = Math.min(a.getBlockZ(), b.getBlockZ());
        maxX = Math.max(a.getBlockX(), b.getBlockX());
        maxY = Math.max(a.getBlockY(), b.getBlockY());
        maxZ = Math.max(a.getBlockZ(), b.getBlockZ());
    }

    /** The four corners, as WorldGuard gives them for a cuboid. */
    public List<BlockVector2D> getPoints() {
        return Arrays.asList(new BlockVector2D(minX, minZ), new BlockVector2D(minX, maxZ),
                new BlockVector2D(maxX, maxZ), new BlockVector2D(maxX, minZ));
    }

    public boolean contains(Vector p) {
        return p.getBlockX() >= minX && p.getBlockX() <= maxX && p.getBlockY() >= minY && p.getBlockY() <= maxY
                && p.getBlockZ() >= minZ && p.getBlockZ() <= maxZ;
    }
}
