// Stand-in for WorldGuard 6 / WorldEdit: regions kept in memory, only the members the plug-in and the server call.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.BlockVector2D;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.domains.DefaultDomain;
import java.util.List;

public abstract class ProtectedRegion {
    private final String id;
    private final DefaultDomain members = new DefaultDomain();

    protected ProtectedRegion(String id) { this.id = id; }

    public String getId() { return id; }
    public DefaultDomain getMembers() { return members; }
    public abstract List<BlockVector2D> getPoints();
    public abstract boolean contains(Vector pt);
}
