// Stand-in for WorldGuard 6 / WorldEdit: regions kept in memory, only the members the plug-in and the server call.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public void addRegion(ProtectedRegion region) { regions.put(region.getId().toLowerCase(), region); }

    public ApplicableRegionSet getApplicableRegions(Vector pt) {
        return new ApplicableRegionSet(regions.values().stream().filter(r -> r.contains(pt)).collect(Collectors.toList()));
    }
}
