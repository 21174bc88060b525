/*
 * Runs a configured command as the player, after passing it through papi, when they break a block
 * while holding an item with this enchantment and have no empty inventory slot, at most once per
 * cooldown. Construction adds the enchant to the plugin's list, registers it as an enchantment and
 * routes block breaks to onBreak. A per-player expiry map, shared with inspect, enforces the
 * cooldown.
 */
package pw.gallelio.vagueenchants.enchantments

import hazae41.minecraft.kutils.bukkit.msg

import java.util.HashMap

import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.block.BlockBreakEvent

import pw.gallelio.vagueenchants.Config
import pw.gallelio.vagueenchants.VagueEnchants
import pw.gallelio.vagueenchants.commands.c
import pw.gallelio.vagueenchants.papi
import pw.gallelio.vagueenchants.x

class AutoSell(id: Int) : CustomEnchant(id, Config.autoSell, "AUTOSELL"), Listener {

	init {
		VagueEnchants.enchants.add(this)
		VagueEnchants.pl.registerEnchantment(this)
		VagueEnchants.pl.server.pluginManager.registerEvent(BlockBreakEvent::class.java, object : Listener {}, EventPriority.NORMAL, {
			_, event -> if (event is BlockBreakEvent) this.onBreak(event)
		}, VagueEnchants.pl, false)
	}

	/**
	 * Maps each player to the epoch millisecond at which their cooldown ends.
	 */
	private val cooldowns = HashMap<Player, Long>()

	private fun onBreak(e: BlockBreakEvent) {
		val p = e.player
		val map = p.inventory.itemInMainHand?.enchantments ?: emptyMap()
		if (!map.containsKey(this)) return
		if (this.cooldowns.containsKey(p) && this.cooldowns[p]!! > System.currentTimeMillis()) return
		val level = p.inventory.itemInMainHand.enchantments[this]!!
		// The cooldown starts on every break with the enchant, even when the inventory has room
		// and no command runs; a scaled value of 3 sets the expiry to now plus 3000 ms.
		this.cooldowns.put(p, System.currentTimeMillis() + 1000 * config.cooldown.x(level).toLong())
		// firstEmpty returns -1 only when no slot is free.
		if (e.player.inventory.firstEmpty() == -1) Bukkit.dispatchCommand(e.player, this.config.command.papi(p))
	}

	override fun loreString(level: Int) = "&7AutoSell ${this.loreLevel(level)}".c

	override fun inspect(p: Player, level: Int) {
		// Shows the cost of the next level, not the current one.
		val cost = this.config.cost.x(level+1)
		val cd = this.config.cooldown.x(level)
		p.msg("&7Description: ${this.config.description}")
		p.msg("&7Current level: $level")
		p.msg("&7Maximum level: ${this.config.max}")
		if (level < this.maxLevel) p.msg("&7Next level cost: $cost") else p.msg("&7Level maxed")
		p.msg("&7Cooldown between Auto Sell: $cd")
		// Integer division truncates, so 2500 ms remaining is shown as 2 seconds.
		if (cooldowns.containsKey(p) && this.cooldowns[p]!! > System.currentTimeMillis()) p.msg("&7Cooldown remaining: ${(this.cooldowns[p]!! - System.currentTimeMillis())/1000} seconds")
	}
}
