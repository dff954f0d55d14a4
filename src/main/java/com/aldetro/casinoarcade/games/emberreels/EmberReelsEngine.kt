/*
 * Plays one spin of a five-reel, twenty-line slot. It checks the bet, takes a three-row window
 * from each reel strip at a random offset, and pays lines through LineEvaluator, passing
 * wild_ember as the wild and scatter_star as the scatter. It then adds a scatter award counted
 * over the whole window. Line cells and paying scatter cells are merged into a single highlighted
 * SPIN stage. The pay map is read both by spin and by paytableRows.
 */
package com.aldetro.casinoarcade.games.emberreels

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

object EmberReelsEngine {
    const val ID = "ember_reels"
    const val LINES = 20

    /**
     * Every listed bet is a multiple of LINES, so each one passes the check in spin; 100 gives a
     * stake of 5 per line.
     */
    val bets = longArrayOf(20L, 40L, 100L, 200L, 500L, 1_000L, 2_000L)

    /**
     * Each array is indexed by match count, as paytableRows reads slots 3 to 5; slots 0 to 2 are
     * zero, so only three, four or five of a kind pay.
     */
    private val pay = mapOf(
        "bronze_coin" to intArrayOf(0, 0, 0, 2, 5, 15),
        "sapphire_shield" to intArrayOf(0, 0, 0, 2, 8, 20),
        "golden_key" to intArrayOf(0, 0, 0, 3, 10, 30),
        "amethyst" to intArrayOf(0, 0, 0, 5, 15, 50),
        "ruby" to intArrayOf(0, 0, 0, 8, 25, 80),
        "emerald_gem" to intArrayOf(0, 0, 0, 10, 40, 120),
        "flame_crystal" to intArrayOf(0, 0, 0, 15, 60, 200),
        "golden_compass" to intArrayOf(0, 0, 0, 25, 100, 400),
        "wild_ember" to intArrayOf(0, 0, 0, 40, 150, 600),
    )

    /**
     * All five reels share one symbol list whose numbers add up to 32; only the second argument
     * differs per reel, giving 1, 6, 11, 16 and 21.
     */
    private val strips = List(5) { reel ->
        ReelWindow.reel(
            listOf(
                "bronze_coin" to 6,
                "sapphire_shield" to 5,
                "golden_key" to 4,
                "amethyst" to 4,
                "ruby" to 3,
                "emerald_gem" to 3,
                "flame_crystal" to 2,
                "golden_compass" to 2,
                "wild_ember" to 2,
                "scatter_star" to 1,
            ),
            reel * 5 + 1,
        )
    }

    fun spin(bet: Long, random: RandomSource): Outcome {
        // A bet of 30 fails because 30 % 20 is 10, which keeps the division below exact.
        require(bet > 0L && bet % LINES == 0L) { "Bet must be a positive multiple of $LINES" }
        val stake = bet / LINES
        // nextInt(strip.size) picks a start position on each strip, so the grid is five columns of
        // three symbols.
        val reels = strips.map { strip -> ReelWindow.take(strip, random.nextInt(strip.size), 3) }
        val hits = LineEvaluator.evaluate(
            columns = reels,
            lines = Paylines.TWENTY,
            wild = "wild_ember",
            scatter = "scatter_star",
            lineBet = stake,
            pay = pay,
        )
        // Stars are counted anywhere in the window, not along lines, and the award multiplies the
        // whole bet: a bet of 100 with four stars adds 1,500.
        val scatterCount = reels.scatterCount("scatter_star")
        val scatterPay = when (scatterCount) {
            3 -> bet * 5
            4 -> bet * 15
            5 -> bet * 50
            else -> 0L
        }
        val lineTotal = hits.sumOf(LineHit::amount)
        val roundTotal = lineTotal + scatterPay
        // The list is mutable so that star cells can be appended. A cell on several winning lines
        // repeats here until distinct() removes the copies in the stage.
        val winningCells = hits.flatMap(LineHit::cells).toMutableList()
        if (scatterPay > 0L) {
            reels.forEachIndexed { reel, symbols ->
                symbols.forEachIndexed { row, symbol -> if (symbol == "scatter_star") winningCells += Cell(reel, row) }
            }
        }
        val stage = Stage(
            kind = StageKind.SPIN,
            title = "Ember Reels",
            columns = reels,
            badges = ReelWindow.blanks(reels),
            highlights = winningCells.distinct(),
            winAmount = roundTotal,
            note = if (scatterPay > 0L) "Scatter x$scatterCount" else "",
        )
        return Outcome(
            gameId = ID,
            bet = bet,
            totalWin = roundTotal,
            stages = listOf(stage),
            flags = emptySet<String>().withFlag(roundTotal, bet),
            summary = "Lines $lineTotal · Scatter $scatterPay",
        )
    }

    /**
     * Line rows are built from pay, so a payout change there shows up here; the scatter row is
     * fixed text that must match the when in spin.
     */
    fun paytableRows(): List<Pair<String, String>> = listOf(
        "bronze_coin" to "Bronze Coin",
        "sapphire_shield" to "Sapphire Shield",
        "golden_key" to "Golden Key",
        "amethyst" to "Amethyst",
        "ruby" to "Ruby",
        "emerald_gem" to "Emerald",
        "flame_crystal" to "Flame Crystal",
        "golden_compass" to "Golden Compass",
        "wild_ember" to "Wild",
    ).map { (symbol, name) ->
        val value = pay.getValue(symbol)
        name to "3×${value[3]}  4×${value[4]}  5×${value[5]} line bet"
    } + ("Scatter Star" to "3 = 5× bet, 4 = 15× bet, 5 = 50× bet")
}
