/*
 * Runs one paid spin of a 5-reel, 20-line game plus any bonus spins it triggers, and returns the
 * whole round as one Outcome. spin calls resolve for the base spin and once per bonus spin, adds
 * up each result's wins, and asks stagesFor to turn each result into display stages. resolve
 * expands phoenix reels, scores lines on the expanded reels and counts scatters on the drawn
 * reels.
 */
package com.aldetro.casinoarcade.games.obsidianphoenix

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

/** Obsidian Phoenix: 5×3 20-line bonus slot with retrigger rounds and expanding phoenix wilds. */
object ObsidianPhoenixEngine {
    const val ID = "obsidian_phoenix"
    const val LINES = 20
    val bets = longArrayOf(20, 40, 100, 200, 500, 1000, 2000)
    private val pay = mapOf("obsidian" to intArrayOf(0,0,0,2,6,16),"obsidian_feather" to intArrayOf(0,0,0,3,8,24),"ember_mask" to intArrayOf(0,0,0,4,12,36),"sunstone" to intArrayOf(0,0,0,6,18,50),"volcanic_crystal" to intArrayOf(0,0,0,8,24,70),"gold_amulet" to intArrayOf(0,0,0,12,40,120),"phoenix_mark" to intArrayOf(0,0,0,25,80,300))
    private val strips = (0..4).map { i -> ReelWindow.reel(listOf("obsidian" to 6,"obsidian_feather" to 5,"ember_mask" to 4,"sunstone" to 3,"volcanic_crystal" to 3,"gold_amulet" to 2,"phoenix_mark" to 2,"scatter_ash" to 1), i * 3 + 2) }

    fun spin(bet: Long, random: RandomSource): Outcome {
        // The stake must split evenly across the 20 lines, so resolve's bet / LINES has no
        // remainder. For example, a bet of 100 gives 5 per line.
        require(bet > 0 && bet % LINES == 0L)
        val first = resolve(bet, random, false)
        val stages = mutableListOf<Stage>(); stages += stagesFor(first,false,0)
        // Three or more scatters on the base spin award 8 bonus spins. Otherwise spins stays 0 and
        // the loop is skipped.
        var total = first.lineWin + first.scatterWin; var spins = if (first.scatters >= 3) 8 else 0
        var completed = 0; val flags = mutableSetOf<String>()
        while (completed < spins && completed < 20) {
            val r = resolve(bet, random, true); completed++; total += r.lineWin + r.scatterWin; stages += stagesFor(r,true,completed)
            // Each retrigger adds 5 spins up to 20, so 8 becomes 13, then 18, then 20. The loop's
            // completed < 20 bound also stops at that cap.
            if (r.scatters >= 3 && spins < 20) { spins = (spins + 5).coerceAtMost(20) }
        }
        if (spins > 0) flags += "PHOENIX_BONUS"
        return Outcome(ID, bet, total, stages, flags.withFlag(total, bet), if (spins > 0) "Phoenix bonus included" else "Base spin")
    }
    private data class Resolved(val base: List<List<String>>, val paid: List<List<String>>, val lineWin: Long, val scatterWin: Long, val scatters: Int, val expanded: Boolean, val highlights: List<Cell>)
    private fun resolve(bet: Long, random: RandomSource, bonus: Boolean): Resolved {
        val base = strips.map { ReelWindow.take(it, random.nextInt(it.size), 3) }
        // A phoenix on a reel turns every non-scatter symbol of that reel into a phoenix.
        val paidReels = base.map { if ("phoenix_mark" in it) it.map { s -> if (s == "scatter_ash") s else "phoenix_mark" } else it }
        /**
         * This is true only if some symbol changed, so a reel that holds only phoenixes and
         * scatters does not count as expanded.
         */
        val expanded = paidReels != base
        val mult = if (bonus) 3L else 1L
        val line = LineEvaluator.evaluate(paidReels, Paylines.TWENTY, "phoenix_mark", "scatter_ash", bet / LINES, pay)
        val linePaid = line.sumOf { it.amount } * mult
        val scatters = base.scatterCount("scatter_ash")
        /**
         * Scatter pay multiplies the whole bet, not the line bet. Three scatters on a bet of 100
         * pay 500, or 1500 in a bonus spin.
         */
        val scatterPaid = (when (scatters) { 3 -> bet * 5; 4 -> bet * 15; 5 -> bet * 40; else -> 0L }) * mult
        return Resolved(base, paidReels, linePaid, scatterPaid, scatters, expanded, line.flatMap { it.cells })
    }
    private fun stagesFor(r: Resolved, bonus: Boolean, number: Int): List<Stage> { val label = if (bonus) "Phoenix spin $number" else "Obsidian Phoenix"
        // Expansion outranks the bonus, so an expanded bonus spin is shown as EXPAND.
        val final = Stage(when { r.expanded -> StageKind.EXPAND; bonus -> StageKind.BONUS; else -> StageKind.SPIN }, label, r.paid, ReelWindow.blanks(r.paid), r.highlights, r.lineWin + r.scatterWin, if (bonus) "Line wins ×3" else "")
        // When reels expanded, the drawn reels come first as a zero-win stage, followed by the
        // paid result.
        return if (r.expanded) listOf(Stage(StageKind.SPIN,label,r.base,ReelWindow.blanks(r.base),emptyList(),0L,"Phoenix rises"), final) else listOf(final) }
    /**
     * These texts repeat the pay values and bonus rules by hand, so they must change along with
     * pay and spin.
     */
    fun paytableRows(): List<Pair<String,String>> = listOf("Obsidian" to "3×2, 4×6, 5×16","Feather" to "3×3, 4×8, 5×24","Mask" to "3×4, 4×12, 5×36","Sunstone" to "3×6, 4×18, 5×50","Volcanic crystal" to "3×8, 4×24, 5×70","Amulet" to "3×12, 4×40, 5×120","Phoenix" to "Wild. Expands to the reel, leaving scatters. 3×25, 4×80, 5×300","Scatter" to "3 ash symbols award 8 bonus spins. Retrigger +5, capped at 20. Bonus line and scatter wins ×3.")
}
