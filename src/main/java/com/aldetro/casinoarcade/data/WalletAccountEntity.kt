package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Account totals for the wallet.
 */
@Entity(tableName = "wallet_account")
data class WalletAccountEntity(
    @PrimaryKey val id: Int = 1,
    val balance: Long,
    val totalEarned: Long,
    val totalSpent: Long,
    val roundsPlayed: Int,
    val lastReward: Long,
    val dailyCreditsReceived: Long,
)
