// Replacement for the kutils library (no registry serves it): only the members the plug-in calls.
package hazae41.minecraft.kutils.bukkit

import java.io.File
import org.bukkit.ChatColor
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender
import org.bukkit.configuration.ConfigurationSection
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.java.JavaPlugin

/** Runs [callback] for the plugin.yml command [name]. */
fun JavaPlugin.command(name: String, callback: (CommandSender, Array<String>) -> Unit) {
    getCommand(name).setExecutor(CommandExecutor { sender, _, _, args -> callback(sender, args); true })
}

/** Runs [callback] after [delay] ticks, then every [period] ticks when it is above 0. */
fun Plugin.schedule(async: Boolean = false, delay: Long = 0, period: Long = 0, callback: () -> Unit) {
    val scheduler = server.scheduler
    if (async) scheduler.runTaskTimerAsynchronously(this, callback, delay, period)
    else scheduler.runTaskTimer(this, callback, delay, period)
}

/** Sends [text] with its & colour codes turned into colours. */
infix fun CommandSender.msg(text: String) = sendMessage(ChatColor.translateAlternateColorCodes('&', text))

fun ConfigurationSection.getKeys(): Set<String> = getKeys(false)

/** A YAML file whose [config] is read when first used. */
open class ConfigFile(var file: File?) {
    val config: YamlConfiguration by lazy { YamlConfiguration.loadConfiguration(file!!) }
}
