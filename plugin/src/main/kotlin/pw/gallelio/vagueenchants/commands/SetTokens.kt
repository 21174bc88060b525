/*
 * Overwrites a player's token balance, looking them up with getOfflinePlayer so that players who
 * are not online can also be set. The target is messaged only when online.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.uuid
import pw.gallelio.vagueenchants.setTokens

class SetTokens : Cmd {
    override val firstArg = "settokens"
    override val usage: String = "/ve settokens [player] [amount]"
    override val minArgs = 3
    override val description = "&7Set the tokens a player has"

    override val requirePermission = true
    override val requirePlayer = false
    override val permission = "ve.admin"

    override fun execute(sender: CommandSender, args: Array<out String>) {
        val target = args[1]

        val amt = args[2]
        val player = Bukkit.getOfflinePlayer(target)

        player?.let {
            // A non-numeric amount becomes 0, so "abc" resets the balance to zero rather than
            // failing.
            val am = amt.toLongOrNull() ?: 0L
            if (am < 0) {
                sender.err("amount_below_zero")
                return
            }

            setTokens(it.uuid, am)
            sender.success("${it.name} now has $am tokens.")

            // it.player is available only while the player is online, which this check ensures.
            if (it.isOnline) {
                it.player.success("settoken_receiver", "token" to am.toString())
            }
        } ?: sender.err("target_not_found", "player" to target)
    }
}
