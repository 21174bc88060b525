/*
 * Prints a help listing of the registered subcommands that the sender may use. The listing is
 * framed by a configured header and separator lines, and each entry shows the name, usage and
 * description.
 */
package pw.gallelio.vagueenchants.commands

import hazae41.minecraft.kutils.bukkit.msg
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.Msgs
import pw.gallelio.vagueenchants.subCommands

class Help: Cmd {
    override val firstArg = "help"
    override val usage = "/ve help <command>"
    override val minArgs = 1
    override val description = "&7Show this help menu"
    override val requirePlayer = false
    override val requirePermission = false
    override val permission = ""

    override fun execute(sender: CommandSender, args: Array<out String>) {
        sender msg Msgs.config.getString("plugin_header").c
        sender msg "&c&m------------------"

        // Commands are sorted by first argument, then any command that needs a permission the
        // sender lacks is dropped.
        val visible = subCommands.sortedBy { it.firstArg }.filter {
            if (it.requirePermission) {
                sender.hasPermission(it.permission)
            } else {
                true
            }
        }

        val matching = visible.filter {
            // An optional second argument filters by case-insensitive substring, so "tok" would
            // match the firstArg values addtokens and deltokens.
            if (args.size >= 2) {
                it.firstArg.contains(args[1], true)
            } else {
                true
            }
        }

        matching.forEach {
            sender msg "&8Command name: &7${it.firstArg}"
            // Player-only commands get a marker after their usage.
            sender msg "&8Command usage: &7${it.usage}${if (it.requirePlayer) " (Player only)" else ""}"
            sender msg "&8Command description: &7${it.description}"
            sender msg "&c&m------------------"
        }
        // This line is printed even when no command matches.
        sender msg "&7This plugin was created by exampledev"
    }
}
