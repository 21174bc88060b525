// Stand-in for WorldGuard 6 / WorldEdit: regions kept in memory, only the members the plug-in and the server call.
package com.sk89q.worldedit;

public class BlockVector extends Vector {
    public BlockVector(int x, int y, int z) { super(x, y, z); }
}
