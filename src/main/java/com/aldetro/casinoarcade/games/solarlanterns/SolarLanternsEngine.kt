/*
 * Plays one Solar Lanterns spin. Five reels are cut from weighted strips and checked on twenty
 * paylines. Each lantern gets a credit value when it lands. Three or more lanterns start Hold &
 * Respin: lanterns stay locked while every other cell is redrawn from a fixed bag, and the value
 * of every lantern is paid at the end, with a bonus if all 15 cells fill. The line win, the
 * lantern win and the grid bonus are added into the Outcome, with one Stage per base spin and per
 * respin.
 */
package com.aldetro.casinoarcade.games.solarlanterns

import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.games.common.Cell
import com.aldetro.casinoarcade.games.common.LineEvaluator
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.Paylines
import com.aldetro.casinoarcade.games.common.ReelWindow
import com.aldetro.casinoarcade.games.common.Stage
import com.aldetro.casinoarcade.games.common.StageKind
import com.aldetro.casinoarcade.games.common.withFlag

object SolarLanternsEngine {
    const val ID = "solar_lanterns"
    const val LINES = 20
    val bets = longArrayOf(20, 40, 100, 200, 500, 1_000, 2_000)
    /**
     * A lantern value is one of these steps times the line unit, e.g. bet 100 (unit 5) gives 10 to
     * 100.
     */
    private val prizeSteps = intArrayOf(2, 5, 8, 10, 20)
    /**
     * Each array is indexed by match count, so only runs of 3, 4 or 5 pay.
     */
    private val pay = mapOf(
        "sand_rune" to intArrayOf(0, 0, 0, 2, 6, 16),
        "temple_key" to intArrayOf(0, 0, 0, 3, 10, 28),
        "gold_arch" to intArrayOf(0, 0, 0, 6, 18, 50),
        "sun_disk" to intArrayOf(0, 0, 0, 10, 36, 100),
        "wild_solar" to intArrayOf(0, 0, 0, 20, 70, 220),
    )
    /**
     * The bag has sixteen entries, three of them lanterns, so each redrawn cell becomes a lantern
     * with chance 3/16.
     */
    private val bag = listOf("sand_rune", "sand_rune", "sand_rune", "sand_rune", "temple_key", "temple_key", "temple_key", "gold_arch", "gold_arch", "sun_disk", "sun_disk", "wild_solar", "solar_lantern", "solar_lantern", "solar_lantern", "scatter_solar")
    /**
     * All five reels use the same weights and differ only in the second argument, which is 0, 3,
     * 6, 9 or 12.
     */
    private val strips = List(5) { reelIndex ->
        ReelWindow.reel(
            listOf(
                "sand_rune" to 5,
                "temple_key" to 4,
                "gold_arch" to 3,
                "sun_disk" to 2,
                "wild_solar" to 2,
                "solar_lantern" to 4,
                "scatter_solar" to 1,
            ),
            reelIndex * 3,
        )
    }

    fun paytableRows(): List<Pair<String, String>> = listOf(
        "Sand rune" to "3×2, 4×6, 5×16",
        "Temple key" to "3×3, 4×10, 5×28",
        "Gold arch" to "3×6, 4×18, 5×50",
        "Sun disk" to "3×10, 4×36, 5×100",
        "Wild" to "3×20, 4×70, 5×220",
        "Lantern" to "Values pay only when 3 or more lanterns start Hold & Respin.",
        "Hold & Respin" to "Locked lanterns stay. 3 respins. Each new lantern resets the counter to 3.",
        "Full grid" to "15 lanterns add 50× the total bet.",
    )

    fun spin(bet: Long, random: RandomSource): Outcome {
        // The bet must split evenly over the 20 lines, e.g. bet 40 gives unit 2.
        require(bet > 0 && bet % LINES == 0L)
        val unit = bet / LINES
        // Each reel keeps three symbols from a random start on its strip and stays mutable, so
        // respins can overwrite cells in place.
        val reels = strips.map { strip -> ReelWindow.take(strip, random.nextInt(strip.size), 3).toMutableList() }
        // Base-spin lanterns get values now but are paid only if the hold starts.
        val values = reels.map { column -> column.map { symbol -> if (symbol == "solar_lantern") prize(random, unit) else 0L }.toMutableList() }
        // The evaluator receives read-only copies of the reels.
        val line = LineEvaluator.evaluate(reels.map(List<String>::toList), Paylines.TWENTY, "wild_solar", "scatter_solar", unit, pay)
        val base = line.sumOf { it.amount }
        val stages = arrayListOf<Stage>()
        stages += capture(reels, values, StageKind.SPIN, base, line.flatMap { it.cells }, "Base spin")
        var lanternWin = 0L
        var grid = 0L
        val held = countLanterns(reels) >= 3
        if (held) {
            var respins = 3
            var guard = 0
            // The loop stops when respins run out, when all 15 cells are lanterns, or after 30
            // rounds.
            while (respins > 0 && countLanterns(reels) < 15 && guard < 30) {
                guard++
                respins--
                var added = false
                reels.indices.forEach { x ->
                    reels[x].indices.forEach { y ->
                        if (reels[x][y] != "solar_lantern") {
                            // Only cells that are not lanterns are redrawn; locked lanterns keep
                            // their symbol and value.
                            val symbol = bag[random.nextInt(bag.size)]
                            reels[x][y] = symbol
                            if (symbol == "solar_lantern") {
                                values[x][y] = prize(random, unit)
                                added = true
                            } else values[x][y] = 0
                        }
                    }
                }
                // Any new lantern sets the counter back to 3. Otherwise it has already dropped by
                // one, e.g. 3, 2, 1, 0 over three empty rounds.
                if (added) respins = 3
                stages += capture(reels, values, StageKind.RESPIN, 0, emptyList(), "Respins left $respins")
            }
            // This adds the value of every locked lantern, including those from the base spin.
            lanternWin = values.sumOf { it.sum() }
            // The grid bonus is based on the total bet, not the line unit, e.g. bet 100 adds
            // 5,000.
            if (countLanterns(reels) == 15) grid = 50L * bet
            // If at least one respin was recorded, the last RESPIN stage is replaced with the
            // payout. If the base spin already filled all 15 cells, the loop never ran, so a new
            // stage is added instead.
            if (stages.size > 1) {
                val last = stages.removeAt(stages.lastIndex)
                stages += last.copy(winAmount = lanternWin + grid, note = "Lanterns collected")
            } else stages += capture(reels, values, StageKind.RESPIN, lanternWin + grid, emptyList(), "Lanterns collected")
        }
        val total = base + lanternWin + grid
        val flags = mutableSetOf<String>()
        if (held) flags += "LANTERN_HOLD"
        return Outcome(ID, bet, total, stages, flags.withFlag(total, bet), "Lines $base · Lanterns $lanternWin · Grid $grid")
    }

    private fun prize(random: RandomSource, betUnit: Long) = prizeSteps[random.nextInt(prizeSteps.size)] * betUnit
    private fun countLanterns(symbols: List<List<String>>) = symbols.sumOf { column -> column.count { it == "solar_lantern" } }

    private fun capture(symbols: List<List<String>>, values: List<List<Long>>, kind: StageKind, win: Long, highlights: List<Cell>, note: String) =
        Stage(kind, "Solar Lanterns", symbols.map(List<String>::toList), values.map { row -> row.map { if (it > 0) it.toString() else "" } }, highlights, win, note)
}
