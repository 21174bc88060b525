/*
 * Collects the Material lists that sort tools into pickaxes, axes and shovels and sort blocks by
 * the tool kind meant to break them, plus a helper that returns a block's drops for a given tool.
 * The drops helper passes the tool straight to Bukkit's Block.getDrops, so enchantments on the
 * tool, such as Silk Touch or Fortune, take effect as the server applies them. The lists hold no
 * state beyond their entries and depend on no order of calls. Matching a tool or block against
 * them compares Material enum values exactly, so a type absent from a list is never counted as
 * belonging to it.
 */
package pw.gallelio.vagueenchants

import org.bukkit.Material
import org.bukkit.block.Block
import org.bukkit.inventory.ItemStack

/**
 * Being a Kotlin object, it is built once, the first time it is accessed, and every caller shares
 * the same lists; listOf gives read-only Lists, so their entries cannot change at run time and a
 * contains check scans them in order.
 */
object ToolUtils {

    /**
     * What [block] drops when broken with [tool].
     */
    fun drops(block: Block, tool: ItemStack): Collection<ItemStack> = block.getDrops(tool)

    /**
     * Each tool list covers all five tiers and uses the older Material names (WOOD_, GOLD_,
     * SPADE), so these constants must exist in the server API this builds against.
     */
    val pickaxes = listOf(Material.DIAMOND_PICKAXE, Material.IRON_PICKAXE, Material.GOLD_PICKAXE, Material.STONE_PICKAXE, Material.WOOD_PICKAXE)
    /**
     * The tiers run diamond, iron, gold, stone and wood here, just as in pickaxes and shovels, so
     * one index names the same tier in all three lists; for example, index 1 is the iron tool in
     * each.
     */
    val axes = listOf(Material.DIAMOND_AXE, Material.IRON_AXE, Material.GOLD_AXE, Material.STONE_AXE, Material.WOOD_AXE)
    /**
     * Because membership compares exact Material values, an item counts as a shovel only if its
     * type is one of these five entries; any other type is left out whatever its name.
     */
    val shovels = listOf(Material.DIAMOND_SPADE, Material.IRON_SPADE, Material.GOLD_SPADE, Material.STONE_SPADE, Material.WOOD_SPADE)

    /**
     * Block types counted as pickaxe blocks, including ores, stone, metal blocks, nether blocks
     * and ice; PICKAXE and OTHER both use this list.
     */
    val pickaxeItems = listOf(
            Material.ANVIL,
            Material.COAL_BLOCK,
            Material.DIAMOND_BLOCK,
            Material.EMERALD_BLOCK,
            Material.GOLD_BLOCK,
            Material.IRON_BLOCK,
            Material.QUARTZ_BLOCK,
            Material.REDSTONE_BLOCK,
            Material.BONE_BLOCK,
            Material.BREWING_STAND,
            Material.BRICK_STAIRS,
            Material.BRICK,
            Material.CAULDRON,
            Material.COAL_ORE,
            Material.COBBLESTONE,
            Material.COBBLESTONE_STAIRS,
            Material.COBBLE_WALL,
            Material.PRISMARINE,
            Material.DIAMOND_ORE,
            Material.DISPENSER,
            Material.DRAGON_EGG,
            Material.EMERALD_ORE,
            Material.ENCHANTMENT_TABLE,
            Material.ENDER_STONE,
            Material.ENDER_CHEST,
            Material.FROSTED_ICE,
            Material.FURNACE,
            Material.GOLD_ORE,
            Material.HOPPER,
            Material.ICE,
            Material.IRON_FENCE,
            Material.IRON_DOOR,
            Material.IRON_ORE,
            Material.IRON_TRAPDOOR,
            Material.LAPIS_BLOCK,
            Material.LAPIS_ORE,
            Material.MAGMA,
            Material.MOB_SPAWNER,
            Material.MOSSY_COBBLESTONE,
            Material.NETHER_FENCE,
            Material.NETHER_BRICK_STAIRS,
            Material.NETHER_BRICK,
            Material.QUARTZ_ORE,
            Material.NETHERRACK,
            Material.OBSIDIAN,
            Material.PACKED_ICE,
            Material.PRISMARINE,
            Material.QUARTZ_STAIRS,
            Material.RAILS,
            Material.RED_NETHER_BRICK,
            Material.RED_SANDSTONE,
            Material.RED_SANDSTONE_STAIRS,
            Material.REDSTONE_ORE,
            Material.SANDSTONE,
            Material.SANDSTONE_STAIRS,
            Material.SMOOTH_BRICK,
            Material.STONE,
            Material.SMOOTH_STAIRS,
            Material.SMOOTH_BRICK,
            Material.STONE_BUTTON,
            Material.STONE_PLATE,
            Material.STONE_SLAB2,
            Material.DOUBLE_STONE_SLAB2,
            Material.STEP,
            Material.DOUBLE_STEP)

    /**
     * Block types counted as axe blocks: wooden doors, fences, gates, stairs, logs and containers,
     * plus crops and mushrooms.
     */
    val axeItems = listOf(
            Material.TRAP_DOOR,
            Material.WOOD_DOOR,
            Material.SPRUCE_DOOR,
            Material.BIRCH_DOOR,
            Material.JUNGLE_DOOR,
            Material.ACACIA_DOOR,
            Material.DARK_OAK_DOOR,
            Material.CHEST,
            Material.WORKBENCH,
            Material.TRAPPED_CHEST,
            Material.FENCE,
            Material.SPRUCE_FENCE,
            Material.BIRCH_FENCE,
            Material.JUNGLE_FENCE,
            Material.ACACIA_FENCE,
            Material.DARK_OAK_FENCE,
            Material.FENCE_GATE,
            Material.SPRUCE_FENCE_GATE,
            Material.BIRCH_FENCE_GATE,
            Material.JUNGLE_FENCE_GATE,
            Material.ACACIA_FENCE_GATE,
            Material.DARK_OAK_FENCE_GATE,
            Material.JUKEBOX,
            Material.LOG,
            Material.LOG_2,
            Material.WOOD,
            Material.WOOD_STEP,
            Material.WOOD_STAIRS,
            Material.SPRUCE_WOOD_STAIRS,
            Material.BIRCH_WOOD_STAIRS,
            Material.JUNGLE_WOOD_STAIRS,
            Material.ACACIA_STAIRS,
            Material.DARK_OAK_STAIRS,
            Material.BOOKSHELF,
            Material.BANNER,
            Material.JACK_O_LANTERN,
            Material.MELON,
            Material.PUMPKIN,
            Material.SIGN,
            Material.NOTE_BLOCK,
            Material.WOOD_PLATE,
            Material.LADDER,
            Material.BED,
            Material.COCOA,
            Material.DAYLIGHT_DETECTOR,
            Material.DAYLIGHT_DETECTOR_INVERTED,
            Material.BROWN_MUSHROOM,
            Material.RED_MUSHROOM,
            Material.HUGE_MUSHROOM_1,
            Material.HUGE_MUSHROOM_2,
            Material.VINE)

    /**
     * Block types counted as shovel blocks, covering soil, sand, gravel, clay and snow.
     */
    val shovelItems = listOf(
            Material.CLAY,
            Material.GRASS,
            Material.GRASS_PATH,
            Material.GRAVEL,
            Material.MYCEL,
            Material.DIRT,
            Material.SAND,
            Material.SOUL_SAND,
            Material.SNOW,
            Material.SNOW_BLOCK)
}
