/*
 * Immutable record of one amount for a round, with before-and-after balances.
 */
package com.aldetro.casinoarcade.domain.wallet

data class LedgerEntry(
    val id: String,
    val roundKey: String,
    val type: String,
    val amount: Long,
    val balanceBefore: Long,
    val balanceAfter: Long,
    val timestamp: Long,
    val source: String
)
