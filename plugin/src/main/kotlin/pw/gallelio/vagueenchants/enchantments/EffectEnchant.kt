package pw.gallelio.vagueenchants.enchantments

import hazae41.minecraft.kutils.bukkit.schedule
import org.bukkit.Bukkit
import org.bukkit.entity.Player
import org.bukkit.potion.PotionEffect
import org.bukkit.potion.PotionEffectType
import pw.gallelio.vagueenchants.EnchantmentInfo
import pw.gallelio.vagueenchants.VagueEnchants

/**
 * While the item with this enchantment is in a player's main hand, the player has [effect] at
 * amplifier level - 1, refreshed every second; it is taken away once the item leaves the hand.
 */
abstract class EffectEnchant(id: Int, config: EnchantmentInfo, name: String, private val effect: PotionEffectType) : CustomEnchant(id, config, name) {
    private val holders = mutableSetOf<Player>()

    init {
        VagueEnchants.enchants.add(this)
        VagueEnchants.pl.registerEnchantment(this)
        VagueEnchants.pl.schedule(false, 20L, 20L) { refresh() }
    }

    private fun refresh() {
        for (p in Bukkit.getOnlinePlayers()) {
            val level = p.inventory.itemInMainHand?.enchantments?.get(this)
            if (level != null) {
                // Lasts past the next refresh, so the effect never lapses while held.
                p.addPotionEffect(PotionEffect(effect, 40, level - 1), true)
                holders.add(p)
            } else if (holders.remove(p)) p.removePotionEffect(effect)
        }
    }
}
