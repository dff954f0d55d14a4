package com.aldetro.casinoarcade.games.baccarat

import com.aldetro.casinoarcade.games.common.cards.BaccaratRules
import com.aldetro.casinoarcade.games.common.cards.PlayingCard

/**
 * Boreal Baccarat - Player / Banker / Tie with third-card rules.
 */
object BaccaratEngine {
    const val ID = "boreal_baccarat"
    val stakes = longArrayOf(50, 100, 200, 500, 1_000, 2_000)

    /** Deals from a pre-shuffled shoe. */
    fun deal(shoe: List<PlayingCard>): BaccaratResult {
        // Four opening cards plus up to two third cards.
        require(shoe.size >= 6)
        // cards dealt alternately: P, B, P, B, then third cards per rules
        val p = mutableListOf(shoe[0], shoe[2])
        val b = mutableListOf(shoe[1], shoe[3])
        var i = 4
        val pt = BaccaratRules.total(intArrayOf(p[0].rank, p[1].rank)); val bt = BaccaratRules.total(intArrayOf(b[0].rank, b[1].rank))
        // A natural on either hand stops all drawing.
        val natural = BaccaratRules.isNatural(pt) || BaccaratRules.isNatural(bt)
        var playerThird = 0
        if (!natural) {
            // The player draws before the banker because the banker's rule depends on the player's
            // third card. i advances so the banker takes the next card.
            if (BaccaratRules.playerDrawsThird(pt)) { p.add(shoe[i]); playerThird = BaccaratRules.pip(shoe[i].rank); i++ }
            // playerThird is also 0 when the player stood, so the hand size tells the rule whether
            // a card was drawn.
            if (BaccaratRules.bankerDrawsThird(bt, p.size == 3, playerThird)) { b.add(shoe[i]); i++ }
        }
        val finalP = BaccaratRules.total(p.map { it.rank }.toIntArray())
        val finalB = BaccaratRules.total(b.map { it.rank }.toIntArray())
        // Equal totals are a tie.
        val outcome = when { finalB > finalP -> "BANKER"; finalP > finalB -> "PLAYER"; else -> "TIE" }
        return BaccaratResult(p, b, outcome, finalP, finalB, natural)
    }

    /** Credits returned for a stake on [side] given the [outcome]. */
    fun creditsReturned(side: String, stake: Long, outcome: String) = BaccaratRules.creditsReturned(side, stake, outcome)
}
