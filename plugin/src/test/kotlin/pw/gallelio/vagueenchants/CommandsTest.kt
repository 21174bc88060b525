/*
 * Drives /ve through ServerTest's server, both as console commands and as named players, and
 * checks the exact messages sent back. Each test starts a fresh server, so players are joined and
 * items held before any command runs. Balances and costs come from the config and database the
 * server is set up with.
 */
package pw.gallelio.vagueenchants

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CommandsTest : ServerTest() {
    /**
     * Help prints one "Command name: " line per command, and this keeps only the names, in order.
     */
    private fun names(out: List<String>) = out.filter { it.contains("Command name: ") }.map { it.substringAfter("Command name: ") }

    @Test
    fun `help lists the commands the sender may use, filtered`() {
        // The console sees all 11 subcommands, and /ve alone gives the same list as /ve help.
        assertEquals(11, names(run("ve")).size)
        assertEquals(names(run("ve")), names(run("ve help")))
        run("join Hugo")
        // A joined player without op sees only help and info.
        assertEquals(listOf("help", "info"), names(run("as Hugo ve")))
        run("op Hugo")
        // Once Hugo is op, the extra word tok narrows the list to the names that contain it.
        assertEquals(listOf("addtokens", "deltokens", "settokens"), names(run("as Hugo ve help tok")))
    }

    @Test
    fun `the dispatcher refuses what it cannot run`() {
        run("join Ivy")
        assertEquals(listOf("Unknown command. Type /ve help."), run("ve nothing"))
        // The console is not a player, so info fails the player check before any other.
        assertEquals(listOf("Only players can use this command."), run("ve info"))
        // Ivy is not op, so the permission check refuses before any token changes.
        assertEquals(listOf("[Ivy] You do not have permission to do that."), run("as Ivy ve addtokens Ivy 5"))
        assertEquals(listOf("Usage: /ve addench [player] [enchantment] [level]"), run("ve addench Ivy"))
    }

    @Test
    fun `addench, info and delench on custom and vanilla enchantments`() {
        run("join Ann", "hold Ann DIAMOND_PICKAXE")
        // The console gets a confirmation, and Ann gets a message of her own.
        assertEquals(listOf("Enchantment successfully applied", "[Ann] Your item has been enchanted."), run("ve addench Ann explosive 2"))
        run("ve addench Ann efficiency 3")
        val info = run("as Ann ve info")
        // Explosive at level 2 reports radius 3 and a next-level cost of 1500. Efficiency, a
        // vanilla enchantment, is listed under its Bukkit name DIG_SPEED.
        assertTrue("[Ann] Name: EXPLOSIVE" in info && "[Ann] Explosion radius: 3" in info && "[Ann] Next level cost: 1500" in info, info.toString())
        assertTrue("[Ann] Name: DIG_SPEED" in info && "[Ann] Current level: 3" in info, info.toString())
        // Only the custom enchantment adds a lore line; efficiency adds none.
        assertTrue(run("look Ann")[0].startsWith("Ann holds DIAMOND_PICKAXE enchantments {EXPLOSIVE=2 DIG_SPEED=3 } lore [Explosive 2]"))
        assertEquals("[Ann] The explosive enchantment was removed from your item.", run("ve delench Ann explosive")[1])
        run("ve delench Ann efficiency")
        assertTrue(run("look Ann")[0].startsWith("Ann holds DIAMOND_PICKAXE enchantments {} lore []"))
        // An invalid level, an unknown player and an empty hand are each refused with a single
        // message.
        assertEquals(listOf("The level must be above zero."), run("ve addench Ann explosive -1"))
        assertEquals(listOf("Player Nobody was not found."), run("ve addench Nobody explosive 1"))
        run("hold Ann AIR")
        assertEquals(listOf("You are not holding any item."), run("ve delench Ann explosive"))
    }

    @Test
    fun `upgrade charges up to the config's max and no further`() {
        run("join Bob", "hold Bob DIAMOND_PICKAXE", "ve settokens Bob 10000")
        // Reaching explosive 2 costs 1500 for the two levels, so 10000 becomes 8500.
        assertEquals(listOf("[Bob] Your enchantment has been upgraded."), run("ve upgrade Bob explosive 2"))
        assertEquals("[Bob] You have 8500 tokens.", run("as Bob token").single())
        // Levels 3 to 5 cost 1500 + 2000 + 2500; levels past 5 are neither given nor charged.
        run("ve upgrade Bob explosive 9")
        assertEquals("[Bob] You have 2500 tokens.", run("as Bob token").single())
        // At explosive's max of 5, any further upgrade is refused.
        assertEquals(listOf("[Bob] That enchantment is already at its maximum level."), run("ve upgrade Bob explosive"))
        run("ve upgrade Bob efficiency 3")
        // Efficiency 3 costs 600, so 2500 becomes 1900.
        assertEquals("[Bob] You have 1900 tokens.", run("as Bob token").single())
        // Efficiency 8 would cost 4900, more than the 1900 held, so nothing is charged or applied,
        // as the look below confirms.
        assertEquals(listOf("[Bob] You need 4900 tokens for this upgrade."), run("ve upgrade Bob efficiency 8"))
        assertTrue(run("look Bob")[0].contains("{EXPLOSIVE=5 DIG_SPEED=3 }"))
    }

    @Test
    fun `refund and repair move tokens by the config's values`() {
        run("join Cid", "hold Cid DIAMOND_PICKAXE 100", "ve settokens Cid 1000", "ve addench Cid explosive 2")
        // The repair price here is 150, so a balance of 149 is refused and 1000 is enough.
        assertEquals(listOf("[Cid] You need 150 tokens to repair this item."), run("ve settokens Cid 149").let { run("ve repair Cid") })
        assertEquals(listOf("[Cid] Your item has been repaired."), run("ve settokens Cid 1000").let { run("ve repair Cid") })
        assertTrue(run("look Cid")[0].contains("durability 0"))
        assertEquals("[Cid] Your enchantment was refunded.", run("ve refund Cid explosive").last())
        // The repair left 850, and refunding explosive 2 adds 750, the same value as its
        // refund_cost placeholder.
        assertEquals("[Cid] You have 1600 tokens.", run("as Cid token").single())
        assertTrue(run("look Cid")[0].contains("enchantments {} lore []"))
        // With nothing to pay for, a repair still costs the minimum.
        run("ve repair Cid")
        // The repair still charges 100, the minimum, so 1600 becomes 1500.
        assertEquals("[Cid] You have 1500 tokens.", run("as Cid token").single())
    }

    @Test
    fun `connect, tab completion and placeholders`() {
        assertEquals(listOf("Connection has been successfully established"), run("ve connect"))
        run("join Dee", "join Dan", "hold Dee DIAMOND_PICKAXE", "ve settokens Dee 42", "ve addench Dee explosive 2", "ve addench Dee fortune 1")
        // The matches come back joined into one line. After a subcommand, the online players whose
        // names start with D are offered.
        assertEquals(listOf("addench, addtokens"), run("tab ve ad"))
        assertEquals(listOf("Dee, Dan"), run("tab ve addench D"))
        // The placeholders read, in order: 42 tokens, a repair price of 150, explosive level 2,
        // next level 3, max 5, next cost 1500, refund 750, its description, fortune level 1 and
        // next level 2, efficiency's description, and UNKNOWN_ENCHANTMENT for an unknown name.
        assertEquals(listOf("42 150 2 3 5 1500 750 Blow up the blocks around the one you break 1 2 Mine blocks faster UNKNOWN_ENCHANTMENT"),
            run("papi Dee %vagueenchant_token% %vagueenchant_repair% %vagueenchant_explosive_level% %vagueenchant_explosive_next_level% " +
                "%vagueenchant_explosive_max% %vagueenchant_explosive_cost% %vagueenchant_explosive_refund_cost% %vagueenchant_explosive_description% " +
                "%vagueenchant_fortune_level% %vagueenchant_fortune_next_level% %vagueenchant_efficiency_description% %vagueenchant_nothing_level%"))
    }
}
