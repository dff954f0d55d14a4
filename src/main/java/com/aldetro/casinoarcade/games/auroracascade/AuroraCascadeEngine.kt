/*
 * Plays one spin of a six-column cascading slot. It draws column heights of 2..6 and fills them
 * with random symbols, then asks WaysEvaluator for hits each round. Every winning round is
 * recorded as a Stage, and dropAndFill replaces the hit cells from the top. The cascade count
 * picks an ever-higher multiplier. The loop stops on the first round without hits or after twelve
 * rounds, and the summed win becomes the Outcome.
 */
package com.aldetro.casinoarcade.games.auroracascade

import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.games.common.Cell
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.ReelWindow
import com.aldetro.casinoarcade.games.common.Stage
import com.aldetro.casinoarcade.games.common.StageKind
import com.aldetro.casinoarcade.games.common.WaysEvaluator
import com.aldetro.casinoarcade.games.common.withFlag

/**
 * Aurora Cascade - ways-to-win slot with cascades.
 *
 * Each cascade step raises the multiplier.
 */
object AuroraCascadeEngine {
    const val ID = "aurora_cascade"
    val bets = longArrayOf(20, 40, 100, 200, 500, 1_000, 2_000)
    private val symbols = listOf("aurora_ice", "aurora_emerald", "aurora_cyan", "aurora_violet", "aurora_rose", "aurora_gold")
    /**
     * Each array holds pays for 3, 4, 5 and 6 matching reels, read by basePay.
     */
    private val pay = mapOf(
        "aurora_ice" to longArrayOf(3, 8, 18, 40),
        "aurora_emerald" to longArrayOf(4, 10, 24, 50),
        "aurora_cyan" to longArrayOf(5, 12, 30, 60),
        "aurora_violet" to longArrayOf(6, 16, 40, 80),
        "aurora_rose" to longArrayOf(8, 20, 50, 100),
        "aurora_gold" to longArrayOf(10, 25, 60, 150),
    )
    /**
     * Indexed by the number of cascades so far; the first round uses ×1.
     */
    private val cascadeMultiplier = intArrayOf(1, 2, 3, 5, 8, 10, 12, 15)

    fun spin(bet: Long, random: RandomSource): Outcome {
        // Bets must be positive multiples of 20 so that unit is whole, e.g. a bet of 100 gives
        // unit 5.
        require(bet > 0 && bet % 20L == 0L)
        val unit = bet / 20
        // 6 columns, random heights 2..6 -> variable ways
        val heights = List(6) { 2 + random.nextInt(5) }
        var columns: List<List<String>> = heights.map { h -> MutableList(h) { symbols[random.nextInt(symbols.size)] } }
        // Ways is the product of the heights, e.g. 2,3,4,5,6,2 gives 1440. It is computed once
        // because dropAndFill keeps every column's height.
        var ways = 1; for (h in heights) ways *= h
        val stages = mutableListOf<Stage>()
        var cascade = 0
        var total = 0L
        for (round in 0 until 12) {
            // Clamping holds the eighth and later cascades at ×15.
            val mult = cascadeMultiplier[cascade.coerceAtMost(cascadeMultiplier.lastIndex)]
            val hits = WaysEvaluator.evaluate(columns, symbols, null, ::basePay, unit, mult)
            if (hits.isNotEmpty()) {
                val step = hits.sumOf { it.amount }
                total += step
                // The first winning round is labelled SPIN and later ones CASCADE.
                stages += stage(if (cascade == 0) StageKind.SPIN else StageKind.CASCADE, columns,
                    hits.flatMap { it.cells }, step, "Cascade ${cascade + 1} · ×$mult · Ways $ways")
                // The set merges cells shared by several hits so each is removed once.
                val remove = hits.flatMap { it.cells }.toSet()
                columns = dropAndFill(columns, remove, random)
                cascade++
            } else {
                // A losing first round still records one SPIN stage, so stages is never empty.
                if (stages.isEmpty()) stages += stage(StageKind.SPIN, columns, emptyList(), 0, "Ways $ways")
                break
            }
        }
        val tags = (if (cascade > 0) setOf("CASCADE") else emptySet()).withFlag(total, bet)
        return Outcome(ID, bet, total, stages, tags, "Ways $ways · Cascades $cascade")
    }

    /**
     * Reel counts 3..6 map to indices 0..3, e.g. gold on 5 reels pays 60. Other counts or unknown
     * symbols pay 0.
     */
    private fun basePay(symbol: String, reels: Int): Long {
        val t = pay[symbol] ?: return 0
        val i = reels - 3
        return if (i in t.indices) t[i] else 0
    }

    private fun dropAndFill(columns: List<List<String>>, remove: Set<Cell>, random: RandomSource): List<List<String>> =
        columns.mapIndexed { col, cells ->
            val kept = cells.filterIndexed { row, _ -> Cell(col, row) !in remove }
            val need = cells.size - kept.size
            val fresh = List(need) { symbols[random.nextInt(symbols.size)] }
            // Fresh symbols go first, so surviving cells shift to higher row indices.
            fresh + kept  // new symbols drop in from the top
        }

    private fun stage(kind: StageKind, columns: List<List<String>>, win: List<Cell>, amt: Long, note: String) =
        Stage(kind, "Aurora Cascade", columns, ReelWindow.blanks(columns), win.distinct(), amt, note)

    fun paytableRows() = listOf(
        "Aurora Ice" to "3-6 reels: 3 / 8 / 18 / 40",
        "Aurora Emerald" to "3-6 reels: 4 / 10 / 24 / 50",
        "Aurora Cyan" to "3-6 reels: 5 / 12 / 30 / 60",
        "Aurora Violet" to "3-6 reels: 6 / 16 / 40 / 80",
        "Aurora Rose" to "3-6 reels: 8 / 20 / 50 / 100",
        "Aurora Gold" to "3-6 reels: 10 / 25 / 60 / 150",
        "Ways" to "Pay × ways × (bet / 20) × cascade multiplier",
        "Cascades" to "Multipliers 1, 2, 3, 5, 8, 10, 12, 15",
    )
}
