/*
 * Callers can match its three cases exhaustively with when: landed, wallet failure, or
 * unavailable.
 */
package com.aldetro.casinoarcade.data

import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult

/** Result of a spin. */
sealed class WheelOutcome {
    data class Landed(
        val index: Int,
        val label: String,
        val credits: Long,
        val cosmetic: String?,
    ) : WheelOutcome()
    /**
     * Wraps the wallet's WalletApplyResult instead of an error message.
     */
    data class Failed(val result: WalletApplyResult) : WheelOutcome()
    data object Unavailable : WheelOutcome()
}
