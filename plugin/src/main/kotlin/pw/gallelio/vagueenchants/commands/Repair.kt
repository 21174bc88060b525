/*
 * Charges a player tokens to reset the damage on their held item. The cost adds fullCost over each
 * enchantment and its level, applies round, multiplies by Config.repairValue, and applies round
 * again. It is never less than Config.minRepair.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.Config
import pw.gallelio.vagueenchants.fullCost
import pw.gallelio.vagueenchants.round
import pw.gallelio.vagueenchants.getTokens
import pw.gallelio.vagueenchants.uuid
import pw.gallelio.vagueenchants.setTokens
import pw.gallelio.vagueenchants.sumByBigDecimal
import java.math.BigDecimal

class Repair : Cmd {
    override val firstArg = "repair"
    override val usage = "/ve repair [player]"
    override val minArgs = 2
    override val description = "&7Repair a player's tool."
    override val requirePermission = true
    override val permission = "ve.repair"
    override val requirePlayer = false

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val targetName = args[1]
        Bukkit.getPlayer(targetName)?.let {
            val item = it.inventory.itemInMainHand?.takeIf { held -> held.type != Material.AIR } ?: run { it.err("no_item_held"); return }
            // For example, a fullCost total of 120 with a repairValue of 0.5 gives 60, unless
            // minRepair is higher. An item with no enchantments sums to zero and pays minRepair.
            val cost = maxOf(Config.minRepair, item.enchantments.toList().sumByBigDecimal { (k, v) ->
                k.fullCost(v)
            }.round.multiply(BigDecimal(Config.repairValue)).round.toLong())

            val tokens = getTokens(it.uuid)
            // Returning here leaves both the balance and the item untouched when the player cannot
            // pay.
            if (tokens < cost) {
                it.err("repair_not_enough", "token" to cost.toString())
                return
            }

            setTokens(it.uuid, tokens - cost)
            it.success("repair_receiver")
            // In Bukkit, durability is the damage taken, so 0 restores the item to full.
            item.durability = 0
        } ?: sender.err("target_not_found", "player" to targetName)
    }
}
