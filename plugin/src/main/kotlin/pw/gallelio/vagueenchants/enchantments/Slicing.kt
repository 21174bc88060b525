/*
 * Gives a tool enchantment that, when its holder breaks a block, clears every block on that
 * block's layer within the bounding rectangle of the region returned by validRegion. The init
 * block registers the enchantment and a BlockBreakEvent listener that routes each break to
 * onBreak. onBreak checks the enchantment, the player's cooldown and permission, then sweeps the
 * rectangle. inspect and onBreak share the per-player cooldown map.
 */
package pw.gallelio.vagueenchants.enchantments

import hazae41.minecraft.kutils.bukkit.msg
import net.minecraft.server.v1_10_R1.BlockPosition
import org.bukkit.Material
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
import pw.gallelio.vagueenchants.commands.c
import pw.gallelio.vagueenchants.validRegion
import pw.gallelio.vagueenchants.x

class Slicing(id: Int) : CustomEnchant(id, Config.slicing, "SLICING") {

    /**
     * Players whose sweep is running; onBreak returns early for them, so a sweep never starts
     * another sweep.
     */
    private val breaking = mutableListOf<Player>()
    /**
     * Epoch milliseconds at which each player's cooldown ends; entries are overwritten, never
     * removed.
     */
    private val cooldowns = hashMapOf<Player, Long>()

    override fun inspect(p: Player, level: Int) {
        val cost = config.cost.x(level + 1)
        val cd = config.cooldown.x(level)
        p.msg("&7Description: ${config.description}")
        p.msg("&7Current level: $level")
        p.msg("&7Maximum level: $maxLevel")
        if (level < maxLevel) p.msg("&7Next level cost: $cost") else p.msg("&7Level maxed")
        p.msg("&7Cooldown between jackhammer: $cd")
        // Integer division truncates, so 2.9 seconds left shows as 2.
        if (cooldowns.containsKey(p)) if (cooldowns[p]!! > System.currentTimeMillis()) p.msg("&7Cooldown remaining: ${(cooldowns[p]!! - System.currentTimeMillis()) / 1000} seconds")
    }

    init {

        VagueEnchants.enchants.add(this)

        val pl = VagueEnchants.pl
        pl.registerEnchantment(this)

        // The ignoreCancelled flag is true, so breaks already cancelled by another listener never
        // trigger a sweep.
        pl.server.pluginManager.registerEvent(BlockBreakEvent::class.java, object : Listener {}, EventPriority.NORMAL, { _, it ->
            if (it is BlockBreakEvent) onBreak(it)
        }, pl, true)
    }

    private fun onBreak(e: BlockBreakEvent) {
        val p = e.player
        val mainHand = p.inventory.itemInMainHand
        val enchs = mainHand?.enchantments ?: mapOf()
        if (!enchs.containsKey(this) || breaking.contains(p)) return
        if (cooldowns.containsKey(p)) if (cooldowns[p]!! > System.currentTimeMillis()) return
        val level = mainHand.enchantments[this]!!
        val block = e.block
        val loc = block.location
        if (!loc.canMine(p)) return
        val region = loc.validRegion(p) ?: return
        // The cooldown starts before the sweep; a configured value of 5 for this level blocks
        // further sweeps for 5000 ms.
        cooldowns[p] = System.currentTimeMillis() + 1000 * config.cooldown.x(level).toLong()
        breaking.add(p)
        // Min and max over the region's points form a rectangle; for example x 0..2 and z 0..1
        // visits 6 columns.
        val maxX = region.points.maxBy { it.blockX }!!.blockX
        val minX = region.points.minBy { it.blockX }!!.blockX
        val maxZ = region.points.maxBy { it.blockZ }!!.blockZ
        val minZ = region.points.minBy { it.blockZ }!!.blockZ
        val pim = (p as CraftPlayer).handle.playerInteractManager

        // Breaks the block at (x, z) on the broken block's layer, giving its xp and drops to the player
        fun breakAt(x: Int, z: Int) {
            val newBlk = loc.world.getBlockAt(x, loc.blockY, z)
            // Air is skipped, so it yields no xp or drops.
            if (newBlk.type == Material.AIR) return

            val nmsData = pim.world.getType(BlockPosition(x, loc.blockY, z))
            // The Fortune level, or 0 without it, feeds the block's xp calculation.
            val xp = nmsData.block.getExpDrop(pim.world, nmsData, mainHand.enchantments[Enchantment.LOOT_BONUS_BLOCKS] ?: 0)
            p.giveExp(xp)
            ToolUtils.drops(newBlk, mainHand).forEach {
                p.inventory.addItem(it)
            }
            // The block is cleared only after its drops are computed, because the drops depend on
            // its current type.
            newBlk.type = Material.AIR
        }

        for (x in minX..maxX)
            for (z in minZ..maxZ)
                breakAt(x, z)
        breaking.remove(p)
    }

    override fun loreString(level: Int): String = "&7JackHammer ${loreLevel(level)}".c
}
