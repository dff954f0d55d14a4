/*
 * Splits a grid indexed as columns[reel][row] into connected regions of identical strings, using
 * an iterative flood fill with an explicit stack. A shared visited array puts each cell into
 * exactly one region, and regions smaller than minSize are dropped.
 */
package com.aldetro.casinoarcade.games.common

/** Flood-fill clusters of orthogonally-adjacent same-symbol cells. */
object ClusterFinder {

    /**
     * Returns every group (size >= [minSize]) of orthogonally-connected cells that
     * share exactly the same symbol. Wilds get no special treatment here.
     */
    fun find(columns: List<List<String>>, minSize: Int): List<Cluster> {
        val reels = columns.size
        if (reels == 0) return emptyList()
        // The row count comes from reel 0 only, so every column must be at least this long, and
        // rows beyond it in longer columns are ignored.
        val rows = columns[0].size
        val visited = Array(reels) { BooleanArray(rows) }
        val clusters = mutableListOf<Cluster>()
        for (reel in 0 until reels) {
            for (row in 0 until rows) {
                if (visited[reel][row]) continue
                val symbol = columns[reel][row]
                val cells = mutableListOf<Cell>()
                val stack = ArrayDeque<Cell>()
                // Marking on push, not on pop, stops two neighbours from stacking the same cell
                // twice.
                stack.add(Cell(reel, row)); visited[reel][row] = true
                while (stack.isNotEmpty()) {
                    val cur = stack.removeLast()
                    cells.add(cur)
                    for (n in listOf(Cell(cur.reel-1,cur.row), Cell(cur.reel+1,cur.row),
                        Cell(cur.reel,cur.row-1), Cell(cur.reel,cur.row+1))) {
                        if (n.reel !in 0 until reels || n.row !in 0 until rows) continue
                        if (visited[n.reel][n.row]) continue
                        if (columns[n.reel][n.row] == symbol) { visited[n.reel][n.row] = true; stack.add(n) }
                    }
                }
                // A dropped region stays marked as visited. For example, with minSize 3 a pair is
                // skipped and never scanned again.
                if (cells.size >= minSize) clusters.add(Cluster(symbol, cells))
            }
        }
        return clusters
    }
}
