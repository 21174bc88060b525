/*
 * Lets an admin strip one enchantment from an online player's held item and credit its refund
 * value as tokens. The enchantment name and its current level are resolved first. Removal then
 * goes through customEnchant with level 0 or through removeEnchantment, and tokens are paid only
 * when that removal reports success.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.enchantments.CustomEnchant
import pw.gallelio.vagueenchants.enchantments.OmniTool
import pw.gallelio.vagueenchants.getTokens
import pw.gallelio.vagueenchants.uuid
import pw.gallelio.vagueenchants.refund
import pw.gallelio.vagueenchants.setTokens
import pw.gallelio.vagueenchants.unbreakable

class Refund : Cmd {
    override val firstArg = "refund"
    override val usage = "/ve refund [player] [enchantment]"
    override val minArgs = 3
    override val description = "&7Refund an enchantment for the tool a player is holding."
    override val requirePermission = true
    override val permission = "ve.admin"
    override val requirePlayer = false

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val targetName = args[1]
        val enchName = args[2]

        Bukkit.getPlayer(targetName)?.let {
            val enchantment = enchName.ench(sender) ?: return
            // An empty hand gives an AIR stack rather than null, so AIR is treated as holding
            // nothing.
            val item = it.inventory.itemInMainHand?.takeIf { held -> held.type != Material.AIR } ?: run { it.err("no_item_held"); return }
            val current = item.enchantments[enchantment] ?: run { it.err("no_enchants"); return }
            // Computed from the level before removal, since removing the enchantment erases that
            // level.
            val refundAmount = enchantment.refund(current).toLong()
            val tokens = getTokens(it.uuid)

            // A custom enchant counts as refunded when customEnchant returns false. For vanilla
            // enchantments, removeEnchantment returns the previous level, so 0 means nothing was
            // removed.
            val refunded: Boolean =
                if (enchantment is CustomEnchant) !enchantment.customEnchant(item, 0) // no lvl
                else item.removeEnchantment(enchantment) != 0

            // For OmniTool, the item is written back to the main hand through unbreakable(true).
            if (enchantment is OmniTool) it.inventory.itemInMainHand = item.unbreakable(true)

            if (refunded) {
                setTokens(it.uuid, tokens + refundAmount)
                it.success("refund_receiver")
            } else sender.err("general_error")
        } ?: sender.err("target_not_found", "player" to targetName)
    }
}
