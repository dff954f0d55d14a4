/*
 * Holds the baccarat table state as flows and plays one round at a time. The stake steps through
 * the engine's stake list. A deal shuffles a new shoe, scores it and settles the stake and gross
 * return through the repository. The busy flag blocks a second deal until settlement returns. An
 * insufficient balance keeps the previous result and sets only the message.
 */
package com.aldetro.casinoarcade.features.tables

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.aldetro.casinoarcade.AldeTroApplication
import com.aldetro.casinoarcade.core.random.RandomSources
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.data.CasinoRepository
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.games.baccarat.BaccaratEngine
import com.aldetro.casinoarcade.games.baccarat.BaccaratResult
import com.aldetro.casinoarcade.games.common.cards.PlayingCard

import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** Baccarat table state: stake, chosen side, last result and status message. */
class BaccaratViewModel(app: Application) : AndroidViewModel(app) {
    private val casino: CasinoRepository = (getApplication<Application>() as AldeTroApplication).graph.casino
    /**
     * Starts at the second listed stake, so the engine must list at least two stakes.
     */
    val stake = MutableStateFlow(BaccaratEngine.stakes[1])
    val side = MutableStateFlow("PLAYER")
    val result = MutableStateFlow<BaccaratResult?>(null)
    val message = MutableStateFlow("")
    private val stakes = BaccaratEngine.stakes
    var busy = false

    fun nudge(direction: Int) {
        // A stake that is not in the list counts as index 0. For example, with four stakes at
        // index 3, nudge(1) stays at 3 and nudge(-1) gives 2.
        val i = stakes.indexOf(stake.value).coerceAtLeast(0)
        stake.value = stakes[(i + direction).coerceIn(0, stakes.lastIndex)]
    }

    fun choose(next: String) { side.value = next }

    /** Deals a freshly shuffled shoe and settles the round against the wallet. */
    fun deal() {
        if (busy) return
        viewModelScope.launch {
            busy = true
            val shoe = PlayingCard.shuffled(RandomSources.secure())
            val r = BaccaratEngine.deal(shoe)
            val gross = BaccaratEngine.creditsReturned(side.value, stake.value, r.outcome)
            val tags = if (r.natural) setOf("BAC_NATURAL") else emptySet()
            // A fresh UUID gives each round its own settlement id. Any result other than
            // Insufficient falls through to publishing the round.
            when (casino.settleInstant(UUID.randomUUID().toString(), "boreal_baccarat", stake.value, gross, r.outcome, tags)) {
                is WalletApplyResult.Insufficient -> { busy = false; message.value = "insufficient"; return@launch }
                else -> Unit
            }
            busy = false
            result.value = r
            message.value = "${r.outcome} ${CreditFormatter.format(gross)}"
        }
    }
}
