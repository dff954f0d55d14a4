package com.aldetro.casinoarcade.games.common

/** One paying line. */
data class LineHit(
    val lineIndex: Int,
    val symbol: String,   // resolved symbol (the wild only if no other symbol was matched)
    val count: Int,       // number of leading reels matched
    val amount: Long,     // multiplier * lineBet
    val cells: List<Cell>,
)
