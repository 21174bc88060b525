/*
 * Listens for block breaks. The held item's KeyMine level is fed into the chance equation, and on
 * success one random key command runs from the console, with placeholders expanded for the
 * breaking player. inspect adds the chance to the shared details.
 */
package pw.gallelio.vagueenchants.enchantments

import hazae41.minecraft.kutils.bukkit.msg
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.event.block.BlockBreakEvent
import pw.gallelio.vagueenchants.Config
import pw.gallelio.vagueenchants.commands.c
import pw.gallelio.vagueenchants.papi
import pw.gallelio.vagueenchants.x
import kotlin.random.Random

/**
 * Each break has a chance, in percent, to run one of the key commands from the console, picked by
 * their weights.
 */
class KeyMine(id: Int) : CustomEnchant(id, Config.keyMine, "KEYMINE") {

    init {
        register(BlockBreakEvent::class.java, ::onBreak)
    }

    private fun onBreak(e: BlockBreakEvent) {
        val level = e.player.inventory.itemInMainHand?.enchantments?.get(this) ?: return
        // The roll lies in [0, 100). A chance of 100 or more always passes and 0 never does; a
        // chance of 25 passes when the roll is below 25. An empty key list returns before
        // random(), which would throw on it.
        if (config.keys.isEmpty() || Random.nextDouble(100.0) >= config.chance.x(level).toDouble()) return
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), config.keys.random().papi(e.player))
    }

    override fun inspect(p: Player, level: Int) {
        super.inspect(p, level)
        p.msg("&7Chance to find a key: ${config.chance.x(level)}%")
    }

    override fun loreString(level: Int) = "&7KeyMine ${loreLevel(level)}".c
}
