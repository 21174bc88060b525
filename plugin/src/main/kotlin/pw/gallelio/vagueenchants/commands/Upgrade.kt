/*
 * Implements the admin "/ve upgrade" subcommand, which raises an enchantment on the item in a
 * target player's main hand and charges that player tokens. It resolves the target and the
 * enchantment, parses an optional increment, and reads the enchantment's config for its max level
 * and cost. It then charges the summed per-level cost before applying the new level. Custom
 * enchants are applied through customEnchant and others through Bukkit's unsafe enchant; if
 * applying reports failure, the balance read before charging is written back.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.Material
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.conf
import pw.gallelio.vagueenchants.getTokens
import pw.gallelio.vagueenchants.uuid
import pw.gallelio.vagueenchants.setTokens
import pw.gallelio.vagueenchants.unbreakable
import pw.gallelio.vagueenchants.x
import pw.gallelio.vagueenchants.enchantments.CustomEnchant
import pw.gallelio.vagueenchants.enchantments.OmniTool
import kotlin.math.min

class Upgrade : Cmd {
    override val firstArg = "upgrade"
    override val usage = "/ve upgrade [player] [enchantment] <level>"
    override val minArgs = 3
    override val description = "&7Upgrade the player's level for an enchantment."
    override val requirePermission = true
    override val permission = "ve.admin"
    override val requirePlayer = false

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val targetName = args[1]
        val enchName = args[2]
        val target = Bukkit.getPlayer(targetName)

        if(target == null) {
            sender.err("target_not_found", "player" to targetName)
            return
        }

        val ench = enchName.ench(sender) ?: return
        // The optional fourth argument is the number of levels to add, not the final level. Input
        // that is not a number warns the sender and falls back to 1.
        val level = if(args.size == 4) (args[3].toIntOrNull() ?: run { sender.err("The value ${args[3]} was not parsed as a number. Using 1 instead."); 1 }) else 1

        if(level < 0) {
            target.err("level_below_zero")
            return
        }

        val i = target.inventory.itemInMainHand
        if(i == null || i.type == Material.AIR) {
            target.err("no_item_held")
            return
        }

        // This is the current level of the enchantment on the held item, or 0 if the item does not
        // have it.
        val prev = i.enchantments[ench] ?: 0

        // If conf returns null, the enchantment is not upgradeable, and the run block at the end
        // reports it to the target.
        ench.conf()?.let {
            if(prev >= it.max) {
                target.err("upgrade_max_level")
                return
            }

            // Levels are clamped at the configured max: prev 3 plus level 5 with max 5 gives
            // finalLevel 5.
            val finalLevel = min(it.max, prev + level)
            // sum of the costs of every level between the current and the one it gives
            val cost = ((prev + 1)..finalLevel).toList().map { n -> it.cost.x(n) }.sumBy { c -> c.toInt() }

            val tokens = getTokens(target.uuid)

            if(tokens < cost)
                target.err("upgrade_not_enough", "token" to "$cost")
            else {
                setTokens(target.uuid, tokens - cost)
                // customEnchant returns a Boolean result, while addUnsafeEnchantment skips
                // Bukkit's level limits and is counted as succeeding.
                val res = if (ench is CustomEnchant) {
                    ench.customEnchant(
                            i,
                            finalLevel
                    )
                } else
                    i.run { addUnsafeEnchantment(ench, finalLevel); true }

                if (ench is OmniTool) {
                    // The item returned by unbreakable is written back into the main hand slot.
                    target.inventory.itemInMainHand = i.unbreakable(true)
                }
                // On failure, the balance read before charging is restored, and the sender gets
                // the error message.
                if (res) target.success("upgrade_receiver")
                else { setTokens(target.uuid, tokens); sender.err("general_error") }
            }


        } ?: run {
            target.err("upgrade_illegal_enchantment")
        }

    }
}
