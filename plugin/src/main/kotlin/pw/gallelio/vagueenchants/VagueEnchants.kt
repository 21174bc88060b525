/*
 * Main class of a Bukkit plugin that adds custom enchantments and a token balance system. On
 * enable it keeps itself in a static holder, registers the ve and token commands, loads balances
 * into a cache and starts periodic saving, then creates the enchantments and optionally a
 * PlaceholderAPI expansion. On disable it saves the cache and uses reflection to remove the listed
 * enchantments from Bukkit's static maps. registerEnchantment also uses reflection to reopen
 * registration before each add.
 */
package pw.gallelio.vagueenchants

import hazae41.minecraft.kutils.bukkit.command
import hazae41.minecraft.kutils.bukkit.schedule
import org.bukkit.Bukkit
import org.bukkit.enchantments.Enchantment
import org.bukkit.event.EventPriority
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import org.bukkit.event.player.PlayerQuitEvent
import org.bukkit.plugin.EventExecutor
import org.bukkit.plugin.java.JavaPlugin
import pw.gallelio.vagueenchants.commands.VECompleter
import pw.gallelio.vagueenchants.commands.tokenCommand
import pw.gallelio.vagueenchants.enchantments.AutoSell
import pw.gallelio.vagueenchants.enchantments.Explosive
import pw.gallelio.vagueenchants.enchantments.Haste
import pw.gallelio.vagueenchants.enchantments.KeyMine
import pw.gallelio.vagueenchants.enchantments.OmniTool
import pw.gallelio.vagueenchants.enchantments.Slicing
import pw.gallelio.vagueenchants.enchantments.Speed
import pw.gallelio.vagueenchants.enchantments.TokenMiner

class VagueEnchants : JavaPlugin() {
    companion object {
        /**
         * Assigned in onEnable; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var pl: VagueEnchants
        /**
         * onDisable removes every enchantment in this list from Bukkit's id and name maps.
         */
        val enchants = mutableListOf<Enchantment>()
    }

    override fun onEnable() {
        // Set first, so code that runs later in onEnable can reach this instance through pl.
        pl = this

        saveDefaultConfig()

        command("ve") { sender, args -> baseCommand(sender, args) }
        getCommand("ve").tabCompleter = VECompleter()
        command("token") { sender, args -> tokenCommand(sender, args) }

        tokens()
        enchantments()

        if (isPapi) PAPIExpansion().register()
    }

    private fun enchantments() {
        OmniTool(400)
        Speed(401)
        Haste(402)
        Explosive(403)
        AutoSell(404)
        KeyMine(405)
        TokenMiner(406)
        Slicing(407)
    }

    private fun tokens() {
        // The Listener objects are empty markers, and the executor lambdas do the work after a
        // type check; the final false means events are delivered even when cancelled.
        server.pluginManager.registerEvent(
                PlayerJoinEvent::class.java,
                object : Listener {},
                EventPriority.NORMAL,
                EventExecutor { _, event -> if (event is PlayerJoinEvent) onJoin(event) },
                this,
                false
        )

        server.pluginManager.registerEvent(
                PlayerQuitEvent::class.java,
                object : Listener {},
                EventPriority.NORMAL,
                EventExecutor { _, event -> if (event is PlayerQuitEvent) onLeave(event) },
                this,
                false
        )

        // Players who are already online never fire a join event, so their balances are loaded
        // here.
        for (p in Bukkit.getOnlinePlayers()) cachedTokens[p.uuid] = getTokens(p.uuid)

        // Save the cached token balances asynchronously every 60 ticks
        schedule(true, 60L, 60L) {
            for ((k, v) in cachedTokens) {
                setTokens(k, v, true)
            }
        }
    }

    override fun onDisable() {
        // Flushes the cache once more, because Bukkit cancels the plugin's repeating save task on
        // disable.
        for ((k, v) in cachedTokens) {
            setTokens(k, v, true)
        }

        // Remove the custom enchantments from Bukkit's internal lookup maps
        @Suppress("UNCHECKED_CAST")
        val byIdField = Enchantment::class.java.getDeclaredField("byId")
        val byNameField = Enchantment::class.java.getDeclaredField("byName")
        byIdField.isAccessible = true
        byNameField.isAccessible = true

        val byId = byIdField[null] as HashMap<Int, Enchantment>
        val byName = byNameField[null] as HashMap<String, Enchantment>

        // Removing by both id and name lets the same enchantments register again on the next
        // enable instead of being rejected as duplicates.
        for (e in enchants) {
            byId.remove(e.id)
            byName.remove(e.name)
        }
    }

    fun registerEnchantment(enchantment: Enchantment) {
        // Bukkit only registers new enchantments while acceptingNew is set
        val f = Enchantment::class.java.getDeclaredField("acceptingNew").apply { isAccessible = true }
        // Bukkit clears acceptingNew after startup, so registerEnchantment would throw without
        // this reset.
        f.set(null, true)
        Enchantment.registerEnchantment(enchantment)
    }
}
