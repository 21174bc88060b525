/*
 * Tool categories with item lists and suffixes. OTHER reuses the pickaxe items with an empty
 * suffix.
 */
package pw.gallelio.vagueenchants

import org.bukkit.Material

enum class ToolType(val itemList: List<Material>, val suffix: String) {
    PICKAXE(ToolUtils.pickaxeItems, "PICKAXE"),
    AXE(ToolUtils.axeItems, "AXE"),
    SHOVEL(ToolUtils.shovelItems, "SPADE"),
    OTHER(ToolUtils.pickaxeItems, ""),
}
