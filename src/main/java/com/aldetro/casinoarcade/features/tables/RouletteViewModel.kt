/*
 * Keeps a roulette bet slip and settles it as one spin against the casino wallet. add, undo and
 * clear change the wager list in place and then bump revision, because the list itself cannot be
 * observed. spin runs in viewModelScope: it draws a number, prices the stake and return through
 * RouletteEngine, and sends both to settleInstant. busy shuts out bet edits and a second spin
 * until settlement ends. A refused debit leaves the slip as it was, while any other result emits
 * the number, shows the return and empties the slip.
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
import com.aldetro.casinoarcade.games.roulette.RouletteEngine
import com.aldetro.casinoarcade.games.roulette.RouletteWager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.UUID

class RouletteViewModel(app: Application) : AndroidViewModel(app) {

    private val casino: CasinoRepository = (getApplication<Application>() as AldeTroApplication).graph.casino

    val wagers = ArrayList<RouletteWager>()
    /**
     * The starting chip is the third entry of RouletteEngine.chipValues.
     */
    val chip = MutableStateFlow(RouletteEngine.chipValues[2])
    /**
     * Observers watch this counter, not the list. Every change to wagers bumps it so a screen
     * knows to read the list again.
     */
    val revision = MutableStateFlow(0)
    /** Each spin's number once, even when it repeats; a screen coming back is not sent it again. */
    val landed = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val message = MutableStateFlow("")
    /**
     * Set only inside the spin coroutine. While it is true, add, undo, clear and spin do nothing.
     */
    var busy = false

    fun cycleChip() {
        val all = RouletteEngine.chipValues
        // indexOf gives -1 for a chip not in the list, and coercing it to 0 moves the chip to the
        // second value. Modulo wraps the last value back to the first: with four values, index 3
        // goes to 0.
        val i = all.indexOf(chip.value).coerceAtLeast(0)
        chip.value = all[(i + 1) % all.size]
    }

    fun add(type: String, selector: Int) {
        if (busy) return
        wagers += RouletteWager(type, selector, chip.value)
        revision.value++
    }

    fun undo() {
        if (wagers.isNotEmpty() && !busy) {
            wagers.removeAt(wagers.lastIndex)
            revision.value++
        }
    }

    fun clear() {
        if (!busy) {
            wagers.clear()
            revision.value++
        }
    }

    fun spin() {
        if (busy) return
        if (wagers.isEmpty()) {
            message.value = "empty"
            return
        }
        viewModelScope.launch {
            busy = true
            val number = RouletteEngine.spin(RandomSources.secure())
            // The stake and the return are both taken from the same unchanged list, so they
            // describe the same bets as the settlement.
            val stake = RouletteEngine.stake(wagers)
            val ret = RouletteEngine.creditsReturned(wagers, number)
            val result = casino.settleInstant(
                UUID.randomUUID().toString(),
                "golden_roulette",
                stake,
                ret,
                "Number $number",
                if (wagers.any { it.type == "STRAIGHT" && it.selector == number }) setOf("ROULETTE_STRAIGHT") else emptySet(),
            )
            busy = false
            // On Insufficient, the wagers stay and no number is sent, so the same bets can be
            // spun again.
            if (result is WalletApplyResult.Insufficient) {
                message.value = "insufficient"
            } else {
                // tryEmit does not suspend, and the extra buffer slot lets it succeed while a
                // collector is still busy.
                landed.tryEmit(number)
                // The shown value is the total credits returned, not the net of stake.
                message.value = CreditFormatter.format(ret)
                wagers.clear()
                revision.value++
            }
        }
    }
}
