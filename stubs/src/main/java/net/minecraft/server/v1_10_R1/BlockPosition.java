// Stand-in for the CraftBukkit/NMS v1_10_R1 internals the plug-in reaches: only what it calls.
package net.minecraft.server.v1_10_R1;

public class BlockPosition {
    final int x, y, z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPosition(double x, double y, double z) { this((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
}
