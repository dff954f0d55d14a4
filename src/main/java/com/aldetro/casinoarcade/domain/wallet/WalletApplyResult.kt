/*
 * Sealed outcomes of applying a change to a wallet; an exhaustive when must cover all four
 * subclasses.
 */
package com.aldetro.casinoarcade.domain.wallet

sealed class WalletApplyResult {
    data class Applied(
        val snapshot: WalletSnapshot,
        val entries: List<LedgerEntry>
    ) : WalletApplyResult()

    data class Duplicate(
        val snapshot: WalletSnapshot
    ) : WalletApplyResult()

    /**
     * Unlike Duplicate, this holds no snapshot, only two amounts.
     */
    data class Insufficient(
        val balance: Long,
        val required: Long
    ) : WalletApplyResult()

    data class Rejected(
        val reason: String
    ) : WalletApplyResult()
}
