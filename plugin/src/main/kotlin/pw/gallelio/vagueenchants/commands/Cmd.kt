/*
 * Contract that each /ve subcommand implements: its first-argument name, help texts, argument
 * count, permission and player-only flags, and execute.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.command.CommandSender

interface Cmd {
    val firstArg: String
    val usage: String
    val minArgs: Int
    val description: String
    val requirePermission: Boolean
    val permission: String
    val requirePlayer: Boolean

    fun execute(sender: CommandSender, args: Array<out String>)
}
