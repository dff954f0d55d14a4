/*
 * Checks every slot engine against paytables written out here rather than read from the engines.
 * For 300 seeded spins per game, the test rebuilds each win from the grids the outcome reports,
 * using the shared `LineEvaluator`, `WaysEvaluator` and `ClusterFinder`, and requires it to equal
 * the engine's stage and total wins. Seeded random sources make every run repeat the same spins.
 * Per-feature counters, together with `everySeed`'s "something paid" check, make sure each feature
 * actually fired. The last two tests use a hand-built Frostfire grid and a codec round trip across
 * every slot in `SlotRegistry`.
 */
package com.aldetro.casinoarcade.games

import com.aldetro.casinoarcade.core.random.RandomSources
import com.aldetro.casinoarcade.games.auroracascade.AuroraCascadeEngine
import com.aldetro.casinoarcade.games.common.ClusterFinder
import com.aldetro.casinoarcade.games.common.LineEvaluator
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.OutcomeCodec
import com.aldetro.casinoarcade.games.common.Paylines
import com.aldetro.casinoarcade.games.common.StageKind
import com.aldetro.casinoarcade.games.common.WaysEvaluator
import com.aldetro.casinoarcade.games.common.scatterCount
import com.aldetro.casinoarcade.games.emberreels.EmberReelsEngine
import com.aldetro.casinoarcade.games.frostfire.FrostfireEngine
import com.aldetro.casinoarcade.games.gildedcompass.GildedCompassEngine
import com.aldetro.casinoarcade.games.glaciervault.GlacierVaultEngine
import com.aldetro.casinoarcade.games.obsidianphoenix.ObsidianPhoenixEngine
import com.aldetro.casinoarcade.games.prismfalls.PrismFallsEngine
import com.aldetro.casinoarcade.games.solarlanterns.SolarLanternsEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Each slot's seeded spins checked against the paytable its paytableRows shows. */
class SlotEnginesTest {
    /**
     * Three hundred seeds; the same seeds are used by every test.
     */
    private val seeds = 1L..300L

    private fun pay(vararg rows: Pair<String, IntArray>) = rows.toMap()
    /**
     * The index is the count of matching symbols, so only runs of three, four or five pay. Indices
     * 0 to 2 are zero.
     */
    private fun row(three: Int, four: Int, five: Int) = intArrayOf(0, 0, 0, three, four, five)

    /**
     * Evaluates the grid on `Paylines.TWENTY`, with `lineBet` passed in. For a 100 bet, as in
     * Ember Reels, that is 100 / 20 = 5 per line.
     */
    private fun lines(grid: List<List<String>>, wild: String, scatter: String, lineBet: Long, pay: Map<String, IntArray>) =
        LineEvaluator.evaluate(grid, Paylines.TWENTY, wild, scatter, lineBet, pay).sumOf { it.amount }

    /** Asserts [check] held on every seed and that some seed paid, so the check is not vacuous. */
    private fun everySeed(check: (Long) -> Long) {
        // `map` runs `check` on all 300 seeds before `any` looks at the results, so every seed's
        // inner assertions are executed.
        assertTrue(seeds.map(check).any { it > 0 })
    }

    @Test
    fun emberReelsPaysLinesOnTheLineBetAndScattersOnTheWholeBet() {
        val pay = pay(
            "bronze_coin" to row(2, 5, 15), "sapphire_shield" to row(2, 8, 20), "golden_key" to row(3, 10, 30),
            "amethyst" to row(5, 15, 50), "ruby" to row(8, 25, 80), "emerald_gem" to row(10, 40, 120),
            "flame_crystal" to row(15, 60, 200), "golden_compass" to row(25, 100, 400), "wild_ember" to row(40, 150, 600),
        )
        everySeed { seed ->
            val outcome = EmberReelsEngine.spin(100, RandomSources.seeded(seed))
            val grid = outcome.stages.single().columns
            // Scatter pays are fixed amounts on the whole 100 bet, such as 500 for three, i.e.
            // five times the bet, and are added on top of the line pay.
            val scatter = when (grid.scatterCount("scatter_star")) { 3 -> 500L; 4 -> 1_500L; 5 -> 5_000L; else -> 0L }
            assertEquals(lines(grid, "wild_ember", "scatter_star", 5, pay) + scatter, outcome.totalWin)
            // `BIG_WIN` must be flagged exactly when the total reaches 1 000, ten times the 100
            // bet.
            assertEquals(outcome.totalWin >= 1_000, "BIG_WIN" in outcome.flags)
            outcome.totalWin
        }
    }

    @Test
    fun gildedCompassPaysOnlyTheGridAfterTheShift() {
        val pay = pay(
            "rope_knot" to row(2, 6, 16), "gold_anchor" to row(3, 8, 22), "star_nav" to row(5, 14, 40),
            "map_rose" to row(8, 24, 70), "sextant" to row(12, 40, 110), "golden_compass" to row(18, 60, 180),
            "wild_compass" to row(30, 100, 300),
        )
        var shifts = 0
        everySeed { seed ->
            val outcome = GildedCompassEngine.spin(100, RandomSources.seeded(seed))
            // Only the last stage's grid is paid, even when a shift produced an earlier stage.
            val paid = outcome.stages.last().columns
            val scatter = when (paid.scatterCount("scatter_compass")) { 3 -> 500L; 4 -> 2_000L; 5 -> 5_000L; else -> 0L }
            assertEquals(lines(paid, "wild_compass", "scatter_compass", 5, pay) + scatter, outcome.totalWin)
            if ("COMPASS_SHIFT" in outcome.flags) {
                shifts++
                val before = outcome.stages.first()
                assertTrue(before.columns.scatterCount("golden_compass") >= 2)
                assertEquals(0L, before.winAmount)
                val changed = before.columns.flatten().zip(paid.flatten()).count { (a, b) -> a != b }
                // A shift needs at least two `golden_compass` before it, pays nothing on the first
                // stage, and changes exactly two cells between the first and last grids.
                assertEquals(2, changed)
            }
            outcome.totalWin
        }
        assertTrue(shifts > 0)
    }

    @Test
    fun glacierVaultCarriesKeysAndOpensTheVaultAtSix() {
        val pay = pay(
            "lock_ring" to row(2, 6, 16), "coin_stack" to row(3, 8, 24), "ice_gem" to row(5, 15, 40),
            "gold_bar" to row(8, 25, 70), "vault_door" to row(15, 50, 160), "wild_vault" to row(25, 80, 250),
        )
        var vaults = 0
        everySeed { seed ->
            val outcome = GlacierVaultEngine.spin(1_000, RandomSources.seeded(seed), 4)
            val grid = outcome.stages.single().columns
            // The total equals the line pay alone; chest values are checked separately below.
            assertEquals(lines(grid, "wild_vault", "scatter_vault", 50, pay), outcome.totalWin)
            val keys = 4 + grid.scatterCount("glacier_key")
            if (keys >= 6) {
                vaults++
                assertEquals(keys - 6, outcome.keysAfter)
                assertTrue("VAULT" in outcome.flags)
                val chests = outcome.vaultChests!!
                assertEquals(6, chests.size)
                assertTrue(chests.all { it in setOf(0L, 400L, 800L, 1_600L, 2_400L, 4_000L) })
            } else {
                assertEquals(keys, outcome.keysAfter)
                assertNull(outcome.vaultChests)
            }
            outcome.totalWin
        }
        assertTrue(vaults > 0)
    }

    @Test
    fun solarLanternsPaysLinesThenHeldLanternValues() {
        val pay = pay(
            "sand_rune" to row(2, 6, 16), "temple_key" to row(3, 10, 28), "gold_arch" to row(6, 18, 50),
            "sun_disk" to row(10, 36, 100), "wild_solar" to row(20, 70, 220),
        )
        var holds = 0
        everySeed { seed ->
            val outcome = SolarLanternsEngine.spin(200, RandomSources.seeded(seed))
            val base = outcome.stages.first()
            // A 200 bet gives a line bet of 10. The base stage holds only line wins.
            assertEquals(lines(base.columns, "wild_solar", "scatter_solar", 10, pay), base.winAmount)
            if ("LANTERN_HOLD" in outcome.flags) {
                holds++
                assertTrue(base.columns.scatterCount("solar_lantern") >= 3)
                val last = outcome.stages.last()
                assertEquals(StageKind.RESPIN, last.kind)
                val full = if (last.columns.scatterCount("solar_lantern") == 15) 10_000L else 0L
                // Empty badges mark cells with no lantern value. Every other badge is parsed as a
                // credit value and must come from the fixed set.
                val values = last.badges.flatten().filter { it.isNotEmpty() }.map { it.toLong() }
                assertTrue(values.all { it in setOf(20L, 50L, 80L, 100L, 200L) })
                // Filling all 15 cells with lanterns adds 10 000 on top of the lantern values.
                assertEquals(values.sum() + full, last.winAmount)
            }
            assertEquals(outcome.stages.sumOf { it.winAmount }, outcome.totalWin)
            outcome.totalWin
        }
        assertTrue(holds > 0)
    }

    @Test
    fun obsidianPhoenixExpandsPhoenixReelsAndTriggersBonusOnThreeAsh() {
        val pay = pay(
            "obsidian" to row(2, 6, 16), "obsidian_feather" to row(3, 8, 24), "ember_mask" to row(4, 12, 36),
            "sunstone" to row(6, 18, 50), "volcanic_crystal" to row(8, 24, 70), "gold_amulet" to row(12, 40, 120),
            "phoenix_mark" to row(25, 80, 300),
        )
        var bonuses = 0
        everySeed { seed ->
            val outcome = ObsidianPhoenixEngine.spin(100, RandomSources.seeded(seed))
            val base = outcome.stages.first().columns
            // The bonus flag must match exactly three or more `scatter_ash` on the base grid.
            val bonus = base.scatterCount("scatter_ash") >= 3
            assertEquals(bonus, "PHOENIX_BONUS" in outcome.flags)
            if (bonus) bonuses++
            outcome.stages.filter { it.kind == StageKind.EXPAND }.forEach { stage ->
                stage.columns.filter { "phoenix_mark" in it }
                    .forEach { reel -> assertTrue(reel.all { it == "phoenix_mark" || it == "scatter_ash" }) }
            }
            // Line pay is rebuilt only for non-bonus spins, with `phoenix_mark` acting as the wild
            // on the final grid.
            if (!bonus) assertEquals(lines(outcome.stages.last().columns, "phoenix_mark", "scatter_ash", 5, pay), outcome.totalWin)
            assertEquals(outcome.stages.sumOf { it.winAmount }, outcome.totalWin)
            outcome.totalWin
        }
        assertTrue(bonuses > 0)
    }

    @Test
    fun auroraCascadePaysWaysTimesTheRisingCascadeMultiplier() {
        // Each row lists pays for 3, 4, 5 and 6 of a kind, in that order.
        val table = mapOf(
            "aurora_ice" to longArrayOf(3, 8, 18, 40), "aurora_emerald" to longArrayOf(4, 10, 24, 50),
            "aurora_cyan" to longArrayOf(5, 12, 30, 60), "aurora_violet" to longArrayOf(6, 16, 40, 80),
            "aurora_rose" to longArrayOf(8, 20, 50, 100), "aurora_gold" to longArrayOf(10, 25, 60, 150),
        )
        val multipliers = intArrayOf(1, 2, 3, 5, 8, 10, 12, 15)
        var cascades = 0
        everySeed { seed ->
            val outcome = AuroraCascadeEngine.spin(100, RandomSources.seeded(seed))
            outcome.stages.forEachIndexed { step, stage ->
                val ways = WaysEvaluator.evaluate(stage.columns, table.keys.toList(), null,
                    { s, n -> table.getValue(s).getOrElse(n - 3) { 0 } }, 5, multipliers[minOf(step, 7)])
                assertEquals(ways.sumOf { it.amount }, stage.winAmount)
            }
            if (outcome.stages.size > 1) cascades++
            assertEquals(outcome.totalWin > 0, "CASCADE" in outcome.flags)
            assertEquals(outcome.stages.sumOf { it.winAmount }, outcome.totalWin)
            outcome.totalWin
        }
        assertTrue(cascades > 0)
    }

    @Test
    fun prismFallsPaysClustersOfFiveOrMoreWithCascadeMultipliers() {
        val multipliers = intArrayOf(1, 2, 3, 5, 8, 10)
        // Pays for clusters of five or more cells, by size band. Sizes below 6 fall to 2.
        fun clusterPay(size: Int) = when { size >= 12 -> 50L; size >= 10 -> 30L; size >= 8 -> 15L; size >= 7 -> 8L; size >= 6 -> 4L; else -> 2L }
        everySeed { seed ->
            val outcome = PrismFallsEngine.spin(100, RandomSources.seeded(seed))
            // Bonus stages are left out before indexing, so `step` counts only spin and cascade
            // stages.
            outcome.stages.filter { it.kind != StageKind.BONUS }.forEachIndexed { step, stage ->
                val clusters = ClusterFinder.find(stage.columns, 5)
                // Each cluster pays its band × 5 × the step multiplier, with the multiplier capped
                // at index 5. For example, a 9-cell cluster on the second stage pays 15 × 5 × 2 =
                // 150.
                assertEquals(clusters.sumOf { clusterPay(it.cells.size) * 5 * multipliers[minOf(step, 5)] }, stage.winAmount)
            }
            assertEquals(outcome.totalWin > 0, "CLUSTER" in outcome.flags)
            assertEquals(outcome.stages.sumOf { it.winAmount }, outcome.totalWin)
            outcome.totalWin
        }
    }

    @Test
    fun frostfireFusesNeutralsOnAFrostAndFlameLineThenPaysTheFusedGrid() {
        val filler = listOf("x", "x", "x", "x")
        // Builds five columns of four cells each. The top row reads `gold_rune` three times, then
        // `frost_crystal`, then `flame_crystal`, above three "x" cells per column.
        val grid = listOf("gold_rune", "gold_rune", "gold_rune", "frost_crystal", "flame_crystal")
            .map { top -> listOf(top) + filler.drop(1) }
        val outcome = FrostfireEngine.resolve(grid, 250)
        assertEquals(listOf(StageKind.SPIN, StageKind.FUSION), outcome.stages.map { it.kind })
        assertEquals(0L, outcome.stages[0].winAmount)
        assertEquals(listOf("fusion_crystal", "fusion_crystal", "fusion_crystal", "frost_crystal", "flame_crystal"),
            outcome.stages[1].columns.map { it[0] })
        // Fusion crystal three in a row on line 0: 20 x the line bet of 250 / 25.
        assertEquals(200L, outcome.totalWin)
        assertTrue("FUSION" in outcome.flags)

        // Replaces every top cell with "x", so no frost and flame line exists and the spin
        // resolves without fusion or pay.
        val plain = FrostfireEngine.resolve(grid.map { listOf("x") + it.drop(1) }, 250)
        assertEquals(listOf(StageKind.SPIN), plain.stages.map { it.kind })
        assertEquals(0L, plain.totalWin)
    }

    @Test
    fun everySlotSpinsOnlyItsOwnBetsAndTheCodecKeepsTheOutcome() {
        for (id in listOf("ember_reels", "aurora_cascade", "frostfire_fortune", "obsidian_phoenix",
                "glacier_vault", "gilded_compass", "prism_falls", "solar_lanterns")) {
            assertTrue(SlotRegistry.paytable(id).isNotEmpty())
            for (bet in SlotRegistry.bets(id)) {
                // Each game is spun at every bet it allows, seeded by that bet. The outcome must
                // name its own game and survive encode/decode paired with its round id.
                val outcome = SlotRegistry.spin(id, bet, RandomSources.seeded(bet), 5)
                assertEquals(id, outcome.gameId)
                assertEquals("round-$id" to outcome, OutcomeCodec.decode(OutcomeCodec.encode("round-$id", outcome)))
            }
        }
        // A hand-built `glacier_vault` outcome with the preview grid as its only stage must also
        // come back unchanged from the codec.
        val noChests = Outcome("glacier_vault", 100, 0, listOf(SlotRegistry.preview("glacier_vault")), emptySet(), "Round", emptyList(), 0)
        assertEquals("round" to noChests, OutcomeCodec.decode(OutcomeCodec.encode("round", noChests)))
    }
}
