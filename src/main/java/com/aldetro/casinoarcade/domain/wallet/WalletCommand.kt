/*
 * Defines the five kinds of wallet change that WalletLedger.apply accepts, each carrying its
 * amounts, a source label copied onto ledger entries, and a timestamp.
 */
package com.aldetro.casinoarcade.domain.wallet

sealed class WalletCommand {
    /**
     * apply rejects a blank key and returns Duplicate for a key already used; the key also
     * prefixes every ledger entry id the command produces.
     */
    abstract val key: String

    data class SettleRound(
        override val key: String,
        val bet: Long,
        val win: Long,
        val source: String,
        val timestamp: Long,
    ) : WalletCommand()

    data class PayReturn(
        override val key: String,
        val credit: Long,
        val earned: Long,
        val source: String,
        val timestamp: Long,
    ) : WalletCommand()

    data class Grant(
        override val key: String,
        val amount: Long,
        val source: String,
        val timestamp: Long,
        val daily: Boolean,
    ) : WalletCommand()

    data class SetBalance(
        override val key: String,
        val newBalance: Long,
        val source: String,
        val timestamp: Long,
    ) : WalletCommand()

    data class Debit(
        override val key: String,
        val amount: Long,
        val source: String,
        val timestamp: Long,
    ) : WalletCommand()
}
