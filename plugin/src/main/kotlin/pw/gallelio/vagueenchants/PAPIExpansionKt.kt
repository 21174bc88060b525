@file:JvmName("PAPIExpansionKt")

package pw.gallelio.vagueenchants

import org.bukkit.enchantments.Enchantment

/**
 * Only the text before the first underscore reaches here, so underscored Bukkit names cannot
 * match; common names are mapped to the Bukkit constants instead.
 */
fun String.ench(): Enchantment? = Enchantment.getByName(this.toUpperCase()) ?: run {
    when {
        this.toUpperCase() == "EFFICIENCY" -> Enchantment.DIG_SPEED
        this.toUpperCase() == "FORTUNE" -> Enchantment.LOOT_BONUS_BLOCKS
        else -> null
    }
}
