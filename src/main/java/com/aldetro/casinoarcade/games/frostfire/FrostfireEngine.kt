/*
 * Resolves a five-reel, twenty-five-line spin with a fusion step. spin takes a four-row window
 * from each strip and hands it to resolve, which can also be called directly with a prepared grid.
 * resolve turns neutral runes into fusion crystals on every line that holds both a frost and a
 * flame symbol, then pays lines and scatters on the resulting grid. When any cell fuses, the
 * Outcome carries two stages, the unfused spin and then the fused grid, plus a FUSION flag;
 * otherwise it carries one SPIN stage.
 */
package com.aldetro.casinoarcade.games.frostfire

import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.games.common.Cell
import com.aldetro.casinoarcade.games.common.LineEvaluator
import com.aldetro.casinoarcade.games.common.LineHit
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.Paylines
import com.aldetro.casinoarcade.games.common.ReelWindow
import com.aldetro.casinoarcade.games.common.Stage
import com.aldetro.casinoarcade.games.common.StageKind
import com.aldetro.casinoarcade.games.common.scatterCount
import com.aldetro.casinoarcade.games.common.withFlag

object FrostfireEngine {
    const val ID = "frostfire_fortune"
    const val LINES = 25

    val bets = longArrayOf(25L, 50L, 100L, 250L, 500L, 1_000L)
    /**
     * wild_frost and fusion_crystal belong to neither set, so neither can trigger a fusion.
     */
    private val frost = setOf("frost_crystal", "ice_rune", "snow_shield")
    private val flame = setOf("flame_crystal", "ember_rune", "fire_shield")
    /**
     * Only these two runes are converted. fusion_crystal is not on the strips, so it arises only
     * from the conversion in resolve.
     */
    private val neutral = setOf("gold_rune", "bronze_rune")
    private val pay = mapOf(
        "bronze_rune" to intArrayOf(0, 0, 0, 2, 5, 12),
        "gold_rune" to intArrayOf(0, 0, 0, 3, 8, 20),
        "snow_shield" to intArrayOf(0, 0, 0, 4, 12, 30),
        "fire_shield" to intArrayOf(0, 0, 0, 4, 12, 30),
        "ice_rune" to intArrayOf(0, 0, 0, 6, 18, 50),
        "ember_rune" to intArrayOf(0, 0, 0, 6, 18, 50),
        "frost_crystal" to intArrayOf(0, 0, 0, 10, 40, 120),
        "flame_crystal" to intArrayOf(0, 0, 0, 10, 40, 120),
        "fusion_crystal" to intArrayOf(0, 0, 0, 20, 80, 250),
        "wild_frost" to intArrayOf(0, 0, 0, 30, 100, 400),
    )
    /**
     * All reels share one symbol list whose numbers add up to 28; the second argument is 2, 6, 10,
     * 14 and 18 across the reels.
     */
    private val strips = List(5) { reel ->
        ReelWindow.reel(
            listOf(
                "bronze_rune" to 5,
                "gold_rune" to 4,
                "snow_shield" to 3,
                "fire_shield" to 3,
                "ice_rune" to 3,
                "ember_rune" to 3,
                "frost_crystal" to 2,
                "flame_crystal" to 2,
                "wild_frost" to 2,
                "scatter_frost" to 1,
            ),
            reel * 4 + 2,
        )
    }

    fun spin(bet: Long, random: RandomSource): Outcome {
        require(bet > 0L && bet % LINES == 0L)
        val initial = strips.map { strip -> ReelWindow.take(strip, random.nextInt(strip.size), 4) }
        return resolve(initial, bet)
    }

    fun resolve(initial: List<List<String>>, bet: Long): Outcome {
        // The bet is checked again here because resolve is public and need not be reached through
        // spin; a bet of 250 gives a stake of 10 per line.
        require(bet > 0L && bet % LINES == 0L)
        val stake = bet / LINES
        val fusionCells = mutableListOf<Cell>()
        // Conversions are written into columns, while the first stage of a fused round still shows
        // initial.
        val columns = ReelWindow.copyColumns(initial)
        // A line holding both a frost and a flame symbol turns its neutral symbols into fusion crystals.
        Paylines.FROSTFIRE.forEach { line ->
            val symbols = line.indices.map { reel -> columns[reel][line[reel]] }
            val hasFrost = symbols.any(frost::contains)
            val hasFlame = symbols.any(flame::contains)
            if (hasFrost && hasFlame) {
                for (reel in line.indices) {
                    val row = line[reel]
                    // A converted cell then holds fusion_crystal, which is not neutral, so a cell
                    // shared by two triggering lines enters fusionCells only once. Conversion
                    // never adds a frost or flame symbol, so the result does not depend on the
                    // order of the lines.
                    if (columns[reel][row] in neutral) {
                        columns[reel][row] = "fusion_crystal"
                        fusionCells += Cell(reel, row)
                    }
                }
            }
        }
        // With no fusion, the grid is paid exactly as dealt; otherwise the changed columns are
        // turned into plain lists for the evaluator and the stages.
        val fused = if (fusionCells.isEmpty()) initial else columns.map { reel -> reel.toList() }
        val hits = LineEvaluator.evaluate(
            columns = fused,
            lines = Paylines.FROSTFIRE,
            wild = "wild_frost",
            scatter = "scatter_frost",
            lineBet = stake,
            pay = pay,
        )
        // Scatters are never converted, so this count equals the count on the initial grid; three
        // scatters on a bet of 100 add 400.
        val scatter = fused.scatterCount("scatter_frost")
        val scatterPay = when (scatter) {
            3 -> bet * 4
            4 -> bet * 12
            5 -> bet * 40
            else -> 0L
        }
        val lineTotal = hits.sumOf(LineHit::amount)
        val roundTotal = lineTotal + scatterPay
        val winningCells = hits.flatMap(LineHit::cells)
        // In a fused round the first stage shows the original grid with no highlights and a win of
        // 0, so the whole payout appears only on the FUSION stage, which highlights winning cells
        // together with fused cells.
        val stages = if (fusionCells.isEmpty()) {
            listOf(
                Stage(StageKind.SPIN, "Frostfire Fortune", fused, ReelWindow.blanks(fused), winningCells, roundTotal, ""),
            )
        } else {
            listOf(
                Stage(
                    StageKind.SPIN,
                    "Frostfire Fortune",
                    initial,
                    ReelWindow.blanks(initial),
                    emptyList(),
                    0L,
                    "Frost and flame meet",
                ),
                Stage(
                    StageKind.FUSION,
                    "Frostfire Fusion",
                    fused,
                    ReelWindow.blanks(fused),
                    (winningCells + fusionCells).distinct(),
                    roundTotal,
                    "Neutrals forged into fusion crystals",
                ),
            )
        }
        return Outcome(
            gameId = ID,
            bet = bet,
            totalWin = roundTotal,
            stages = stages,
            flags = (if (fusionCells.isEmpty()) emptySet() else setOf("FUSION")).withFlag(roundTotal, bet),
            summary = "Lines $lineTotal · Scatter $scatterPay · Fusion ${fusionCells.size}",
        )
    }

    /**
     * These rows are fixed text rather than read from pay, so any change to payouts or scatter
     * multipliers has to be repeated here by hand.
     */
    fun paytableRows(): List<Pair<String, String>> = listOf(
        "Bronze / Gold runes" to "3×2-3, 4×5-8, 5×12-20 line bet",
        "Shields" to "3×4, 4×12, 5×30",
        "Ice and Ember runes" to "3×6, 4×18, 5×50",
        "Frost and Flame crystals" to "3×10, 4×40, 5×120",
        "Fusion crystal" to "3×20, 4×80, 5×250",
        "Wild" to "3×30, 4×100, 5×400. Substitutes except scatter.",
        "Fusion rule" to "A line with both a frost and a flame symbol turns neutral symbols on that line into fusion crystals. The grid is then paid once.",
        "Scatter" to "3 = 4× bet, 4 = 12× bet, 5 = 40× bet",
    )
}
