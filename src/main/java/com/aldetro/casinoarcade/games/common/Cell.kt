package com.aldetro.casinoarcade.games.common

/** One position on the grid. */
data class Cell(val reel: Int, val row: Int)
