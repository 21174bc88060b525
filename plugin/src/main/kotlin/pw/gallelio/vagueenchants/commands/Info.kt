/*
 * Lists the enchantments on the holder's main-hand item, or only one when a name follows "info",
 * printing each between divider lines. Entries that are CustomEnchant render their own details
 * through inspect, while the rest show just their level.
 */
package pw.gallelio.vagueenchants.commands

import hazae41.minecraft.kutils.bukkit.msg
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import pw.gallelio.vagueenchants.enchantments.CustomEnchant

class Info : Cmd {
    override val firstArg = "info"
    override val usage = "/ve info <enchantment>"
    override val minArgs = 1
    override val description = "&7See enchantment info for the current item you are holding"
    override val requirePermission = false
    override val permission = ""
    override val requirePlayer = true

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val p = sender as Player
        val item = p.inventory.itemInMainHand ?: run { p.err("You are not holding any item. Please hold the item you would like to inspect."); return }
        // Copied into a mutable map so that narrowing it to one entry below never changes the
        // item's own enchantments.
        val enchs = item.enchantments.toMutableMap()
        if (enchs.isEmpty()) {
            p.err("Your item does not have any enchantments.")
            return
        }

        // args[0] is "info", so an enchantment name is present only when there are more than one
        // argument.
        if (args.size > 1) {
            val enchantment = args[1].ench(p) ?: return
            val level = enchs[enchantment] ?: run {
                p.err("That enchantment is not currently applied on your tool.")
                return
            }

            // Clearing and then re-adding leaves the loop printing a single block, e.g. one block
            // instead of three for an item with three enchantments.
            enchs.clear()
            enchs[enchantment] = level
        }

        p.msg("&7&m------------------")
        for ((e, l) in enchs) {
            p.msg("&7Name: ${e.name}")
            if (e is CustomEnchant) e.inspect(p, l)
            else p.msg("&7Current level: $l")
            p.msg("&7&m------------------")
        }
    }
}
