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

    override fun execute(sender: CommandSender, args: Array<String>) {
        // The cast relies on requirePlayer being true for this command.
        val p = sender as Player
        val item = p.inventory.itemInMainHand ?: run { err(p, "You are not holding any item. Please hold the item you would like to inspect."); return }
        // This is a copy, so it can be narrowed below without changing the item's own
        // enchantments.
        val enchs = item.enchantments.toMutableMap()
        if (enchs.isEmpty()) {
            err(p, "Your item does not have any enchantments.")
            return
        }

        // args[0] is "info". An optional args[1] limits output to that one enchantment; without
        // it, every enchantment on the item is listed.
        if (args.size > 1) {
            val enchantment = ench(args[1], p) ?: return
            val level = enchs[enchantment] ?: run {
                err(p, "That enchantment is not currently applied on your tool.")
                return
            }

            // Keeps only the requested entry and its level, so the loop below prints just that
            // one.
            enchs.clear()
            enchs[enchantment] = level
        }

        msg(p, "&7&m------------------")
        for ((e, l) in enchs) {
            msg(p, "&7Name: ${e.name}")
            // Custom enchants print their own details. Others show only their level.
            if (e is CustomEnchant) e.inspect(p, l)
            else msg(p, "&7Current level: $l")
            msg(p, "&7&m------------------")
        }
    }
}
