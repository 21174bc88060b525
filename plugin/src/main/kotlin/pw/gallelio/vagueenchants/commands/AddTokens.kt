/*
 * Adds a non-negative amount to a player's token balance, finding the player by name among offline
 * players. It reads the current balance with getTokens and writes the sum back with setTokens.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import pw.gallelio.vagueenchants.getTokens
import pw.gallelio.vagueenchants.uuid
import pw.gallelio.vagueenchants.setTokens

class AddTokens: Cmd {
    override val firstArg = "addtokens"
    override val usage = "/ve addtokens [player] [amount]"
    override val minArgs = 3
    override val description = "&7Add tokens to a player's account"
    override val requirePermission = true
    override val permission = "ve.admin"
    override val requirePlayer = false

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val targetName = args[1]
        val amt = args[2]
        val target = Bukkit.getOfflinePlayer(targetName)
        if (target != null) {
            // An amount that does not parse as an Int becomes 0, so the balance is written back
            // unchanged.
            val amount = amt.toIntOrNull() ?: 0
            if (amount < 0) {
                sender.err("amount_below_zero")
                return
            }
            val tokens = getTokens(target.uuid)
            setTokens(target.uuid, tokens + amount)
            // Only player senders get a confirmation, so the console sees nothing on success.
            if (sender is Player) sender.success("${target.name} now has ${tokens + amount} tokens.")
        } else {
            sender.err("target_not_found", "player" to targetName)
        }
    }
}
