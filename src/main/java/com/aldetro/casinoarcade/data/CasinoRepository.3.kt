package com.aldetro.casinoarcade.data

import androidx.room.withTransaction
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.domain.wallet.WalletCommand
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.OutcomeCodec

class CasinoRepository(
    private val database: AldeTroDatabase,
    private val dao: CasinoDao
) {
    /**
     * The wallet change and its follow-up writes run in one transaction, so they commit or roll
     * back together.
     */
    suspend fun settleSlot(roundId: String, outcome: Outcome): WalletApplyResult = database.withTransaction {
        val result = applyCommand(WalletCommand.SettleRound(roundId, outcome.bet, outcome.totalWin, outcome.gameId, System.currentTimeMillis()))
        // Keys, the pending row and round stats are written only when the command applied; any
        // other result is returned as is, with nothing else changed.
        if (result !is WalletApplyResult.Applied) result else {
            outcome.keysAfter?.let { setCounter("glacier_keys", it.toLong()) }
            // Outcomes carrying vaultChests are stored as "VAULT" rounds and all others as "SLOT".
            dao.upsertPending(PendingRoundEntity(outcome.gameId, roundId, OutcomeCodec.encode(roundId, outcome), if (outcome.vaultChests == null) "SLOT" else "VAULT"))
            afterRound(outcome.gameId, outcome.bet, outcome.totalWin, outcome.flags, roundId, outcome.summary)
            result
        }
    }

    suspend fun debit(key: String, amount: Long, source: String): WalletApplyResult = database.withTransaction {
        applyCommand(WalletCommand.Debit(key, amount, source, System.currentTimeMillis()))
    }

    suspend fun payTable(key: String, credit: Long, earned: Long, gameId: String, bet: Long, summary: String, flags: Set<String>): WalletApplyResult = database.withTransaction {
        val result = applyCommand(WalletCommand.PayReturn(key, credit, earned, gameId, System.currentTimeMillis()))
        if (result is WalletApplyResult.Applied) afterRound(gameId, bet, earned, flags, key, summary)
        result
    }

    suspend fun savePending(gameId: String, roundId: String, payload: String, kind: String) {
        dao.upsertPending(PendingRoundEntity(gameId, roundId, payload, kind))
    }

    suspend fun pending(gameId: String): PendingRoundEntity? = dao.pending(gameId)

    suspend fun clearPending(gameId: String) {
        dao.clearPending(gameId)
    }

    /**
     * A counter never written reads as 0.
     */
    suspend fun counter(key: String): Long = dao.counter(key) ?: 0L

    suspend fun grantVault(roundId: String, amount: Long, gameId: String): WalletApplyResult {
        // Zero or negative amounts are rejected before any transaction opens.
        if (amount <= 0L) return WalletApplyResult.Rejected("empty")
        return database.withTransaction {
            applyCommand(WalletCommand.Grant("vault:$roundId", amount, gameId, System.currentTimeMillis(), false))
        }
    }

    suspend fun toggleFavorite(gameId: String) = database.withTransaction {
        if (dao.favorite(gameId) == null) dao.upsertFavorite(FavoriteEntity(gameId, System.currentTimeMillis())) else dao.deleteFavorite(gameId)
        // Recounting the rows, not adding or subtracting one, keeps the counter equal to the
        // favorites table.
        setCounter("favorites", dao.favoriteCount().toLong())
        track("favorites")
        syncAchievements(System.currentTimeMillis())
    }

}
