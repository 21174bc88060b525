/*
 * An EffectEnchant that grants FAST_DIGGING while held, configured by Config.haste and shown as a
 * grey Haste lore line.
 */
package pw.gallelio.vagueenchants.enchantments

import org.bukkit.potion.PotionEffectType
import pw.gallelio.vagueenchants.Config
import pw.gallelio.vagueenchants.commands.c

class Haste(id: Int) : EffectEnchant(id, Config.haste, "HASTE", PotionEffectType.FAST_DIGGING) {
    override fun loreString(level: Int) = "&7Haste ${loreLevel(level)}".c
}
