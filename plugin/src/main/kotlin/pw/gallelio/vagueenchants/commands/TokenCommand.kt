/*
 * Handles the token command. With no arguments, a player sees their own balance. With "give",
 * tokens move from the sending player to another player. With any other first argument, the
 * balance of the named player is shown. Viewing reads balances inside async tasks scheduled
 * through skedule, while give reads and writes balances directly on the calling thread. All
 * replies go through err and general, which format message keys with name–value placeholders.
 */
package pw.gallelio.vagueenchants.commands

import com.okkero.skedule.SynchronizationContext
import com.okkero.skedule.schedule
import org.bukkit.Bukkit
import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import pw.gallelio.vagueenchants.VagueEnchants
import pw.gallelio.vagueenchants.getTokens
import pw.gallelio.vagueenchants.uuid
import pw.gallelio.vagueenchants.setTokens

fun tokenCommand(s: CommandSender, arg: Array<String>) {
    // tokens
    if (arg.isEmpty()) {
        if (s is Player) {
            Bukkit.getScheduler().apply {

                // The balance is read inside the async task, and the reply is sent from that task.
                this.schedule(VagueEnchants.pl, SynchronizationContext.ASYNC) {
                    s.general("tokens", "token" to getTokens(s.uuid).toString())
                }

            }
        } else s.err("require_player")

    } else {
        // give
        if (arg[0] == "give") {
            when (s) {
                is Player -> giveCommand(s, arg)
                else -> s.err("require_player")
            }

            // view others
        } else {
            val targetName = arg[0]
            // Looking the player up by name as an OfflinePlayer lets the balance of a player who
            // is not online be shown.
            val target = Bukkit.getOfflinePlayer(targetName)

            Bukkit.getScheduler().apply {

                this.schedule(VagueEnchants.pl, SynchronizationContext.ASYNC) {
                    s.general("tokens_other", "player" to targetName, "token" to getTokens(target.uuid).toString())
                }

            }

        }

    }

}

fun giveCommand(s: Player, arg: Array<String>) {
    // Exactly three arguments are expected ("give", the target name and the amount); anything else
    // only shows the usage text.
    if(arg.size != 3) {
        s.general("/token give [player] [amount]")
        return
    }
    val targetName = arg[1]
    val amt = arg[2]

    val target = Bukkit.getPlayer(targetName)
    if(target != null) {
        // An amount that is not a number becomes 0, so "/token give Bob abc" moves nothing but
        // still sends the confirmation messages.
        val amount = amt.toIntOrNull() ?: 0

        if(amount < 0) {
            s.err("amount_below_zero")
            return
        }

        val tokens = getTokens(s.uuid)

        // For example, a sender holding 5 tokens who tries to give 7 is refused here, before any
        // balance changes.
        if(tokens < amount) {
            s.err("not_enough_tokens")
            return
        }

        if(tokens < 0) {
            s.err("amount_below_zero")
            return
        }

        // The sender is debited before the target is credited: a sender with 10 tokens giving 3 is
        // set to 7, and the target's prior balance is raised by 3.
        setTokens(s.uuid, tokens - amount)
        val targetTokens = getTokens(target.uuid)
        setTokens(target.uuid, targetTokens + amount)

        s.general("tokens_give_sender", "token" to (tokens - amount).toString(), "player" to targetName)
        if(target.isOnline) {
            target.general("tokens_give_receiver", "token" to (targetTokens + amount).toString(), "player" to s.name)
        }
    }

    else
        s.err("target_not_found", "player" to targetName)
}
