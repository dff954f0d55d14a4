package com.aldetro.casinoarcade.games.common

/**
 * Line-pay evaluation: no randomness, integer math.
 *
 * Conventions:
 *  - LEFT-TO-RIGHT: a line starts at reel 0 and extends rightward; the count is the
 *    number of leading reels matched (no mid-line starts).
 *  - WILD: substitutes for any symbol when forming a line. If the line's matched part
 *    is all wilds, it pays as [wild] itself.
 *  - SCATTER: NEVER participates in lines (a scatter on reel 0 means no hit; elsewhere
 *    it stops the line).
 *  - Payout = multiplier * lineBet.
 */
object LineEvaluator {

    /**
     * @param columns visible grid, columns[reel][row]
     * @param lines   each line = row index per reel (index == reel)
     * @param wild    wild symbol id
     * @param scatter scatter symbol id (stops the line)
     * @param lineBet money bet per line
     * @param pay     symbol -> multipliers by match length (index = count)
     */
    fun evaluate(
        columns: List<List<String>>,
        lines: List<IntArray>,
        wild: String,
        scatter: String,
        lineBet: Long,
        pay: Map<String, IntArray>,
    ): List<LineHit> {
        val hits = mutableListOf<LineHit>()
        lines.forEachIndexed { lineIndex, line ->
            evaluateLine(columns, line, lineIndex, wild, scatter, lineBet, pay)?.let { hits.add(it) }
        }
        return hits
    }

    /** Paytable multiplier for [symbol] getting [count] matches, else 0. */
    fun multiplier(pay: Map<String, IntArray>, symbol: String, count: Int): Int {
        val row = pay[symbol] ?: return 0
        // The index is the match count itself. For example, row [0,0,0,5,10,20] pays 5x for three
        // matches.
        return if (count in row.indices) row[count] else 0
    }

    private fun evaluateLine(
        columns: List<List<String>>, line: IntArray, lineIndex: Int,
        wild: String, scatter: String, lineBet: Long, pay: Map<String, IntArray>,
    ): LineHit? {
        val first = columns[0][line[0]]
        // A scatter on reel 0 gives no hit even if later reels would match.
        if (first == scatter) return null
        // A null match means only wilds have been seen so far.
        var match = if (first == wild) null else first
        var count = 0
        val cells = mutableListOf<Cell>()
        // Walks line.indices, so line must not be longer than columns.
        for (r in line.indices) {
            val s = columns[r][line[r]]
            if (s == scatter) break
            if (match == null) {
                // leading wilds; first non-wild fixes the symbol
                if (s != wild) match = s
            } else if (s != match && s != wild) {
                break
            }
            count++
            cells.add(Cell(r, line[r]))
        }
        // Example: W W K Q gives K with count 3, and W W followed by a scatter gives the wild with
        // count 2.
        val symbol = match ?: wild
        val mult = multiplier(pay, symbol, count)
        // A missing symbol, a count beyond its pay row, or a zero entry all give no hit.
        if (mult <= 0) return null
        // The product is a Long. For example, multiplier 20 with lineBet 50 gives 1000.
        return LineHit(lineIndex, symbol, count, mult * lineBet, cells)
    }
}
