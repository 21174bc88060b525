package pw.gallelio.vagueenchants.enchantments

import hazae41.minecraft.kutils.bukkit.msg
import org.bukkit.enchantments.Enchantment
import org.bukkit.enchantments.EnchantmentTarget
import org.bukkit.entity.Player
import org.bukkit.event.Event
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.inventory.ItemStack
import pw.gallelio.vagueenchants.EnchantmentInfo
import pw.gallelio.vagueenchants.VagueEnchants
import pw.gallelio.vagueenchants.x

/**
 * An enchantment of this plugin: its maximum level comes from [config], and it shows on the item
 * as a lore line.
 */
abstract class CustomEnchant(id: Int, val config: EnchantmentInfo, private val enchName: String) : Enchantment(id) {
    override fun getName() = enchName
    override fun getMaxLevel() = config.max
    override fun getStartLevel() = 1
    override fun getItemTarget() = EnchantmentTarget.TOOL
    override fun conflictsWith(other: Enchantment) = false
    override fun canEnchantItem(item: ItemStack) = true

    abstract fun loreString(level: Int): String

    /**
     * Adds this enchantment to the plugin's list, registers it, and has [handler] receive every
     * [type] event that is not cancelled.
     */
    protected fun <T : Event> register(type: Class<T>, handler: (T) -> Unit) {
        VagueEnchants.enchants.add(this)
        val pl = VagueEnchants.pl
        pl.registerEnchantment(this)
        pl.server.pluginManager.registerEvent(type, object : Listener {}, EventPriority.NORMAL, { _, event ->
            if (type.isInstance(event)) handler(type.cast(event))
        }, pl, true)
    }

    fun loreLevel(level: Int) = level.toString()

    /**
     * Tells [p] the details of this enchantment at [level].
     */
    open fun inspect(p: Player, level: Int) {
        p.msg("&7Description: ${config.description}")
        p.msg("&7Current level: $level")
        p.msg("&7Maximum level: $maxLevel")
        if (level < maxLevel) p.msg("&7Next level cost: ${config.cost.x(level + 1)}") else p.msg("&7Level maxed")
    }

    /**
     * Sets this enchantment on [item] to [level] (0 or less removes it) and keeps its lore line.
     * Returns whether the item now holds it.
     */
    fun customEnchant(item: ItemStack, level: Int): Boolean {
        val meta = item.itemMeta
        val lore = (meta.lore ?: listOf()).toMutableList()
        lore.remove(loreString(item.getEnchantmentLevel(this)))
        if (level > 0) lore.add(loreString(level))
        meta.lore = lore
        item.itemMeta = meta
        if (level > 0) item.addUnsafeEnchantment(this, level) else item.removeEnchantment(this)
        return item.containsEnchantment(this)
    }
}
