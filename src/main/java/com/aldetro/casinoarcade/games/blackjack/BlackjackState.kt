/*
 * Holds one round's full state: the shoe and draw position, player hands with matching bets, the
 * active hand, the dealer's cards, the phase and the note.
 */
package com.aldetro.casinoarcade.games.blackjack

import com.aldetro.casinoarcade.games.common.cards.PlayingCard

data class BlackjackState(
    val shoe: List<PlayingCard>, val drawIndex: Int, val hands: List<List<PlayingCard>>,
    val bets: List<Long>, val active: Int, val dealer: List<PlayingCard>, val phase: String,
    val acesWereSplit: Boolean, val note: String,
) {
    /**
     * Stakes of all hands, so a double or a split raises it.
     */
    val totalRisk get() = bets.sum()
}
