// Stand-in for WorldGuard 6 / WorldEdit: regions kept in memory, only the members the plug-in and the server call.
package com.sk89q.worldedit;

public class Vector {
    private final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
}
