/*
 * Defines fixed payline tables for five-reel grids: each IntArray gives, for reels 0 to 4 in
 * order, the row a line reads on that reel. TWENTY holds 20 lines over rows 0 to 2, so it needs a
 * grid at least three rows tall; FROSTFIRE holds 25 lines over rows 0 to 3.
 */
package com.aldetro.casinoarcade.games.common

/** 5-reel payline tables (each entry = row index per reel). */
object Paylines {

    /**
     * Example: the entry 0, 1, 2, 1, 0 reads row 0 on reel 0, row 1 on reel 1, row 2 on reel 2,
     * then steps back to row 0 on reel 4.
     */
    val TWENTY: List<IntArray> = listOf(
        intArrayOf(1, 1, 1, 1, 1),
        intArrayOf(0, 0, 0, 0, 0),
        intArrayOf(2, 2, 2, 2, 2),
        intArrayOf(0, 1, 2, 1, 0),
        intArrayOf(2, 1, 0, 1, 2),
        intArrayOf(0, 0, 1, 0, 0),
        intArrayOf(2, 2, 1, 2, 2),
        intArrayOf(1, 0, 0, 0, 1),
        intArrayOf(1, 2, 2, 2, 1),
        intArrayOf(0, 1, 1, 1, 0),
        intArrayOf(2, 1, 1, 1, 2),
        intArrayOf(1, 0, 1, 0, 1),
        intArrayOf(1, 2, 1, 2, 1),
        intArrayOf(0, 1, 0, 1, 0),
        intArrayOf(2, 1, 2, 1, 2),
        intArrayOf(1, 1, 0, 1, 1),
        intArrayOf(1, 1, 2, 1, 1),
        intArrayOf(0, 2, 1, 2, 0),
        intArrayOf(2, 0, 1, 0, 2),
        intArrayOf(1, 0, 2, 0, 1),
    )

    /** 25 paylines for a 4-row grid. */
    val FROSTFIRE: List<IntArray> = listOf(
        intArrayOf(0, 0, 0, 0, 0),
        intArrayOf(1, 1, 1, 1, 1),
        intArrayOf(2, 2, 2, 2, 2),
        intArrayOf(3, 3, 3, 3, 3),
        intArrayOf(0, 1, 2, 1, 0),
        intArrayOf(3, 2, 1, 2, 3),
        intArrayOf(1, 0, 0, 0, 1),
        intArrayOf(2, 3, 3, 3, 2),
        intArrayOf(0, 0, 1, 2, 3),
        intArrayOf(3, 3, 2, 1, 0),
        intArrayOf(1, 2, 3, 2, 1),
        intArrayOf(2, 1, 0, 1, 2),
        intArrayOf(0, 1, 1, 1, 0),
        intArrayOf(3, 2, 2, 2, 3),
        intArrayOf(1, 1, 0, 1, 1),
        intArrayOf(2, 2, 3, 2, 2),
        intArrayOf(0, 1, 0, 1, 0),
        intArrayOf(3, 2, 3, 2, 3),
        intArrayOf(1, 2, 1, 2, 1),
        intArrayOf(2, 1, 2, 1, 2),
        intArrayOf(0, 0, 2, 0, 0),
        intArrayOf(3, 3, 1, 3, 3),
        intArrayOf(1, 0, 2, 0, 1),
        intArrayOf(2, 3, 1, 3, 2),
        intArrayOf(0, 2, 3, 2, 0),
    )
}
