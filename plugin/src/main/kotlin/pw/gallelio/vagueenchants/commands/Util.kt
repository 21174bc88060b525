/*
 * Provides helpers shared by the commands: translating colour codes, looking up enchantments by
 * name, and sending error, general or success messages through Msgs.
 */
package pw.gallelio.vagueenchants.commands

import hazae41.minecraft.kutils.bukkit.msg
import org.bukkit.ChatColor
import org.bukkit.command.CommandSender
import org.bukkit.enchantments.Enchantment
import pw.gallelio.vagueenchants.Msgs

/**
 * Turns '&' codes such as "&7" into Minecraft colour codes.
 */
val String.c get() = ChatColor.translateAlternateColorCodes('&', this)

/**
 * Names are matched case-insensitively through getByName, with "efficiency" and "fortune" mapped
 * by hand. An unknown name messages p, if one is given, and returns null.
 */
fun String.ench(p: CommandSender? = null): Enchantment? = (Enchantment.getByName(this.toUpperCase()) ?: when(this.toUpperCase()) {
    "EFFICIENCY" -> Enchantment.DIG_SPEED
    "FORTUNE" -> Enchantment.LOOT_BONUS_BLOCKS
    else -> {
        p?.err("Enchantment $this was not found.")
        null
    }
})

fun CommandSender.err(msg: String, vararg placeholder: Pair<String, String>) = msg(Msgs.error(msg, *placeholder))

fun CommandSender.general(msg: String, vararg placeholder: Pair<String, String>) = msg(Msgs.general(msg, *placeholder))

fun CommandSender.success(msg: String, vararg placeholder: Pair<String, String>) = msg(Msgs.success(msg, *placeholder))
