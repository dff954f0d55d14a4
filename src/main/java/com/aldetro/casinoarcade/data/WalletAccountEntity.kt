package com.aldetro.casinoarcade.data

/**
 * Account totals for the wallet.
 */
data class WalletAccountEntity(
    val id: Int = 1,
    val balance: Long,
    val totalEarned: Long,
    val totalSpent: Long,
    val roundsPlayed: Int,
    val lastReward: Long,
    val dailyCreditsReceived: Long,
)
