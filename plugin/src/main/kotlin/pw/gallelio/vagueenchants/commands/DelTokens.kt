/*
 * Subtracts an amount from a player's token balance and floors the result at zero. It then reports
 * the stored balance to the sender and notifies the target if they are online.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.getTokens
import pw.gallelio.vagueenchants.uuid
import pw.gallelio.vagueenchants.setTokens

class DelTokens: Cmd {
    override val firstArg = "deltokens"
    override val usage = "/ve deltokens [player] [amount]"
    override val minArgs = 3
    override val description = "&7Remove tokens from a player"
    override val requirePermission = true
    override val permission = "ve.admin"
    override val requirePlayer = false

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val targetName = args[1]
        val amt = args[2]
        val target = Bukkit.getOfflinePlayer(targetName)
        // The amount is parsed as a Long; input that does not parse becomes 0 and leaves the
        // balance as it was.
        val amount = amt.toLongOrNull() ?: 0L
        if (amount < 0){
            sender.err("amount_below_zero")
            return
        }
        val tokens = getTokens(target.uuid)
        // The balance is clamped at zero, so a balance of 5 minus 8 stores 0 instead of -3.
        if (tokens -  amount < 0L) {
            setTokens(target.uuid, 0L)
        } else {
            setTokens(target.uuid, tokens - amount)
        }
        // The balance is read again after writing, so the message shows what getTokens now
        // returns.
        val newTokens = getTokens(target.uuid)
        sender.success("&a${target.name} now has $newTokens tokens.")
        if (target.isOnline) {
            val player = target.player
            player.success("deltoken_receiver")
        }
    }
}
