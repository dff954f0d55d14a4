package com.aldetro.casinoarcade.games.common

/**
 * Reel-strip math. Each reel is a cyclic list of symbols; at a given stop position
 * a window of `rows` symbols is read going downward.
 */
internal object ReelWindow {

    /** Cyclic windowed read from a strip at [stop], `rows` tall. */
    fun take(strip: List<String>, stop: Int, rows: Int): List<String> =
        List(rows) { r -> strip[(stop + r) % strip.size] }

    /**
     * Build a reel strip from weighted pairs. [phase] shifts where the strip starts.
     */
    fun reel(weights: List<Pair<String, Int>>, phase: Int): List<String> {
        val strip = ArrayList<String>()
        for ((s, w) in weights) repeat(w) { strip.add(s) }
        // Checked because an empty list, or all-zero weights, would make the modulo below divide
        // by zero.
        require(strip.isNotEmpty())
        // Phase must be non-negative, since drop() rejects a negative count. Example: weights A×2,
        // B×1 and phase 4 give p = 1, so the strip is A, B, A.
        val p = phase % strip.size
        return strip.drop(p) + strip.take(p)
    }

    /** Same shape as [columns] but all-blank. */
    fun blanks(columns: List<List<String>>): List<List<String>> =
        columns.map { col -> List(col.size) { "" } }

    /**
     * Returns fresh mutable lists, so later edits leave the input columns unchanged.
     */
    fun copyColumns(columns: List<List<String>>): List<MutableList<String>> =
        columns.map { it.toMutableList() }
}
