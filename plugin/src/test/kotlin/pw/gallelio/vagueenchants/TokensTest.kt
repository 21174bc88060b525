/*
 * Checks where balances live and when they are written. Changes for offline players go straight to
 * the table, while online players' balances stay cached until quit, the 60-tick write or disable.
 * Join reads the stored value back. stored reads the table directly, so the cache and the table
 * can be told apart.
 */
package pw.gallelio.vagueenchants

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TokensTest : ServerTest() {
    @Test
    fun `admin commands reach offline players, and join reads the balance`() {
        run("join Tom", "quit Tom")
        run("ve settokens Tom 70", "ve addtokens Tom 5", "ve deltokens Tom 25")
        // Tom is offline, so each change is written at once: 70 + 5 - 25 = 50.
        assertEquals(50L, stored("Tom"))
        assertEquals(listOf("Tom has 50 tokens."), run("token Tom"))
        // Taking more than the balance stops at 0.
        assertEquals(listOf("Tom now has 0 tokens."), run("ve deltokens Tom 80"))
        run("ve settokens Tom 30", "join Tom")
        assertEquals(listOf("[Tom] You have 30 tokens."), run("as Tom token"))
    }

    @Test
    fun `balances are written on quit, every 60 ticks, on disable, and survive a restart`() {
        run("join Uma", "ve settokens Uma 10")
        run("ve addtokens Uma 1", "quit Uma")
        assertEquals(11L, stored("Uma"))
        run("join Uma", "ve addtokens Uma 1", "tick 59")
        // One tick short of 60, the added token exists only in the cache.
        assertEquals(11L, stored("Uma"))
        run("tick 1")
        assertEquals(12L, stored("Uma"))
        run("ve addtokens Uma 1")
        restart()
        // The unwritten token is saved when the server is disabled during the restart.
        assertEquals(13L, stored("Uma"))
        run("join Uma")
        assertEquals(listOf("[Uma] You have 13 tokens.", "13"), run("as Uma token", "papi Uma %vagueenchant_token%"))
    }

    @Test
    fun `token give moves tokens and refuses what it cannot do`() {
        run("join Gil", "join Gus", "ve settokens Gil 20", "ve settokens Gus 0")
        assertEquals(listOf("[Gil] You gave tokens to Gus; you now have 15 tokens.", "[Gus] Gil gave you tokens; you now have 5 tokens."),
            run("as Gil token give Gus 5"))
        assertEquals(listOf("[Gil] You do not have enough tokens."), run("as Gil token give Gus 16"))
        assertEquals(listOf("[Gil] The amount cannot be below zero."), run("as Gil token give Gus -1"))
        assertEquals(listOf("[Gil] Player Nobody was not found."), run("as Gil token give Nobody 1"))
        assertEquals(listOf("Only players can use this command."), run("token give Gus 1"))
        // Giving tokens to oneself leaves the balance unchanged.
        run("as Gil token give Gil 5")
        assertEquals(listOf("[Gil] You have 15 tokens."), run("as Gil token"))
        run("quit Gil", "quit Gus")
        // Quitting writes both cached balances to the table.
        assertEquals(listOf(15L, 5L), listOf(stored("Gil"), stored("Gus")))
    }
}
