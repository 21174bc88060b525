package pw.gallelio.vagueenchants.enchantments

import org.bukkit.Material
import org.bukkit.event.block.BlockDamageEvent
import pw.gallelio.vagueenchants.Config
import pw.gallelio.vagueenchants.ToolType
import pw.gallelio.vagueenchants.ToolUtils
import pw.gallelio.vagueenchants.commands.c

/**
 * When digging starts, the held tool becomes the tool of the same tier that suits the block.
 */
class OmniTool(id: Int) : CustomEnchant(id, Config.omniTool, "OMNITOOL") {

    init {
        register(BlockDamageEvent::class.java, ::onDamage)
    }

    private fun onDamage(e: BlockDamageEvent) {
        val item = e.player.inventory.itemInMainHand ?: return
        if (!item.containsEnchantment(this) || item.type !in ToolUtils.pickaxes + ToolUtils.axes + ToolUtils.shovels) return
        // OTHER is last, so it is only reached by a block that no tool list holds.
        val type = ToolType.values().first { it == ToolType.OTHER || e.block.type in it.itemList }
        if (type == ToolType.OTHER) return
        // The tier is the first part of the name: DIAMOND_PICKAXE on a log becomes DIAMOND_AXE.
        item.type = Material.valueOf(item.type.name.substringBefore('_') + "_" + type.suffix)
        e.player.inventory.itemInMainHand = item
    }

    override fun loreString(level: Int) = "&7OmniTool ${loreLevel(level)}".c
}
