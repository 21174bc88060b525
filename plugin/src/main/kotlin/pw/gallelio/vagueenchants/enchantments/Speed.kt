/*
 * An EffectEnchant that grants SPEED while held, configured by Config.speed and shown as a grey
 * Speed lore line.
 */
package pw.gallelio.vagueenchants.enchantments

import org.bukkit.potion.PotionEffectType
import pw.gallelio.vagueenchants.Config
import pw.gallelio.vagueenchants.commands.c

class Speed(id: Int) : EffectEnchant(id, Config.speed, "SPEED", PotionEffectType.SPEED) {
    override fun loreString(level: Int) = "&7Speed ${loreLevel(level)}".c
}
