/*
 * Completes /ve in two stages. The first word offers the subcommand names the sender may use.
 * Every later word offers the names of online players, narrowed by the word being typed.
 */
package pw.gallelio.vagueenchants.commands

import org.bukkit.Bukkit
import org.bukkit.command.Command
import org.bukkit.command.CommandSender
import org.bukkit.command.TabCompleter
import pw.gallelio.vagueenchants.subCommands

/**
 * Completes the subcommands the sender may use, then the names of online players.
 */
class VECompleter : TabCompleter {
  override fun onTabComplete(sender: CommandSender, command: Command, alias: String, args: Array<String>): List<String> {
    val names = if (args.size <= 1) subCommands.filter { !it.requirePermission || sender.hasPermission(it.permission) }.map { it.firstArg }
    else Bukkit.getOnlinePlayers().map { it.name }
    // A case-insensitive prefix test on the last word. "ad" keeps addench and addtokens, and an
    // empty prefix keeps every name.
    return names.filter { it.startsWith(args.lastOrNull() ?: "", true) }
  }
}
