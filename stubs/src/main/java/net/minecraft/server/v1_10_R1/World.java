// Stand-in for the CraftBukkit/NMS v1_10_R1 internals the plug-in reaches: only what it calls.
package net.minecraft.server.v1_10_R1;

public class World {
    private final org.bukkit.World world;

    public World(org.bukkit.World world) { this.world = world; }

    public IBlockData getType(BlockPosition pos) {
        Block block = new Block(world.getBlockAt(pos.x, pos.y, pos.z).getType());
        return () -> block;
    }
}
