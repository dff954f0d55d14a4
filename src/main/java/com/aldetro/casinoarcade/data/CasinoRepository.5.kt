package com.aldetro.casinoarcade.data

import androidx.room.withTransaction
import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.domain.progression.DailyClock
import com.aldetro.casinoarcade.domain.progression.EmberWheel
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.domain.wallet.WalletCommand
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CasinoRepository(
    private val database: AldeTroDatabase,
    private val zone: ZoneId,
    private val dao: CasinoDao = database.casinoDao(),
) {
    val snapshot: Flow<CasinoSnapshot> = combine(
        dao.observeWallet(), dao.observeQuests(), dao.observeTransactions(), dao.observeWheelHistory(),
    ) { wallet, quests, transactions, spins -> CasinoSnapshot(wallet, quests, transactions, spins) }

    /**
     * One Room transaction covers the debit, prize, markers, history and counters, so concurrent
     * spins see them applied together.
     */
    suspend fun spinWheel(free: Boolean, random: RandomSource): WheelOutcome = database.withTransaction {
        ensureQuests()
        val state = dao.wheel() ?: WheelStateEntity(lastFreeEpochDay = -1L, lastPrizeLabel = "", lastPrizeCredits = 0L)
        val today = DailyClock.epochDay(System.currentTimeMillis(), zone)
        val marker = "wheel:free:$today"
        if (free) {
            // A free spin needs both the stored day check and no ledger entry under today's key,
            // so either record alone blocks a second claim.
            if (!DailyClock.canClaimFreeSpin(state.lastFreeEpochDay, today) || dao.countKey(marker) > 0) {
                return@withTransaction WheelOutcome.Unavailable
            }
        } else {
            // A paid spin costs 1,000 credits under a fresh random key, so each purchase is a
            // distinct ledger entry.
            val result = applyCommand(WalletCommand.Debit("wheel:buy:${UUID.randomUUID()}", 1_000, "ember_wheel", System.currentTimeMillis()))
            if (result !is WalletApplyResult.Applied) return@withTransaction WheelOutcome.Failed(result)
        }

        val index = EmberWheel.spinIndex(random)
        val sector = EmberWheel.sectors[index]
        val now = System.currentTimeMillis()
        if (sector.credits > 0) {
            // A free prize is granted under the daily key itself, which then marks the free spin
            // as used.
            val result = applyCommand(
                WalletCommand.Grant(
                    if (free) marker else "wheel:prize:${UUID.randomUUID()}",
                    sector.credits, "ember_wheel", now, free,
                ),
            )
            // Only Rejected or Insufficient abort the spin; any other result lets it land.
            if (result is WalletApplyResult.Rejected || result is WalletApplyResult.Insufficient) {
                return@withTransaction WheelOutcome.Failed(result)
            }
        } else if (free && dao.countKey(marker) == 0) {
            // A zero-credit free spin still needs a ledger entry so the daily key counts as used.
            val balance = dao.wallet()?.balance ?: 0L
            dao.insertTransactions(
                listOf(
                    CreditTransactionEntity(
                        "$marker:MARKER", marker, "MARKER", 0, balance, balance, now, "ember_wheel",
                    ),
                ),
            )
        }

        // The free-spin day advances only on free spins, so buying a spin never uses up the daily
        // free one.
        dao.upsertWheel(
            state.copy(
                lastFreeEpochDay = if (free) today else state.lastFreeEpochDay,
                lastPrizeLabel = sector.label,
                lastPrizeCredits = sector.credits,
            ),
        )
        dao.upsertWheelHistory(
            WheelHistoryEntity(
                UUID.randomUUID().toString(), sector.label, sector.credits, sector.cosmetic, System.currentTimeMillis(),
            ),
        )
        addCounter("wheel_spins", 1)
        if (sector.cosmetic != null) grantFragment()
        syncCollection(System.currentTimeMillis())
        syncAchievements(System.currentTimeMillis())
        WheelOutcome.Landed(index, sector.label, sector.credits, sector.cosmetic)
    }

}
