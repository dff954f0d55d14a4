package com.aldetro.casinoarcade.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import com.aldetro.casinoarcade.domain.wallet.LedgerEntry
import com.aldetro.casinoarcade.domain.wallet.WalletSnapshot

/**
 * The delegate is declared once at top level. A second DataStore on the same file name in one
 * process throws.
 */
internal val Context.settingsStore by preferencesDataStore("northern_ember_settings")

/**
 * The wallet is always written with id 1 to match the single-row queries.
 */
private fun WalletSnapshot.toEntity() = WalletAccountEntity(1, balance = balance, totalEarned = totalEarned, totalSpent = totalSpent, roundsPlayed = roundsPlayed, lastReward = lastReward, dailyCreditsReceived = dailyCreditsReceived)
private fun WalletAccountEntity.toSnapshot() = WalletSnapshot(balance, totalEarned, totalSpent, roundsPlayed, lastReward, dailyCreditsReceived)
/**
 * Arguments are positional, so their order must follow the CreditTransactionEntity constructor.
 */
private fun LedgerEntry.toEntity() = CreditTransactionEntity(id, roundKey, type, amount, balanceBefore, balanceAfter, timestamp, source)
