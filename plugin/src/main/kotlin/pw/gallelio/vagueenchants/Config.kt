/*
 * Turns config.yml into typed values the first time Config is touched. These cover the token
 * database settings, the refund and repair factors, the minimum repair, and one EnchantmentInfo
 * for each configured enchantment.
 */
package pw.gallelio.vagueenchants

import com.udojava.evalex.Expression

/**
 * The settings of config.yml, read when first used.
 */
object Config {
  /**
   * VagueEnchants.pl must already be set when Config is first used, because every property reads
   * through it during initialisation.
   */
  private val config = VagueEnchants.pl.config

  val token = config.getConfigurationSection("token").run {
    TokenConfig(getString("host"), getString("database"), getString("table"), getString("user"), getString("pass"))
  }

  val refundValue = config.getDouble("refundValue")

  val repairValue = config.getDouble("repairValue")

  val minRepair = config.getLong("minRepair")

  val efficiency = info("efficiency")
  val fortune = info("fortune")
  val omniTool = info("omniTool")
  val speed = info("speed")
  val haste = info("haste")
  val explosive = info("explosive")
  val autoSell = info("autoSell")
  val keyMine = info("keyMine")
  val tokenMiner = info("tokenMiner")
  val slicing = info("slicing")

  /**
   * Each section supplies a description, a max level, a cost_equation parsed once into an
   * Expression, and an others section passed through as it is.
   */
  private fun info(name: String) = config.getConfigurationSection(name).run {
    EnchantmentInfo(getString("description"), getInt("max"), Expression(getString("cost_equation")), getConfigurationSection("others"))
  }
}
