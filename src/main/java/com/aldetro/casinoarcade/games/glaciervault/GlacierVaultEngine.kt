/*
 * Spins a 5x3, 20-line slot that also accumulates glacier_key symbols across spins: the caller
 * passes the count held before the spin and receives keysAfter in the Outcome. Line wins form the
 * credit. When the running total reaches KEYS_REQUIRED, six keys are consumed and six chest prizes
 * are drawn into vaultChests, kept apart from credit.
 */
package com.aldetro.casinoarcade.games.glaciervault

import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.games.common.LineEvaluator
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.Paylines
import com.aldetro.casinoarcade.games.common.ReelWindow
import com.aldetro.casinoarcade.games.common.Stage
import com.aldetro.casinoarcade.games.common.StageKind
import com.aldetro.casinoarcade.games.common.withFlag
import kotlin.ranges.coerceAtLeast

object GlacierVaultEngine {
    const val ID = "glacier_vault"
    const val LINES = 20
    const val KEYS_REQUIRED = 6
    val bets = longArrayOf(20, 40, 100, 200, 500, 1000, 2000)
    private val pay = mapOf(
        "lock_ring" to intArrayOf(0,0,0,2,6,16), "coin_stack" to intArrayOf(0,0,0,3,8,24),
        "ice_gem" to intArrayOf(0,0,0,5,15,40), "gold_bar" to intArrayOf(0,0,0,8,25,70),
        "vault_door" to intArrayOf(0,0,0,15,50,160), "wild_vault" to intArrayOf(0,0,0,25,80,250),
    )
    /**
     * Reel phases are 0, 4, 8, 12 and 16.
     */
    private val strips = List(5) { i -> ReelWindow.reel(listOf("lock_ring" to 5,"coin_stack" to 4,"ice_gem" to 4,"gold_bar" to 3,"vault_door" to 2,"glacier_key" to 3,"wild_vault" to 2,"scatter_vault" to 1), phase=i*4) }
    fun spin(bet: Long, random: RandomSource, keysBefore: Int): Outcome {
        require(bet > 0 && bet % LINES == 0L); require(keysBefore >= 0)
        val stake = bet / LINES
        val grid = strips.map { s -> ReelWindow.take(s, random.nextInt(s.size), 3) }
        val lines = LineEvaluator.evaluate(grid, Paylines.TWENTY, "wild_vault", "scatter_vault", stake, pay)
        val lineCredit = lines.sumOf { it.amount }
        // Keys count from any cell in the window, not along paylines.
        var keys = keysBefore + grid.sumOf { col -> col.count { it == "glacier_key" } }
        val prizes = if (keys >= KEYS_REQUIRED) {
            // At most one vault opens per spin and any surplus carries over, so 4 before plus 3
            // drawn opens the vault and leaves 1, while 12 leaves 6.
            keys -= KEYS_REQUIRED
            // Integer division floors, so a bet of 20 gives 0 and is raised to 1, while a bet of
            // 100 gives 2 and a top chest of 400.
            val unit = (bet / 50).coerceAtLeast(1)
            // Each chest independently takes one of six equally likely values, and one of them is
            // 0.
            List(KEYS_REQUIRED) { when (random.nextInt(6)) { 0 -> 0L; 1 -> 20*unit; 2 -> 40*unit; 3 -> 80*unit; 4 -> 120*unit; else -> 200*unit } }
        } else null
        // The label reports only the keys drawn this spin, not the running total.
        val stage = Stage(StageKind.SPIN, "Glacier Vault", grid, ReelWindow.blanks(grid), lines.flatMap { it.cells }, lineCredit, "Keys +${grid.sumOf { c -> c.count { it == "glacier_key" } }}")
        // Credit holds line wins only. Vault prizes are returned separately in vaultChests.
        return Outcome(ID, bet, lineCredit, listOf(stage), (if (prizes != null) setOf("VAULT") else emptySet()).withFlag(lineCredit, bet), "Lines $lineCredit · Keys $keys", vaultChests = prizes, keysAfter = keys)
    }
    fun paytableRows(): List<Pair<String,String>> = listOf(
        "Lock ring" to "3×2, 4×6, 5×16", "Coin stack" to "3×3, 4×8, 5×24", "Ice gem" to "3×5, 4×15, 5×40",
        "Gold bar" to "3×8, 4×25, 5×70", "Vault door" to "3×15, 4×50, 5×160", "Wild" to "3×25, 4×80, 5×250",
        "Glacier key" to "Does not pay on lines. 6 keys open the vault.", "Vault" to "Six chests are sealed before you pick. Open 3. A chest may hold virtual credits or a cosmetic token.",
    )
}
