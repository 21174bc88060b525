/*
 * Wraps one enchantment's settings, turning its config entries into evalex expressions, a command
 * and lists. Each value is computed on first access only.
 */
package pw.gallelio.vagueenchants

import com.udojava.evalex.Expression
import hazae41.minecraft.kutils.bukkit.getKeys
import org.bukkit.configuration.ConfigurationSection

/**
 * Class that specifies all enchantment info.
 */
class EnchantmentInfo(val description: String, val max: Int, val cost: Expression, val others: ConfigurationSection) {
  val cooldown by lazy { Expression(others.getString("cooldown_equation")) }

  val blocks by lazy { Expression(others.getString("destroyed_blocks_equation")) }

  val chance by lazy { Expression(others.getString("chance_equation")) }

  /**
   * A missing command gives an empty string instead of null.
   */
  val command by lazy { others.getString("command") ?: "" }

  val keys: List<String> by lazy {
      val list = arrayListOf<String>()
      // A chance of 0 or less adds no copies, so that command can never be picked.
      others.getConfigurationSection("keys").getKeys().map { others.getConfigurationSection("keys.$it") }
          .forEach { key ->
            // Each command is added once per point of its chance, acting as a weight
            repeat(key.getInt("chance")) { list.add(key.getString("command")) }
          }

      list
    }

  val minTokens by lazy { Expression(others.getString("minTokens")) }

  val maxTokens by lazy { Expression(others.getString("maxTokens")) }

  /**
   * Only top-level keys are read, because getKeys(false) is used. A nested section is kept as its
   * toString form.
   */
  val all: List<Pair<String, String>> by lazy { others.getKeys(false).map { it to others[it].toString() } }
}
