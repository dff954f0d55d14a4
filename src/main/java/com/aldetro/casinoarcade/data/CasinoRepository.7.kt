package com.aldetro.casinoarcade.data

import androidx.room.withTransaction
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.domain.wallet.WalletCommand
import com.aldetro.casinoarcade.domain.wallet.WalletLedger
import java.util.UUID

class CasinoRepository(
    private val database: AldeTroDatabase,
    private val dao: CasinoDao
) {
    suspend fun settleInstant(
        roundId: String,
        gameId: String,
        bet: Long,
        returned: Long,
        summary: String,
        flags: Set<String>
    ): WalletApplyResult = database.withTransaction {
        // The wallet write and the round bookkeeping share one transaction, so an exception in
        // afterRound undoes the balance change too.
        val result = applyCommand(WalletCommand.SettleRound(roundId, bet, returned, gameId, System.currentTimeMillis()))
        if (result is WalletApplyResult.Applied) {
            // Only the net gain is passed, floored at zero: a bet of 100 returning 250 passes 150;
            // returning 40 passes 0.
            afterRound(gameId, bet, (returned - bet).coerceAtLeast(0L), flags, roundId, summary)
        }
        result
    }

    suspend fun clearHistory() {
        dao.clearRounds()
        dao.clearWheelHistory()
    }

    private suspend fun setBalance(amount: Long, source: String): WalletApplyResult = database.withTransaction {
        // A fresh random key means a balance reset is never seen as a repeat.
        applyCommand(WalletCommand.SetBalance(UUID.randomUUID().toString(), amount, source, System.currentTimeMillis()))
            .also { if (it is WalletApplyResult.Applied) notePeak(it.snapshot.balance) }
    }

    private suspend fun applyCommand(command: WalletCommand): WalletApplyResult {
        // Without a wallet row, nothing is written.
        val wallet = dao.wallet() ?: return WalletApplyResult.Rejected("no_wallet")
        // Pass the command's key along if it was already recorded, so the ledger can spot a repeat.
        val keys = if (dao.countKey(command.key) > 0) setOf(command.key) else emptySet()
        val result = WalletLedger.apply(wallet.toSnapshot(), keys, command)
        if (result is WalletApplyResult.Applied) {
            dao.upsertWallet(result.snapshot.toEntity())
            if (result.entries.isNotEmpty()) dao.insertTransactions(result.entries.map { it.toEntity() })
            notePeak(result.snapshot.balance)
        }
        return result
    }

}
