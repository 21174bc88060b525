// Stand-in for the CraftBukkit/NMS v1_10_R1 internals the plug-in reaches: only what it calls.
package net.minecraft.server.v1_10_R1;

public class EntityPlayer {
    public final PlayerInteractManager playerInteractManager;

    public EntityPlayer(PlayerInteractManager manager) { playerInteractManager = manager; }
}
