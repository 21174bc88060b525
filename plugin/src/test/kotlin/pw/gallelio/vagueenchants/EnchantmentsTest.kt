/*
 * Exercises each custom enchantment on the test server. Players hold items, blocks are placed and
 * broken, and the outcome is read from the look and break output. The region command sets up
 * WorldGuard regions for the area enchantments, and tick advances the scheduler for the effect
 * enchantments.
 */
package pw.gallelio.vagueenchants

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class EnchantmentsTest : ServerTest() {
    private fun look(name: String) = run("look $name").single()

    @Test
    fun `omnitool switches to the tool that suits the block`() {
        run("join Oli", "hold Oli IRON_PICKAXE", "ve addench Oli omnitool 1", "block 0 64 0 LOG", "block 1 64 0 DIRT", "block 2 64 0 STONE", "block 3 64 0 AIR")
        // Adding omnitool leaves the held item unbreakable.
        assertTrue(look("Oli").contains("unbreakable true"))
        // Breaks a log, dirt, stone and then air, reading the held item's type after each break
        // from the third word of look.
        val tools = listOf("0 64 0", "1 64 0", "2 64 0", "3 64 0").map { run("break Oli $it"); look("Oli").split(" ")[2] }
        // The iron tier is kept: the log gives the axe, dirt the spade and stone the pickaxe. Air
        // matches no tool list, so the pickaxe stays.
        assertEquals(listOf("IRON_AXE", "IRON_SPADE", "IRON_PICKAXE", "IRON_PICKAXE"), tools)
        assertTrue(look("Oli").contains("enchantments {OMNITOOL=1 } lore [OmniTool 1]"))
    }

    @Test
    fun `speed and haste last while the item is held`() {
        run("join Sam", "hold Sam GOLD_AXE", "ve addench Sam speed 2", "ve addench Sam haste 1", "tick 20")
        // Amplifiers are level - 1, so speed 2 shows 1 and haste 1 shows 0.
        assertTrue(look("Sam").contains("effects {SPEED=1 FAST_DIGGING=0 }"))
        run("hold Sam STONE", "tick 20")
        // Once a plain block is held, the next refresh removes both effects.
        assertTrue(look("Sam").contains("effects {}"))
    }

    @Test
    fun `explosive breaks the blocks around inside the region, then cools down`() {
        run("join Eve", "region boom 100 100 110 110", "hold Eve DIAMOND_PICKAXE", "ve addench Eve explosive 2",
            "block 100 10 100 DIAMOND_ORE", "block 101 10 100 STONE", "block 100 10 99 STONE", "block 102 10 100 STONE")
        // The explosion particle is centred on the broken block.
        assertTrue(run("break Eve 100 10 100").contains("[world] particle EXPLOSION_HUGE at 100 10 100"))
        // The neighbour outside the region and the one too far stay.
        val eve = look("Eve")
        // Only the diamond ore and one stone are gained, and experience was awarded.
        assertTrue(eve.contains("inventory [DIAMOND_PICKAXE x1, DIAMOND_ORE x1, STONE x1]") && !eve.contains("exp 0;"), eve)
        run("block 100 10 100 STONE", "block 101 10 100 STONE")
        // A second break right afterwards is a plain break, and info reports the cooldown.
        assertEquals(listOf("Eve broke STONE at 100 10 100"), run("break Eve 100 10 100"))
        assertTrue(run("as Eve ve info").any { it.startsWith("[Eve] Cooldown remaining: ") })
    }

    @Test
    fun `slicing clears the region's layer, then cools down`() {
        run("join Sly", "region slice 200 200 202 202", "hold Sly DIAMOND_PICKAXE", "ve addench Sly slicing 1",
            "block 200 10 200 COAL_ORE", "block 202 10 202 STONE", "block 202 11 202 STONE", "block 203 10 202 STONE")
        run("break Sly 200 10 200")
        // The coal ore and the one stone on the same layer inside the region are gained. The stone
        // above and the one outside the region stay.
        assertTrue(look("Sly").contains("inventory [DIAMOND_PICKAXE x1, COAL_ORE x1, STONE x1]"))
        run("block 201 10 201 STONE", "block 201 10 200 STONE", "break Sly 201 10 201")
        assertTrue(look("Sly").contains("STONE x1]"))
        // A block outside the region breaks normally.
        assertEquals(listOf("Sly broke STONE at 203 10 202"), run("break Sly 203 10 202"))
    }

    @Test
    fun `autosell runs its command only with a full inventory`() {
        run("join Pat", "join Pam", "hold Pat DIAMOND_PICKAXE", "hold Pam DIAMOND_PICKAXE", "ve addench Pat autosell 1", "ve addench Pam autosell 1",
            "block 0 20 0 STONE", "block 1 20 0 STONE", "give Pam STONE 3000")
        assertEquals(listOf("Pat broke STONE at 0 20 0"), run("break Pat 0 20 0"))
        // Only Pam, whose inventory is full, triggers sell all, run as her; the test server knows
        // no such command.
        assertEquals(listOf("Unknown command (Pam): /sell all", "Pam broke STONE at 1 20 0"), run("break Pam 1 20 0"))
    }

    @Test
    fun `keymine runs a key command and tokenminer adds tokens`() {
        run("join Kim", "hold Kim DIAMOND_PICKAXE", "ve settokens Kim 0", "ve addench Kim keymine 20", "ve addench Kim tokenminer 20", "block 0 30 0 STONE")
        // At level 20 a key always drops, running a crate command from the console for Kim with
        // one of the configured keys.
        assertTrue(run("break Kim 0 30 0")[0].matches(Regex("Unknown command \\(CONSOLE\\): /crate key Kim (common|rare) 1")))
        val tokens = run("as Kim token").single().removePrefix("[Kim] You have ").removeSuffix(" tokens.").toLong()
        // TokenMiner at level 20 adds between 20 and 100 tokens to a balance of 0.
        assertTrue(tokens in 20..100, "$tokens")
        val info = run("as Kim ve info tokenminer")
        assertTrue("[Kim] Chance to find tokens: 100%" in info && "[Kim] Tokens found: 20 to 100" in info, info.toString())
    }
}
