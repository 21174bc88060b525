/*
 * Removes an enchantment from the item an online player holds in the main hand, then tells both
 * the sender and the target. It uses the same name lookup and held-item checks as adding. A
 * CustomEnchant is handled by its customEnchant routine, and any other enchantment by Bukkit's
 * removeEnchantment.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.enchantments.CustomEnchant

class DelEnch : Cmd {
    override val firstArg = "delench"
    override val usage = "/ve delench [player] [enchantment]"
    /**
     * The count includes the subcommand name, so args[1] is the player and args[2] is the
     * enchantment name.
     */
    override val minArgs = 3
    override val description = "&7Remove an enchantment to the tool you are holding for target player"
    override val requirePermission = true
    override val permission = "ve.delench"
    override val requirePlayer = false

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val targetName = args[1]
        val enchName = args[2]

        val target = Bukkit.getPlayer(targetName)
        if (target != null) {
            val ench = enchName.ench(sender) ?: return
            val inventory = target.inventory
            val item = inventory.itemInMainHand
            if (item == null) {
                sender.err("no_item_held")
                return
            } else if (item.type == Material.AIR) {
                sender.err("no_item_held")
                return
            }

            val success = if (ench is CustomEnchant) {
              // Level -1 is passed to customEnchant for removal, and the removal counts as
              // successful when that call returns false.
              !  ench.customEnchant(item, -1)
            } else {
                  // removeEnchantment returns the previous level, 0 if the enchantment was not present
                  item.removeEnchantment(ench) != 0
            }

            if (success) {
                sender.success("&aEnchantment Successfully removed")
                // The receiver message gets the enchantment name in lower case under the
                // placeholder key ench.
                target.success("delench_receiver", "ench" to ench.name.toLowerCase())
            } else
                sender.err("general_error")
        } else {
            sender.err("target_not_found", "player" to targetName)
        }
    }
}
