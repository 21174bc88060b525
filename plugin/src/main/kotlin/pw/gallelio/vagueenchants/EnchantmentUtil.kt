package pw.gallelio.vagueenchants

import java.math.BigDecimal
import java.math.RoundingMode
import org.bukkit.enchantments.Enchantment
import pw.gallelio.vagueenchants.enchantments.CustomEnchant

/**
 * Returns enchantment configuration according to prop name.
 * If [Enchantment] is a vanilla enchantment, its configuration from [Config] is used.
 *
 * @param [prop] Requested property
 * @param [level] Current enchantment level
 */
fun Enchantment.papiProperty(prop: String, level: Int): String {
  // Enchantments without a configuration give an empty string for every property.
  val info = this.conf() ?: return ""

  return when (prop) {
    "description" -> info.description
    "refund_cost" -> refund(level).toLong().toString()
    "next_level" -> if (level + 1 > info.max) info.max.toString() else (level + 1).toString()
    "max" -> info.max.toString()
    "cost" -> if (level + 1 > info.max) "0" else info.cost.x(level+1).round.toInt().toString()
    "level" -> level.toString()
    else -> ""
  }
}

/**
 * Returns configuration of enchantment.
 */
fun Enchantment.conf(): EnchantmentInfo? = when {
  this is CustomEnchant -> this.config
  this == Enchantment.DIG_SPEED -> Config.efficiency
  this == Enchantment.LOOT_BONUS_BLOCKS -> Config.fortune
  else -> null
}

/**
 * Calculates refund for current enchantment level.
 */
fun Enchantment.refund(level: Int): BigDecimal {
  println(BigDecimal(Config.refundValue).round)
  // Full cost scaled by the refund factor, e.g. a cost of 100 with a factor of 0.5 gives 50.00.
  return fullCost(level) * BigDecimal(Config.refundValue).round
}

/**
 * Total upgrade cost for [level] of current enchantment.
 */
fun Enchantment.fullCost(level: Int): BigDecimal {
 return when {
      // Sums the cost of levels 1 through level. A level of 0 or less gives an empty range and a
      // total of zero. Vanilla enchantments always total zero.
      this is CustomEnchant -> (1..level).toList().sumByBigDecimal { this.config.cost.x(it) }
 else -> BigDecimal.ZERO
 }
}

/**
 * Sum of calculation within [BigDecimal]s
 */
inline fun <T> Iterable<T>.sumByBigDecimal(selector: (T) -> BigDecimal): BigDecimal {
  var sum: BigDecimal = BigDecimal.ZERO
  for (element in this) {
    sum += selector(element)
  }
  // Terms are added at full precision, and rounding happens once at the end.
  return sum.round
}

/**
 * Sets scale of [BigDecimal]s to 2, rounding half up.
 */
val BigDecimal.round: BigDecimal
  get() = setScale(2, RoundingMode.HALF_UP)

/**
 * Converts [BigDecimal] to [Int]
 */
val BigDecimal.int
  get() = round.toInt()
