/*
 * Runs a blackjack table screen by holding the current round state, the chosen bet and a status
 * message as flows, and by sending each money step through the casino service. On creation it
 * restores any pending round saved for this game and settles it if that round had already
 * finished. deal shuffles and deals, debits the ante, then publishes and saves the start state.
 * act applies one move, debits any added stake first, and saves the result. Once a state reaches
 * phase DONE, finishPay pays out and clears the saved round.
 */
package com.aldetro.casinoarcade.features.tables

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.aldetro.casinoarcade.AldeTroApplication
import com.aldetro.casinoarcade.core.random.RandomSources
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.games.blackjack.BlackjackEngine
import com.aldetro.casinoarcade.games.blackjack.BlackjackState
import com.aldetro.casinoarcade.games.common.cards.PlayingCard
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

class BlackjackViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * The cast throws at construction unless the Application is an AldeTroApplication.
     */
    private val casino = (app as AldeTroApplication).graph.casino
    private val gameId = "midnight_blackjack"
    /**
     * Set only after an ante debit is applied or a pending round is restored, and act and
     * finishPay do nothing while it is null.
     */
    private var roundId: String? = null
    val state = MutableStateFlow<BlackjackState?>(null)
    val bet = MutableStateFlow(BlackjackEngine.bets.first())
    val message = MutableStateFlow("")
    private val bets = BlackjackEngine.bets
    private var dealing: Job? = null

    init {
        viewModelScope.launch {
            val s = casino.pending(gameId) ?: return@launch
            val loaded = BlackjackEngine.decode(s.payload)
            roundId = s.roundId
            state.value = loaded
            if (loaded.phase == "DONE") finishPay()
        }
    }

    fun nudge(direction: Int) {
        val s = state.value
        if (s?.phase == "PLAYER") return
        // indexOf gives -1 for a bet missing from the list, so the bet is treated as the first
        // one; with five bets at index 4, a direction of +1 stays at 4.
        val idx = bets.indexOf(bet.value).coerceAtLeast(0)
        bet.value = bets[(idx + direction).coerceIn(0, bets.lastIndex)]
        viewModelScope.launch { casino.track("bet_changes") }
    }

    fun deal() {
        // A deal still waiting on its ante debit also blocks another.
        if (state.value?.phase == "PLAYER" || dealing?.isActive == true) return
        dealing = viewModelScope.launch {
            val id = UUID.randomUUID().toString()
            val rng = RandomSources.secure()
            // The cards are dealt before the debit, and if the debit is not applied this start
            // state is dropped and the current state is left unchanged.
            val start = BlackjackEngine.deal(PlayingCard.shuffled(rng), bet.value)
            val debit = casino.debit("bj:$id:ante", bet.value, gameId)
            if (debit is WalletApplyResult.Applied) {
                roundId = id
                state.value = start
                casino.savePending(gameId, id, BlackjackEngine.encode(start), "TABLE")
                // A start state that the engine has already ended is settled at once.
                if (start.phase != "DONE") message.value = "move" else finishPay()
            } else message.value = "insufficient"
        }
    }

    fun act(kind: String) {
        val old = state.value ?: return
        if (old.phase != "PLAYER") return
        val newState = when (kind) {
            "hit" -> if (BlackjackEngine.canHit(old)) BlackjackEngine.hit(old) else return
            "stand" -> if (BlackjackEngine.canStand(old)) BlackjackEngine.stand(old) else return
            "double" -> if (BlackjackEngine.canDouble(old)) BlackjackEngine.doubleDown(old) else return
            "split" -> if (BlackjackEngine.canSplit(old)) BlackjackEngine.split(old) else return
            else -> return
        }
        viewModelScope.launch {
            // Any added stake (double, split) is debited before the new state is applied.
            val extra = newState.totalRisk - old.totalRisk
            val id = roundId ?: return@launch
            if (extra > 0) {
                // Putting drawIndex in the key gives each added stake its own key within the
                // round.
                val debit = casino.debit("bj:$id:extra:${old.drawIndex}", extra, gameId)
                if (debit is WalletApplyResult.Applied) {
                    state.value = newState; casino.savePending(gameId, id, BlackjackEngine.encode(newState), "TABLE")
                    if (newState.phase == "DONE") finishPay()
                } else message.value = "insufficient"
            } else {
                state.value = newState; casino.savePending(gameId, id, BlackjackEngine.encode(newState), "TABLE")
                if (newState.phase == "DONE") finishPay()
            }
        }
    }

    private suspend fun finishPay() {
        val s = state.value ?: return; val id = roundId ?: return
        if (s.phase != "DONE") return
        val payout = BlackjackEngine.totalReturn(s)
        // The net is never negative, so a payout of 0 on a risk of 10 reports 0.
        val net = (payout - s.totalRisk).coerceAtLeast(0L)
        val tags = if (s.note == "Blackjack") setOf("BJ_NATURAL") else emptySet()
        casino.payTable("bj:$id:pay", payout, net, gameId, s.totalRisk,
            s.note.ifBlank { "Round" }, tags)
        // The message shows the round note, or the formatted payout when the note is blank.
        casino.clearPending(gameId); message.value = s.note.ifBlank { CreditFormatter.format(payout) }
    }
}
