/*
 * Serves PlaceholderAPI placeholders for the requesting player. "token" reports the cached token
 * balance. Every other id is read from the enchantments on the main-hand item, either as a repair
 * cost or as a property of a single enchantment.
 */
package pw.gallelio.vagueenchants

import me.clip.placeholderapi.expansion.PlaceholderExpansion
import org.bukkit.entity.Player
import pw.gallelio.vagueenchants.commands.ench

class PAPIExpansion : PlaceholderExpansion() {
    val pl = VagueEnchants.pl

    override fun getVersion(): String = pl.description.version ?: "1.0.0"

    override fun getAuthor(): String = "PluginAuthor"

    override fun getIdentifier(): String = "vagueenchant"

    override fun persist(): Boolean = true

    override fun canRegister(): Boolean = true

    override fun onPlaceholderRequest(p: Player?, id: String) = when {
        p == null -> "UNKNOWN_PLAYER"
        // Reads only the cache, so a player not in it shows 0.
        id == "token" -> cachedTokens.getOrElse(p.uuid, { 0L }).toString()
        else -> {
            val item = p.inventory.itemInMainHand
            val enchants = item.enchantments
            // Splits at the first underscore only: "x_max_level" gives ["x", "max_level"].
            val args = id.split("_", limit = 2)
            when {
                //repair cost
                args[0] == "repair" -> {
                    // Sums fullCost over every held enchantment, scales the sum by
                    // Config.repairValue and truncates it to a whole number. Any id starting with
                    // "repair_" also lands here.
                    enchants.toList().sumByBigDecimal { (k, v) -> k.fullCost(v) }
                        .round.toDouble().times(Config.repairValue).toLong().toString()
                }
                args.size == 1 -> "UNKNOWN_ARGUMENT"
                else -> args[0].ench()?.let { enchantment ->
                    enchantment.papiProperty(args[1], enchants[enchantment] ?: 0)
                } ?: "UNKNOWN_ENCHANTMENT"
            }
        }
    }
}
