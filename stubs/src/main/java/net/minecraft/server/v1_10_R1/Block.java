// Stand-in for the CraftBukkit/NMS v1_10_R1 internals the plug-in reaches: only what it calls.
package net.minecraft.server.v1_10_R1;

import java.util.concurrent.ThreadLocalRandom;
import org.bukkit.Material;

public class Block {
    private final Material type;

    Block(Material type) { this.type = type; }

    /** Experience a broken block drops, in the vanilla ranges; fortune does not change it. */
    public int getExpDrop(World world, IBlockData data, int fortune) {
        switch (type) {
            case COAL_ORE: return ThreadLocalRandom.current().nextInt(0, 3);
            case DIAMOND_ORE: case EMERALD_ORE: return ThreadLocalRandom.current().nextInt(3, 8);
            case LAPIS_ORE: case QUARTZ_ORE: return ThreadLocalRandom.current().nextInt(2, 6);
            case REDSTONE_ORE: return ThreadLocalRandom.current().nextInt(1, 6);
            case MOB_SPAWNER: return ThreadLocalRandom.current().nextInt(15, 44);
            default: return 0;
        }
    }
}
