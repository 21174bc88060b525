package pw.gallelio.vagueenchants

import java.math.BigDecimal
import java.math.RoundingMode

import org.bukkit.enchantments.Enchantment

import pw.gallelio.vagueenchants.enchantments.CustomEnchant

/**
 * Returns "" for an unknown property name and for an enchantment without a config. At max level,
 * next_level reports maxLevel and cost reports "0".
 */
fun Enchantment.papiProperty(prop: String, level: Int) = conf()?.let { config ->
    when (prop) {
        "max" -> config.max.toString()
        "level" -> level.toString()
        "next_level" -> if (level + 1 > config.max) maxLevel.toString() else (level + 1).toString()
        "cost" -> if (level + 1 > config.max) "0" else config.cost.x(level + 1).round.toInt().toString()
        "description" -> config.description
        "refund_cost" -> (this.refund(level)).toLong().toString()
        else -> ""
    }
} ?: ""

fun Enchantment.conf() = when {
    this is CustomEnchant -> this.config
    this == Enchantment.DIG_SPEED -> Config.fortune
    this == Enchantment.LOOT_BONUS_BLOCKS -> Config.fortune
    else -> null
}

/**
 * Total paid for levels 1 to level, times refundValue rounded to 2 places. For example, 100.00 ×
 * 0.50 gives 50.0000.
 */
fun Enchantment.refund(level: Int): BigDecimal {
    println(BigDecimal(Config.refundValue).round)
    return this.fullCost(level).multiply(BigDecimal(Config.refundValue).round)
}
/**
 * Level 0 gives an empty range, so the sum is 0.00.
 */
fun Enchantment.fullCost(level: Int): BigDecimal = when (this) {
    is CustomEnchant -> (1..level).toList().sumByBigDecimal { this.config.cost.x(it) }
    else -> BigDecimal.ZERO
}

/**
 * The sum is rounded HALF_UP to 2 places, so 2.345 becomes 2.35. An empty input gives 0.00.
 */
inline fun <T> Iterable<T>.sumByBigDecimal(selector: (T) -> BigDecimal): BigDecimal {
    var sum: BigDecimal = BigDecimal.ZERO
    for (element in this) {
        sum += selector(element)
    }
    return sum.round
}

val BigDecimal.round: BigDecimal
    get() = setScale(2, RoundingMode.HALF_UP)
val BigDecimal.int
    get() = round.toInt()
