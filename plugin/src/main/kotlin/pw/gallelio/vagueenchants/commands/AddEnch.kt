/*
 * Applies an enchantment at a given level to the item an online player holds in the main hand,
 * then reports to both the command sender and the target. An enchantment that is a CustomEnchant
 * goes through its own customEnchant routine, and any other goes through Bukkit's unsafe
 * enchantment call. An OmniTool also replaces the held item with an unbreakable version.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.enchantments.CustomEnchant
import pw.gallelio.vagueenchants.enchantments.OmniTool
import pw.gallelio.vagueenchants.unbreakable

class AddEnch: Cmd {
    override val firstArg = "addench"
    override val usage = "/ve addench [player] [enchantment] [level]"
    /**
     * The count includes the subcommand name, so args[1], args[2] and args[3] are the player, the
     * enchantment and the level.
     */
    override val minArgs = 4
    override val description = "&7Add an enchantment to the tool you are holding for target player"
    override val requirePermission = true
    override val permission = "ve.addench"
    override val requirePlayer = false

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val targetName = args[1]
        val enchName = args[2]
        val lvl = args[3]

        val target = Bukkit.getPlayer(targetName)
        if (target != null) {
            val ench = enchName.ench(sender) ?: return
            // A level that does not parse is reported and replaced by 1, so "abc" gives level 1; a
            // parsed 0 or negative level is rejected just below.
            val level = lvl.toIntOrNull() ?: sender.err("The value $lvl was not parsed as a number. Using 1 instead.").run { 1 }
            if (level <= 0) {
                sender.err("level_below_zero")
                return
            }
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
                ench.customEnchant(item, level)
            } else {
                // Unsafe adding skips Bukkit's level and item-type limits, and this branch always
                // counts as success.
                item.addUnsafeEnchantment(ench, level)

                true

            }

            // This runs whatever success turned out to be, and it swaps the held item for the
            // result of unbreakable(true).
            if (ench is OmniTool) {
                target.inventory.setItemInMainHand(item.unbreakable(true))
            }
            if (success) {
                sender.success("&aEnchantment successfully applied")
                target.success("addench_receiver")
            } else
                sender.err("general_error")
        } else {
            sender.err("target_not_found", "player" to targetName)
        }
    }
}
