/*
 * Holds one roulette wager: its type, its selector and the credits staked.
 */
package com.aldetro.casinoarcade.games.roulette

data class RouletteWager(val type: String, val selector: Int, val stake: Long)
