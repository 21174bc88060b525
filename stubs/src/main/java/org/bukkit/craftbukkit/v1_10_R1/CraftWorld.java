// Stand-in for the server (CraftBukkit v1_10_R1): a plain host that lets the plug-in run.
package org.bukkit.craftbukkit.v1_10_R1;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** One flat world: blocks that were never set are AIR. */
public class CraftWorld implements World {
    private final CraftServer server;
    private final Map<String, CraftBlock> blocks = new HashMap<>();
    public final net.minecraft.server.v1_10_R1.World handle = new net.minecraft.server.v1_10_R1.World(this);

    CraftWorld(CraftServer server) { this.server = server; }

    /**
     * Always "world" in this stub, while the server's CraftWorld returns the loaded world's own
     * name.
     */
    public String getName() { return "world"; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new CraftBlock(x, y, z));
    }

    public void spawnParticle(Particle particle, Location l, int count) {
        server.print("[world] particle " + particle + " at " + l.getBlockX() + " " + l.getBlockY() + " " + l.getBlockZ());
    }

    class CraftBlock implements Block {
        private final int x, y, z;
        private Material type = Material.AIR;

        CraftBlock(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public Material getType() { return type; }
        public void setType(Material type) { this.type = type; }
        public World getWorld() { return CraftWorld.this; }
        public int getX() { return x; }
        public int getY() { return y; }
        public int getZ() { return z; }
        public Location getLocation() { return new Location(CraftWorld.this, x, y, z); }

        /** The block itself, one of it, whatever the tool. */
        public Collection<ItemStack> getDrops(ItemStack tool) {
            // Ignores the tool and returns one item of the block's own type, while the server's
            // drops depend on the block and the tool.
            return type == Material.AIR ? Collections.emptyList() : Collections.singletonList(new ItemStack(type));
        }
    }
}
