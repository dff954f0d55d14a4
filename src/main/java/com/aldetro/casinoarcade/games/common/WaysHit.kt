/*
 * Carries one ways-style win: its symbol, reel count, way count, matched cells and amount.
 */
package com.aldetro.casinoarcade.games.common

data class WaysHit(val symbol: String, val reels: Int, val ways: Int, val cells: List<Cell>, val amount: Long)
