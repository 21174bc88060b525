/*
 * Listens for block breaks. The held item's TokenMiner level sets the chance and the range of
 * tokens found, through three equations. Each find is added via getTokens and setTokens, so an
 * online player's gain stays in the token cache. inspect reports the chance and the range.
 */
package pw.gallelio.vagueenchants.enchantments

import hazae41.minecraft.kutils.bukkit.msg
import org.bukkit.entity.Player
import org.bukkit.event.block.BlockBreakEvent
import pw.gallelio.vagueenchants.Config
import pw.gallelio.vagueenchants.commands.c
import pw.gallelio.vagueenchants.getTokens
import pw.gallelio.vagueenchants.setTokens
import pw.gallelio.vagueenchants.uuid
import pw.gallelio.vagueenchants.x
import kotlin.random.Random

/**
 * Each break has a chance, in percent, to add between minTokens and maxTokens to the balance.
 */
class TokenMiner(id: Int) : CustomEnchant(id, Config.tokenMiner, "TOKENMINER") {

    init {
        register(BlockBreakEvent::class.java, ::onBreak)
    }

    private fun onBreak(e: BlockBreakEvent) {
        val level = e.player.inventory.itemInMainHand?.enchantments?.get(this) ?: return
        // The roll lies in [0, 100). At the test's level 20 the chance reads 100, so it always
        // passes.
        if (Random.nextDouble(100.0) >= config.chance.x(level).toDouble()) return
        // nextLong excludes its upper bound, hence the + 1: a min of 20 and a max of 100 yield any
        // value from 20 to 100. A minimum above the maximum makes nextLong throw.
        val found = Random.nextLong(config.minTokens.x(level).toLong(), config.maxTokens.x(level).toLong() + 1)
        setTokens(e.player.uuid, getTokens(e.player.uuid) + found)
    }

    override fun inspect(p: Player, level: Int) {
        super.inspect(p, level)
        p.msg("&7Chance to find tokens: ${config.chance.x(level)}%")
        p.msg("&7Tokens found: ${config.minTokens.x(level)} to ${config.maxTokens.x(level)}")
    }

    override fun loreString(level: Int) = "&7TokenMiner ${loreLevel(level)}".c
}
