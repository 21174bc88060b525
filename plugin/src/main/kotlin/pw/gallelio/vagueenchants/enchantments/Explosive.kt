/*
 * Adds a mining enchantment that, when a block is broken with an enchanted main-hand tool, clears
 * a roughly spherical set of nearby blocks and pays their drops and experience straight to the
 * player. The init block registers a block-break listener that calls onBreak, which checks
 * cooldown and region, takes positions from sphericalBlocks, filters them and removes each. The
 * breaking list and cooldowns map are keyed by player and shared with inspect.
 */
package pw.gallelio.vagueenchants.enchantments

import hazae41.minecraft.kutils.bukkit.msg
import java.math.BigDecimal
import net.minecraft.server.v1_10_R1.BlockPosition
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.Sound
import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer
import org.bukkit.enchantments.Enchantment
import org.bukkit.entity.Player
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockBreakEvent
import pw.gallelio.vagueenchants.Config
import pw.gallelio.vagueenchants.ToolUtils
import pw.gallelio.vagueenchants.VagueEnchants
import pw.gallelio.vagueenchants.canMine
import pw.gallelio.vagueenchants.validRegion
import pw.gallelio.vagueenchants.x
import pw.gallelio.vagueenchants.commands.c

class Explosive(id: Int) : CustomEnchant(id, Config.explosive, "EXPLOSIVE") {
    /**
     * Players whose explosion is in progress; onBreak ignores their events until it removes them
     * after clearing every block.
     */
    private val breaking = mutableListOf<Player>()
    /**
     * Epoch millisecond at which each player's cooldown ends; entries are overwritten, never
     * removed, so an old value just compares below the current time.
     */
    private val cooldowns = hashMapOf<Player, Long>()

    override fun inspect(p: Player, level: Int) {
        // Read at level + 1 because it is shown as the price of the next level.
        val cost = config.cost.x(level + 1)
        val cd = config.cooldown.x(level)
        val blocks = config.blocks.x(level).toInt()
        p.msg("&7Description: ${config.description}")
        p.msg("&7Current level: $level")
        p.msg("&7Maximum level: $maxLevel")

        if (level < maxLevel) {
            p.msg("&7Next level cost: $cost")
        } else {
            p.msg("&7Level maxed")
        }

        p.msg("&7Cooldown between explosions: $cd")

        if((cooldowns[p] ?: 0L) > System.currentTimeMillis()){
            // Integer division truncates, so 2500 ms left shows as 2 seconds.
            p.msg("&7Cooldown remaining: ${((cooldowns[p] ?: 0L) - System.currentTimeMillis()) / 1000} seconds")
        }

        p.msg("&7Explosion radius: $blocks")
    }

    override fun loreString(level: Int) = "&7Explosive ${loreLevel(level)}".c

    /**
     * Returns the block locations around given [center] whose squared distance from it is below the integer value of [r].
     */
    private fun sphericalBlocks(center: Location, r: BigDecimal): List<Location> {
        val radius = r.toInt()
        val locs = mutableListOf<Location>()
        val bx = center.blockX
        val by = center.blockY
        val bz = center.blockZ
        for (a in bx - radius..bx + radius) {
            for (b in by - radius..by + radius) {
                for (c in bz - radius..bz + radius) {
                    val d = ((bx - a) * (bx - a) + (by - b) * (by - b) + (bz - c) * (bz - c))
                    // With radius 3 the loops scan a 7x7x7 cube, and squared distances 0, 1 and 2
                    // pass, keeping the centre plus 6 face and 12 edge neighbours: 19 blocks.
                    if (d < radius) {
                        locs.add(Location(center.world, a.toDouble(), b.toDouble(), c.toDouble()))
                    }
                }
            }
        }
        return locs
    }

    private fun onBreak(e: BlockBreakEvent) {
        val p = e.player
        val enchantments = p.inventory.itemInMainHand?.enchantments ?: emptyMap()
        if(enchantments.containsKey(this) && !breaking.contains(p)){
            val cooldown = cooldowns[p]
            // A null entry means this player has no cooldown recorded yet.
            if(cooldown != null && cooldown > System.currentTimeMillis()){
                return
            }
            val block = e.block
            val loc = block.location
            val item = p.inventory.itemInMainHand
            val level = p.inventory.itemInMainHand.enchantments[this]!!
            if(loc.validRegion(p) != null){
                // Set before any block is cleared; a configured cooldown of 3 at this level gives
                // now + 3000 ms.
                cooldowns[p] = System.currentTimeMillis() + 1000 * config.cooldown.x(level).toLong()
                breaking.add(p)
                val pim = (p as CraftPlayer).handle.playerInteractManager
                val radius = config.blocks.x(level)
                sphericalBlocks(loc, radius)
                    .filter { it.block.type != Material.AIR && it.canMine(e.player) }
                    .filter { it.validRegion(p) != null }.forEach {
                        val nmsData = pim.world.getType(BlockPosition(it.x, it.y, it.z))
                        // Experience uses the server's block state and the tool's Fortune level;
                        // drops go into the inventory and the block becomes air, so nothing falls
                        // into the world.
                        val xp = nmsData.block.getExpDrop(pim.world, nmsData, item.enchantments[Enchantment.LOOT_BONUS_BLOCKS] ?: 0)
                        p.giveExp(xp)
                        ToolUtils.drops(it.block, item).forEach { drop -> p.inventory.addItem(drop) }
                        it.block.type = Material.AIR
                    }
                block.world.spawnParticle(Particle.EXPLOSION_HUGE, block.location, 1)
                p.playSound(loc, Sound.ENTITY_GENERIC_EXPLODE, 5F, 5F)
                breaking.remove(p)
            }
        }
    }

    init {
        VagueEnchants.enchants.add(this)
        val pl = VagueEnchants.pl
        pl.registerEnchantment(this)
        // The final true makes Bukkit skip cancelled break events; the type check is needed
        // because the executor receives a plain Event.
        pl.server.pluginManager.registerEvent(BlockBreakEvent::class.java, object : Listener {}, EventPriority.NORMAL, {_, event -> if(event is BlockBreakEvent) onBreak(event)}, pl, true)
    }
}
