/*
 * Holds one dealt baccarat round: both hands, the outcome label, the final totals and the natural
 * flag.
 */
package com.aldetro.casinoarcade.games.baccarat

import com.aldetro.casinoarcade.games.common.cards.PlayingCard

data class BaccaratResult(
    val player: List<PlayingCard>,
    val banker: List<PlayingCard>,
    val outcome: String,        // PLAYER / BANKER / TIE
    val playerTotal: Int, val bankerTotal: Int, val natural: Boolean,
)
