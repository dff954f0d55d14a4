/*
 * Scores a grid by ways: each paying symbol's matches run left to right, and the per-reel match
 * counts multiply.
 */
package com.aldetro.casinoarcade.games.common

/** Ways-to-win evaluator (no fixed paylines): product of matching cells per reel. */
object WaysEvaluator {

    /**
     * Returns one hit per symbol matching at least three reels in a row from reel 0, with wild
     * cells matching every symbol.
     */
    fun evaluate(
        columns: List<List<String>>,
        symbols: List<String>,
        wild: String?,
        basePay: (symbol: String, count: Int) -> Long,
        betUnit: Long,
        multiplier: Int,
    ): List<WaysHit> {
        val hits = mutableListOf<WaysHit>()
        for (s in symbols) {
            if (wild != null && s == wild) continue // wild is a substitute, not a payer itself
            val counts = mutableListOf<Int>()
            val cells = mutableListOf<Cell>()
            for (c in columns.indices) {
                val hit = columns[c].mapIndexedNotNull { r, sym ->
                    if (sym == s || sym == wild) Cell(c, r) else null
                }
                // A reel without a match ends the run.
                if (hit.isEmpty()) break
                counts += hit.size
                cells += hit
            }
            if (counts.size < 3) continue
            // Example: 2, 1 and 3 matches give 6 ways.
            val ways = counts.fold(1) { acc, n -> acc * n }
            val pay = basePay(s, counts.size)
            // A nonpositive base pay skips the symbol.
            if (pay <= 0 || ways <= 0) continue
            hits += WaysHit(s, counts.size, ways, cells, pay * ways * betUnit * multiplier)
        }
        return hits
    }
}
