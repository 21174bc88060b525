/*
 * Routes /ve to one of the subcommands in subCommands. The first argument picks a subcommand by
 * its name, ignoring case, and a fixed series of checks runs before it executes. Tab completion
 * reads the same list, so a subcommand added here becomes both runnable and completable.
 */
package pw.gallelio.vagueenchants

import org.bukkit.command.CommandSender
import org.bukkit.entity.Player
import pw.gallelio.vagueenchants.commands.AddEnch
import pw.gallelio.vagueenchants.commands.AddTokens
import pw.gallelio.vagueenchants.commands.Connect
import pw.gallelio.vagueenchants.commands.DelEnch
import pw.gallelio.vagueenchants.commands.DelTokens
import pw.gallelio.vagueenchants.commands.Help
import pw.gallelio.vagueenchants.commands.Info
import pw.gallelio.vagueenchants.commands.Refund
import pw.gallelio.vagueenchants.commands.Repair
import pw.gallelio.vagueenchants.commands.SetTokens
import pw.gallelio.vagueenchants.commands.Upgrade
import pw.gallelio.vagueenchants.commands.err

/**
 * The order here is the order in which tab completion offers the firstArg values.
 */
val subCommands = listOf(AddEnch(), AddTokens(), Connect(), DelEnch(), DelTokens(), Help(), Info(), Refund(), Repair(), SetTokens(), Upgrade())

/**
 * /ve alone shows the help; otherwise the subcommand named by the first word runs, once the
 * sender may use it and gave enough words.
 */
fun baseCommand(sender: CommandSender, args: Array<String>) {
  // With no arguments, Help is taken from the list, and first throws if no Help is present.
  // Otherwise firstArg must match, ignoring case: "ADDENCH" finds AddEnch, and an unknown word
  // gives null.
  val cmd = if (args.isEmpty()) subCommands.first { it is Help } else subCommands.find { it.firstArg.equals(args[0], true) }
  when {
    // The checks run top to bottom and only the first failure is reported. A console sender of a
    // player-only command therefore sees require_player even if it also lacks the permission.
    cmd == null -> sender.err("unknown_command")
    cmd.requirePlayer && sender !is Player -> sender.err("require_player")
    cmd.requirePermission && !sender.hasPermission(cmd.permission) -> sender.err("no_permission")
    // The usage check is skipped for empty args, so the Help fallback never fails on minArgs. "ve
    // addench Ivy" has 2 words, fewer than AddEnch needs, and gets the usage message.
    args.isNotEmpty() && args.size < cmd.minArgs -> sender.err("usage", "usage" to cmd.usage)
    else -> cmd.execute(sender, args)
  }
}
