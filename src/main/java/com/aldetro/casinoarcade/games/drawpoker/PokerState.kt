/*
 * Holds a draw poker round's shoe, draw position, hand and result; bet is coinValue times coins,
 * so 20 times 5 gives 100.
 */
package com.aldetro.casinoarcade.games.drawpoker

import com.aldetro.casinoarcade.games.common.cards.PlayingCard

data class PokerState(
    val shoe: List<PlayingCard>, val drawIndex: Int, val hand: List<PlayingCard>,
    val coinValue: Long, val coins: Int, val phase: String, val rank: String, val returned: Long,
) { val bet: Long get() = coinValue * coins }
