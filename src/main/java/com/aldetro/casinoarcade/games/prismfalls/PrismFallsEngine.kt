/*
 * Plays one Prism Falls round on a grid held as six columns of five symbols. Clusters of at least
 * five cells come from ClusterFinder and are paid by size. Their cells are then removed and the
 * columns refilled, and this repeats until a pass finds no cluster or 40 passes have run. Each
 * paying pass is recorded as a Stage, and the total, stages and flags go into the returned
 * Outcome.
 */
package com.aldetro.casinoarcade.games.prismfalls

import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.games.common.Cell
import com.aldetro.casinoarcade.games.common.ClusterFinder
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.ReelWindow
import com.aldetro.casinoarcade.games.common.Stage
import com.aldetro.casinoarcade.games.common.StageKind
import com.aldetro.casinoarcade.games.common.withFlag

object PrismFallsEngine {
    const val ID = "prism_falls"
    const val WIDTH = 6
    const val HEIGHT = 5

    val bets = longArrayOf(20, 40, 100, 200, 500, 1_000)
    private val symbols = listOf("prism_ruby", "prism_amber", "prism_emerald", "prism_sapphire", "prism_violet", "prism_cyan")
    private val cascadeMultiplier = intArrayOf(1, 2, 3, 5, 8, 10)

    fun paytableRows(): List<Pair<String, String>> = listOf(
        "Cluster 5" to "2 × (bet / 20)",
        "Cluster 6" to "4 × (bet / 20)",
        "Cluster 7" to "8 × (bet / 20)",
        "Cluster 8-9" to "15 × (bet / 20)",
        "Cluster 10-11" to "30 × (bet / 20)",
        "Cluster 12+" to "50 × (bet / 20)",
        "Neighbourhood" to "Horizontal or vertical. Cascades multiply by 1, 2, 3, 5, 8, 10.",
    )

    fun spin(bet: Long, random: RandomSource): Outcome {
        // Bets must be positive multiples of 20 so that unit is a whole number, e.g. bet 100 gives
        // unit 5.
        require(bet > 0 && bet % 20 == 0L)
        val unit = bet / 20
        // The outer list is columns, indexed by x, and each inner list is rows, indexed by y.
        var grid = List(WIDTH) { List(HEIGHT) { symbols[random.nextInt(symbols.size)] } }
        val stages = ArrayList<Stage>()
        var total = 0L
        var step = 0
        var largest = false
        // Counts every pass, including the last one that finds no cluster
        var rounds = 0
        while (rounds < 40) {
            rounds++
            val clusters = ClusterFinder.find(grid, 5)
            if (clusters.isEmpty()) break
            // The step is capped at the last index, so the seventh cascade onward stays at ×10.
            val multiplier = cascadeMultiplier[minOf(step, cascadeMultiplier.lastIndex)]
            var stageWin = 0L
            val removed = ArrayList<Cell>()
            clusters.forEach {
                if (it.cells.size >= 8) largest = true
                // For example, with bet 100 (unit 5), an 8-cell cluster on step 1 (×2) pays 15 × 5
                // × 2 = 150.
                stageWin += clusterPay(it.cells.size) * unit * multiplier
                removed += it.cells
            }
            total += stageWin
            // The first paying pass is recorded as SPIN and later passes as CASCADE; the grid
            // shown is the one before removal.
            stages += stage(if (step == 0) StageKind.SPIN else StageKind.CASCADE, grid, removed, stageWin, "Clusters ${clusters.size} · ×$multiplier")
            // Making a set first means a cell shared by two clusters is removed only once.
            grid = refill(grid, removed.toSet(), random)
            step++
        }
        // With no cluster on the first pass, one empty SPIN stage still shows the board.
        if (stages.isEmpty()) stages += stage(StageKind.SPIN, grid, emptyList(), 0, "No cluster")
        // This stage is added once 40 passes have run, whether or not the last of them found a
        // cluster; it shows a fixed two-symbol pattern.
        if (rounds >= 40) stages += stage(StageKind.BONUS, checkerboard(), emptyList(), 0, "Board settled")
        val flags = buildSet {
            // CLUSTER means at least one step paid, and CASCADE means at least two steps paid.
            if (step > 0) add("CLUSTER")
            if (step > 1) add("CASCADE")
            if (largest) add("LARGE_CLUSTER")
        }
        return Outcome(ID, bet, total, stages, flags.withFlag(total, bet), "Clusters paid across $step steps")
    }

    private fun clusterPay(size: Int) = when { size >= 12 -> 50L; size >= 10 -> 30L; size >= 8 -> 15L; size >= 7 -> 8L; size >= 6 -> 4L; else -> 2L }

    private fun refill(grid: List<List<String>>, removed: Set<Cell>, random: RandomSource): List<List<String>> {
        return grid.mapIndexed { x, column ->
            val survivors = column.filterIndexed { y, _ -> Cell(x, y) !in removed }
            // Survivors keep their order and move to the high-y end, and new symbols fill the low
            // indices.
            List(HEIGHT - survivors.size) { symbols[random.nextInt(symbols.size)] } + survivors
        }
    }

    private fun checkerboard() = List(WIDTH) { x -> List(HEIGHT) { y -> if ((x + y) % 2 == 0) "prism_ruby" else "prism_cyan" } }

    private fun stage(kind: StageKind, grid: List<List<String>>, highlights: List<Cell>, win: Long, note: String) =
        Stage(kind, "Prism Falls", grid, ReelWindow.blanks(grid), highlights.distinct(), win, note)
}
