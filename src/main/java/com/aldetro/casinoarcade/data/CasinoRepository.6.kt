package com.aldetro.casinoarcade.data

import androidx.room.withTransaction
import com.aldetro.casinoarcade.domain.progression.AchievementCatalog
import com.aldetro.casinoarcade.domain.progression.CollectionCatalog
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult

class CasinoRepository(
    private val database: AldeTroDatabase,
    private val dao: CasinoDao
) {
    /**
     * A missing wallet counts as 0; below 20000 the balance is set to 100000, not added to.
     */
    suspend fun topUp(): WalletApplyResult =
        if ((dao.wallet()?.balance ?: 0L) < 20000L)
            setBalance(100000L, "top_up")
        else WalletApplyResult.Rejected("sufficient")

    suspend fun resetBalance(): WalletApplyResult =
        setBalance(100000L, "reset")

    // Clears all progress, reseeds the catalog entries and keeps only the last free wheel day.
    suspend fun resetProgress() {
        // One transaction, so a failure midway leaves no half-cleared progress.
        database.withTransaction {
            val now = System.currentTimeMillis()
            // Read before the clears so the profile can be written back below with only xp zeroed.
            val profile = dao.profile()
            dao.clearStats(); dao.clearFavorites(); dao.clearQuests(); dao.clearCounters()
            dao.clearMeta(); dao.clearAchievements(); dao.clearCollection()
            dao.clearAllPending(); dao.clearWheelHistory(); dao.clearRounds()
            AchievementCatalog.all.forEach {
                dao.upsertAchievement(AchievementEntity(it.id, 0, null))
            }
            CollectionCatalog.all.forEach {
                dao.upsertCollection(CollectionEntity(it.id, 0, false, null))
            }
            profile?.let { dao.upsertProfile(it.copy(xp = 0L)) }
            // -1 when no wheel row exists.
            dao.upsertWheel(
                WheelStateEntity(
                    lastFreeEpochDay = dao.wheel()?.lastFreeEpochDay ?: -1L,
                    lastSegment = "",
                    lastSpinAt = 0L
                )
            )
            ensureQuests(); noteVisit(); syncAchievements(now)
        }
    }
}
