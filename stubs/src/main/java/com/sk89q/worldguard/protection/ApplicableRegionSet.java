// Stand-in for WorldGuard 6 / WorldEdit: regions kept in memory, only the members the plug-in and the server call.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Collection;
import java.util.Iterator;

public class ApplicableRegionSet implements Iterable<ProtectedRegion> {
    private final Collection<ProtectedRegion> regions;

    public ApplicableRegionSet(Collection<ProtectedRegion> regions) { this.regions = regions; }

    public Iterator<ProtectedRegion> iterator() { return regions.iterator(); }
}
