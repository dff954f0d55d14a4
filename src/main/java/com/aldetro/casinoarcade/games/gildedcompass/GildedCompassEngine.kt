/*
 * Spins a 5x3 slot on 20 paylines, where two or more golden_compass symbols anywhere in the drawn
 * window trigger a swap of two distinct random cells before anything is paid. spin draws one
 * window per reel strip and sends it through swapRandom when triggered. It then evaluates lines
 * and scatters only on the resulting grid. When the swap actually alters the grid, the outcome
 * carries an unpaid initial stage followed by the paid shifted stage; otherwise it has one paid
 * spin stage.
 */
package com.aldetro.casinoarcade.games.gildedcompass

import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.games.common.Cell
import com.aldetro.casinoarcade.games.common.LineEvaluator
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.Paylines
import com.aldetro.casinoarcade.games.common.ReelWindow
import com.aldetro.casinoarcade.games.common.Stage
import com.aldetro.casinoarcade.games.common.StageKind
import com.aldetro.casinoarcade.games.common.scatterCount
import com.aldetro.casinoarcade.games.common.withFlag

/** 5x3, 20 lines. Compass Shift: two or more golden compasses swap two random cells. */
object GildedCompassEngine {
    const val ID = "gilded_compass"
    const val LINES = 20
    val bets = longArrayOf(20, 40, 100, 200, 500, 1000, 2000)

    /**
     * Indices 3, 4 and 5 hold the 3-, 4- and 5-of-a-kind multipliers shown in paytableRows; lower
     * counts hold zero.
     */
    private val pay = mapOf(
        "rope_knot"    to intArrayOf(0,0,0,2,6,16),
        "gold_anchor"  to intArrayOf(0,0,0,3,8,22),
        "star_nav"     to intArrayOf(0,0,0,5,14,40),
        "map_rose"     to intArrayOf(0,0,0,8,24,70),
        "sextant"      to intArrayOf(0,0,0,12,40,110),
        "golden_compass" to intArrayOf(0,0,0,18,60,180),
        "wild_compass" to intArrayOf(0,0,0,30,100,300),
    )
    /**
     * Every reel uses the same weights, with phases 1, 7, 13, 19 and 25 for reels 0 to 4.
     */
    private val strips = List(5) { i ->
        ReelWindow.reel(listOf(
            "rope_knot" to 5, "gold_anchor" to 4, "star_nav" to 4, "map_rose" to 3, "sextant" to 3,
            "golden_compass" to 3, "wild_compass" to 2, "scatter_compass" to 1,
        ), phase = i * 6 + 1)
    }

    fun spin(bet: Long, random: RandomSource): Outcome {
        require(bet > 0 && bet % LINES == 0L)
        // The bet must split evenly across the 20 lines, so a bet of 100 gives a stake of 5 per
        // line.
        val stake = bet / LINES
        val initial = strips.map { s -> ReelWindow.take(s, random.nextInt(s.size), 3) }
        val compassCount = initial.sumOf { col -> col.count { it == "golden_compass" } }
        // swapRandom makes two more random draws, and only when the shift triggers, so the draw
        // sequence depends on the initial grid.
        val shifted = if (compassCount >= 2) swapRandom(initial, random) else initial
        val lineWins = LineEvaluator.evaluate(shifted, Paylines.TWENTY, "wild_compass", "scatter_compass", stake, pay)
        // Scatter pays on the whole bet rather than the line stake, so a bet of 100 with 4
        // scatters adds 2000.
        val scatter = when (shifted.scatterCount("scatter_compass")) { 3 -> 5*bet; 4 -> 20*bet; 5 -> 50*bet; else -> 0L }
        val credit = lineWins.sumOf { it.amount } + scatter
        // This compares contents, so swapping two identical symbols leaves changed false, giving a
        // single stage and no COMPASS_SHIFT flag.
        val changed = shifted != initial
        val initialStage = Stage(StageKind.SPIN, "Gilded Compass", initial, ReelWindow.blanks(initial), emptyList(), 0, "Compass Shift armed")
        val shiftedStage = Stage(StageKind.SHIFT, "Compass Shift", shifted, ReelWindow.blanks(shifted), lineWins.flatMap { it.cells }, credit, "Positions exchanged")
        return Outcome(ID, bet, credit, if (changed) listOf(initialStage, shiftedStage) else listOf(Stage(StageKind.SPIN, "Gilded Compass", initial, ReelWindow.blanks(initial), lineWins.flatMap{it.cells}, credit, "")),
            (if (changed) setOf("COMPASS_SHIFT") else emptySet()).withFlag(credit, bet), summary = "Lines ${lineWins.sumOf { it.amount }} · Scatter $scatter")
    }

    private fun swapRandom(columns: List<List<String>>, random: RandomSource): List<List<String>> {
        // This flattens the grid into reel-major cells, so a 5x3 window gives 15 positions.
        val cells = columns.flatMapIndexed { reel, col -> col.indices.map { Cell(reel, it) } }
        val firstIndex = random.nextInt(cells.size)
        val pick = random.nextInt(cells.size - 1)
        // Skip over the first pick so the two cells are always distinct
        val secondIndex = if (pick >= firstIndex) pick + 1 else pick
        val first = cells[firstIndex]
        val second = cells[secondIndex]
        val result = ReelWindow.copyColumns(columns)
        val temp = result[first.reel][first.row]
        result[first.reel][first.row] = result[second.reel][second.row]
        result[second.reel][second.row] = temp
        // Each mutated column is returned as a read-only list.
        return result.map { it.toList() }
    }
    fun paytableRows(): List<Pair<String,String>> = listOf(
        "Rope knot" to "3×2, 4×6, 5×16", "Anchor" to "3×3, 4×8, 5×22", "Star" to "3×5, 4×14, 5×40",
        "Map rose" to "3×8, 4×24, 5×70", "Sextant" to "3×12, 4×40, 5×110",
        "Compass" to "3×18, 4×60, 5×180. Two or more compasses shift two random symbols.", "Wild" to "3×30, 4×100, 5×300",
        "Payout" to "Only the grid after Compass Shift is paid.",
    )
}
