/*
 * Tells the sender whether getConn returns a non-null connection, using one of two fixed messages.
 * The arguments are ignored, so a minArgs of 1 covers just the subcommand name.
 */
package pw.gallelio.vagueenchants.commands

import hazae41.minecraft.kutils.bukkit.msg
import org.bukkit.command.CommandSender
import pw.gallelio.vagueenchants.getConn

class Connect : Cmd {
    override val firstArg = "connect"
    override val usage = "/ve connect"
    override val minArgs = 1
    override val description = "&7Connect to mysql"
    override val requirePermission = true
    override val permission = "ve.admin"
    override val requirePlayer = false

    override fun execute(sender: CommandSender, args: Array<out String>) {
        if (getConn() != null){
            sender msg "&cConnection has been successfully established"
        }else{
            sender msg "&aThe connection is not established"
        }
    }
}
