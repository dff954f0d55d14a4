/*
 * Runs one roulette round: it draws a result, totals the stakes of a list of wagers, and sums what
 * each wager returns by calling EuropeanRouletteMath. An empty list gives zero for both sums.
 */
package com.aldetro.casinoarcade.games.roulette

import com.aldetro.casinoarcade.core.random.RandomSource

object RouletteEngine {
    const val ID = "golden_roulette"

    val chipValues = longArrayOf(10, 50, 100, 500, 1_000)

    fun spin(random: RandomSource): Int = random.nextInt(37)

    fun stake(wagers: List<RouletteWager>): Long = wagers.sumOf { it.stake }

    fun creditsReturned(wagers: List<RouletteWager>, result: Int): Long {
        return wagers.sumOf { wager ->
            EuropeanRouletteMath.creditsReturned(wager.type, wager.selector, wager.stake, result)
        }
    }
}
