/*
 * Scores blackjack hands, counting aces as 11 and tens and face cards as 10, then dropping aces to
 * 1 one at a time while the hand is over 21.
 */
package com.aldetro.casinoarcade.games.common.cards

object BlackjackMath {
    /**
     * Example: A, A, 9 sums to 31, and one ace drops to 1, giving 21.
     */
    fun value(cards: List<PlayingCard>): Int {
        var total = 0; var aces = 0
        for (card in cards) when {
            card.rank == 1 -> { aces++; total += 11 }
            card.rank >= 10 -> total += 10
            else -> total += card.rank
        }
        // Count aces as 1 instead of 11 while the hand would bust
        while (total > 21 && aces > 0) { total -= 10; aces-- }
        return total
    }

    /**
     * A hand is soft when an ace still counts as 11 after reduction: A, 6 is a soft 17, but A, 6,
     * 10 reduces to a hard 17.
     */
    fun isSoft(cards: List<PlayingCard>): Boolean {
        var total = 0; var aces = 0
        for (card in cards) {
            total += when {
                card.rank == 1 -> { aces++; 11 }
                card.rank >= 10 -> 10
                else -> card.rank
            }
        }
        var reduced = total
        while (reduced > 21 && aces > 0) { reduced -= 10; aces-- }
        return aces > 0 && reduced <= 21
    }
}
