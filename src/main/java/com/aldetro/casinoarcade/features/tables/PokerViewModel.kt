/*
 * Keeps one draw poker round as state flows for the UI and moves it through the deal, hold and
 * draw steps. The wallet debit and the payout both go through the app's casino service. deal
 * debits the ante and saves the encoded hand as pending. draw replaces the cards, saves the result
 * and calls finishPay, which pays and then clears the pending record. roundId links the ante key,
 * the pending record and the payout key.
 */
package com.aldetro.casinoarcade.features.tables

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.aldetro.casinoarcade.AldeTroApplication
import com.aldetro.casinoarcade.core.random.RandomSources
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.games.common.cards.PlayingCard
import com.aldetro.casinoarcade.games.drawpoker.DrawPokerEngine
import com.aldetro.casinoarcade.games.drawpoker.PokerState
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PokerViewModel(app: Application) : AndroidViewModel(app) {
    private val casino = (app as AldeTroApplication).graph.casino
    val state = MutableStateFlow<PokerState?>(null)
    val holds = MutableStateFlow<Set<Int>>(emptySet())
    val coin = MutableStateFlow(DrawPokerEngine.coinValues.first())
    val coins = MutableStateFlow(1)
    val message = MutableStateFlow("")
    private var roundId: String? = null
    private var dealing: Job? = null
    /**
     * Restores a saved round after restart; a saved hand already in "DONE" was drawn but its
     * pending record was never cleared, so it is paid now under the same roundId.
     */
    init { viewModelScope.launch { val pending = casino.pending("cinder_draw_poker") ?: return@launch; val decoded = DrawPokerEngine.decode(pending.payload); roundId = pending.roundId; state.value = decoded; if (decoded.phase == "DONE") finishPay(decoded) } }
    /**
     * Stakes can change in any phase except "DRAW". An unknown coin value counts as index 0; for
     * example, index 2 with direction +1 moves to index 3, clamped to the list's ends.
     */
    fun nudgeCoin(direction: Int) { if (state.value?.phase != "DRAW") { val values = DrawPokerEngine.coinValues; coin.value = values[(values.indexOf(coin.value).coerceAtLeast(0) + direction).coerceIn(0, values.lastIndex)] } }
    /**
     * The coin count is clamped to 1..5, so nudging down from 1 stays at 1.
     */
    fun nudgeCoins(direction: Int) { if (state.value?.phase != "DRAW") coins.value = (coins.value + direction).coerceIn(1, 5) }
    fun toggle(index: Int) {
        if (state.value?.phase != "DRAW") return
        holds.value = if (index in holds.value) holds.value - index else holds.value + index
    }
    fun deal() {
        // A hand awaiting its draw, or a deal still waiting on its ante debit, cannot be re-dealt.
        if (state.value?.phase == "DRAW" || dealing?.isActive == true) return
        dealing = viewModelScope.launch {
            val id = UUID.randomUUID().toString(); val next = DrawPokerEngine.deal(PlayingCard.shuffled(RandomSources.secure()), coin.value, coins.value)
            // If the debit is not Applied, the dealt hand is discarded and state, holds and
            // roundId keep the previous round.
            if (casino.debit("pk:$id:ante", next.bet, "cinder_draw_poker") !is WalletApplyResult.Applied) { message.value = "insufficient"; return@launch }
            // State changes only after the ante is applied, and the hand is saved as pending so
            // init can restore it.
            roundId = id; holds.value = emptySet(); state.value = next; casino.savePending("cinder_draw_poker", id, DrawPokerEngine.encode(next), "TABLE"); message.value = "hold"
        }
    }
    fun draw() {
        val current = state.value ?: return
        if (current.phase != "DRAW") return
        viewModelScope.launch {
            // holds is read when the coroutine runs, and a null roundId drops the draw before
            // state changes.
            val next = DrawPokerEngine.draw(current, holds.value); val id = roundId ?: return@launch; state.value = next
            casino.savePending("cinder_draw_poker", id, DrawPokerEngine.encode(next), "TABLE"); finishPay(next)
        }
    }
    private suspend fun finishPay(next: PokerState) {
        val id = roundId ?: return
        val payout = next.returned
        // net counts only winnings above the bet: a bet of 5 returning 15 gives 10, and returning
        // 0 gives 0 rather than -5.
        val net = (payout - next.bet).coerceAtLeast(0)
        val flags = buildSet {
            if (next.rank == "JACKS_OR_BETTER" || next.rank == "TWO_PAIR") add("POKER_PAIR")
            if (next.rank == "FLUSH" || next.rank == "STRAIGHT_FLUSH" || next.rank == "ROYAL_FLUSH") add("POKER_FLUSH")
        }
        // Pending is cleared only after payTable returns, and the message is set to the hand's
        // rank name.
        casino.payTable("pk:$id:pay", payout, net, "cinder_draw_poker", next.bet, next.rank, flags); casino.clearPending("cinder_draw_poker"); message.value = next.rank
    }
}
