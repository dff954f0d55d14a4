/*
 * Immutable wallet totals, balance, round count and latest reward values.
 */
package com.aldetro.casinoarcade.domain.wallet

data class WalletSnapshot(
    val balance: Long,
    val totalEarned: Long,
    val totalSpent: Long,
    val roundsPlayed: Int,
    val lastReward: Long,
    val dailyCreditsReceived: Long,
)
