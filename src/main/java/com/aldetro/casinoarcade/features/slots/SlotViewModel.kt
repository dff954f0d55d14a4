/*
 * Runs a slot round from wallet settlement through stage-by-stage playback to payout, and resumes
 * a pending round at startup. A spin is settled with the wallet first, then begin publishes the
 * first stage; the screen calls onStageLanded after each animation, and advance publishes the next
 * stage until the list ends. busy stays true for the whole round, and outcome, index and token
 * track its progress. If the outcome carries vault chests, the round stays busy until claimVault
 * grants the picked chests and clears the pending state.
 */
package com.aldetro.casinoarcade.features.slots

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.aldetro.casinoarcade.AldeTroApplication
import com.aldetro.casinoarcade.core.random.RandomSources
import com.aldetro.casinoarcade.core.ui.MotionPrefs
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.games.SlotRegistry
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.OutcomeCodec
import com.aldetro.casinoarcade.games.common.Stage
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Drives one spin (manual or auto). Owns the animation queue clock: the screen renders
 * each emitted [Stage] and calls [onStageLanded] when its animation finishes.
 */
class SlotViewModel(app: Application, private val gameId: String) : AndroidViewModel(app) {

    private val graph = (app as AldeTroApplication).graph
    private val bets = SlotRegistry.bets(gameId)

    /**
     * Picks the largest bet not above the default bet, or the first bet if none qualifies; with
     * bets [1, 5, 10] a default of 7 gives 5 and a default of 0 gives 1.
     */
    val bet = MutableStateFlow(bets.filter { it <= graph.settings.current.defaultBet }.maxOrNull() ?: bets.first())
    val message = MutableStateFlow("")
    val win = MutableStateFlow(0L)
    val busy = MutableStateFlow(false)
    val keys = MutableStateFlow(0)
    val visible = MutableStateFlow<ShownStage?>(null)
    val vault = MutableStateFlow<List<Long>?>(null)
    var screenActive: Boolean = true

    // Token of the last stage whose animation was started; a stage carrying this token
    // is shown without animating.
    private var animatedToken: Int = -1

    /**
     * Returns true only the first time a token is seen, so the same stage emitted again is shown
     * without replaying its animation.
     */
    fun consumeAnimation(shown: ShownStage): Boolean {
        if (animatedToken == shown.token) return false
        animatedToken = shown.token
        return true
    }

    fun nudge(direction: Int) {
        if (busy.value) return
        // A bet missing from the list counts as index 0, and the result is clamped; with bets [1,
        // 5, 10] at 10, a nudge of +1 stays at index 2, so nothing changes or is tracked.
        val index = (bets.indexOf(bet.value).coerceAtLeast(0) + direction).coerceIn(bets.indices)
        if (bets[index] != bet.value) {
            bet.value = bets[index]
            viewModelScope.launch { graph.casino.track("bet_changes") }
        }
    }

    private var autoLeft = 0

    fun spin() { viewModelScope.launch { spinOnce() } }

    /**
     * Runs up to 10 spins, polling every 40 ms until each round finishes. It stops early when a
     * spin is refused, the vault opens, the screen goes inactive or stopAuto zeroes the count.
     */
    fun auto() { autoLeft = 10
        viewModelScope.launch {
            while (autoLeft > 0 && screenActive) {
                if (!spinOnce()) break
                while (busy.value && screenActive && vault.value == null) delay(40)
                if (vault.value != null || !screenActive) break
                autoLeft -= 1
                delay(MotionPrefs.ms(360L))
            }
            autoLeft = 0
        } }
    fun stopAuto() { autoLeft = 0 }

    init {
        // The preview stage is shown at rest, without animating.
        visible.value = ShownStage(0, SlotRegistry.preview(gameId))
        // Matches the preview's token 0, so consumeAnimation returns false for it.
        animatedToken = 0
        viewModelScope.launch {
            keys.value = graph.casino.counter("glacier_keys").toInt()
            // A stored round is replayed from its first stage; its roundId is what claimVault
            // later grants against.
            val pending = graph.casino.pending(gameId) ?: return@launch
            outcome = OutcomeCodec.decode(pending.payload).second
            roundId = pending.roundId
            begin()
        }
    }

    private var outcome: Outcome? = null
    private var roundId: String? = null
    private var index = 0
    private var token = 0
    private var settling = false

    private suspend fun spinOnce(): Boolean {
        // Prevents a second spin from starting while a round is playing, the wallet is settling or
        // a vault is open.
        if (busy.value || settling || vault.value != null) return false
        val spun = SlotRegistry.spin(gameId, bet.value, RandomSources.secure(), keys.value)
        val id = UUID.randomUUID().toString()
        // The wallet is settled before any stage is shown, so a refused settlement leaves busy
        // false and nothing on screen changes. No other spin starts while it settles.
        settling = true
        // settling is cleared before the result is checked, so a refused settlement does not block
        // later spins.
        when (graph.casino.settleSlot(id, spun).also { settling = false }) {
            is WalletApplyResult.Insufficient -> { message.value = "insufficient"; return false }
            is WalletApplyResult.Applied -> { }
            else -> { message.value = "rejected"; return false }
        }
        outcome = spun
        roundId = id
        message.value = ""
        begin()
        return true
    }

    /** Skip the remaining animation and land on the final board at once. */
    fun skipToEnd() {
        val result = outcome ?: return
        if (!busy.value) return
        val last = result.stages.last()
        // Reuses the current token and marks it animated, so the final board appears without
        // animating.
        animatedToken = token
        visible.value = ShownStage(token, last)
        index = result.stages.lastIndex
        win.value = result.totalWin
        result.keysAfter?.let { keys.value = it }
        if (result.vaultChests != null) {
            vault.value = result.vaultChests
            message.value = "vault"
        } else {
            message.value = result.summary
            viewModelScope.launch {
                graph.casino.clearPending(gameId)
                busy.value = false
            }
        }
    }

    private suspend fun begin() {
        val result = outcome ?: return
        busy.value = true
        index = 0
        publish(result.stages.first())
    }

    private fun publish(stage: Stage) {
        // Each new token differs from animatedToken, so every published stage animates once.
        token += 1
        visible.value = ShownStage(token, stage)
    }

    /** Called once the current stage's animation has finished. */
    fun onStageLanded() {
        viewModelScope.launch { advance() }
    }

    private suspend fun advance() {
        val result = outcome ?: return
        index += 1
        // With three stages, begin shows index 0, two landings show 1 and 2, and the third landing
        // reaches 3 and settles the round.
        if (index < result.stages.size) {
            publish(result.stages[index])
        } else {
            win.value = result.totalWin
            result.keysAfter?.let { keys.value = it }
            message.value = result.summary
            if (result.vaultChests != null) {
                vault.value = result.vaultChests
                message.value = "vault"
            } else {
                graph.casino.clearPending(gameId)
                busy.value = false
            }
        }
    }

    fun claimVault(picks: List<Int>) {
        viewModelScope.launch {
            val chests = vault.value ?: return@launch
            val id = roundId ?: return@launch
            // distinct stops a repeated pick from counting twice, and out-of-range picks add 0;
            // chests [100, 0, 50] with picks [0, 0, 5] give 100.
            val gross = picks.distinct().sumOf { chests.getOrElse(it) { 0L } }
            if (gross > 0) graph.casino.grantVault(id, gross, gameId)
            graph.casino.clearPending(gameId)
            vault.value = null
            busy.value = false
            message.value = if (gross > 0) CreditFormatter.format(gross) else "cosmetic"
        }
    }
}
