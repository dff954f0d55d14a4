package com.aldetro.casinoarcade.data

import androidx.room.withTransaction
import com.aldetro.casinoarcade.domain.progression.AchievementCatalog
import com.aldetro.casinoarcade.domain.progression.CollectionCatalog
import com.aldetro.casinoarcade.domain.wallet.WalletLedger
import kotlinx.coroutines.flow.Flow
import java.time.ZoneId

// Exposes observable views of the stored data and seeds the database with default records on first use.
class CasinoRepository(
    private val database: AldeTroDatabase,
    private val zone: ZoneId = ZoneId.systemDefault(),
) {
    private val dao = database.dao()

    fun observeWallet(): Flow<WalletAccountEntity?> = dao.observeWallet()
    fun observeProfile(): Flow<ProfileEntity?> = dao.observeProfile()
    fun observeFavorites(): Flow<List<String>> = dao.observeFavoriteIds()
    fun observeRounds(): Flow<List<GameRoundEntity>> = dao.observeRounds()
    fun observeTransactions(): Flow<List<CreditTransactionEntity>> = dao.observeTransactions()
    fun observeStats(): Flow<List<GameStatEntity>> = dao.observeStats()
    fun observeAchievements(): Flow<List<AchievementEntity>> = dao.observeAchievements()
    fun observeCollection(): Flow<List<CollectionEntity>> = dao.observeCollection()

    fun observeWheel(): Flow<WheelStateEntity?> = dao.observeWheel()
    fun observeWheelHistory(): Flow<List<WheelHistoryEntity>> = dao.observeWheelHistory()

    /** Quests of the current day. */
    fun observeQuests(): Flow<List<QuestEntity>> =
        dao.observeQuests(dayKey())

    /** Creates any missing default records, then refreshes quests, visits and progression in one transaction. */
    suspend fun ensureSeeded() = database.withTransaction {
        // Read once so every record seeded and synced in this call shares one timestamp.
        val now = System.currentTimeMillis()
        // The wallet is created only when absent, so an existing balance is never reset. The
        // snapshot and its opening ledger entry commit or roll back together with the rest of this
        // transaction.
        if (dao.wallet() == null) {
            val (snapshot, entry) = WalletLedger.initial(now)
            dao.upsertWallet(snapshot.toEntity())
            dao.insertTransactions(listOf(entry.toEntity()))
        }
        if (dao.profile() == null) {
            dao.upsertProfile(
                ProfileEntity(
                    displayName = "Ember Guest",
                    selectedCollectionId = "compass",
                    totalWins = 0L,
                    updatedAt = now,
                )
            )
        }
        // Rows are created only when the table is empty, so this block never adds ids missing from
        // a table that already holds some.
        if (dao.achievements().isEmpty()) {
            AchievementCatalog.all.forEach { definition ->
                dao.upsertAchievement(
                    AchievementEntity(definition.id, progress = 0, unlockedAt = null)
                )
            }
        }
        // Same empty-table rule as the achievements above.
        if (dao.collection().isEmpty()) {
            CollectionCatalog.all.forEach { definition ->
                dao.upsertCollection(
                    CollectionEntity(definition.id, progress = 0, unlocked = false, unlockedAt = null)
                )
            }
        }
        if (dao.wheel() == null) {
            dao.upsertWheel(
                WheelStateEntity(
                    milestoneSlot = -1L, milestoneKey = "", savagePity = 0L,
                )
            )
        }
        // These run on every call, not only on first seeding, and inside the same transaction, so
        // they see the default records written above.
        ensureQuests()
        noteVisit()
        syncCollection(now)
        syncAchievements(now)
    }

    companion object {
        val SLOT_IDS: Set<String> = setOf(
            "ember_reels", "aurora_cascade", "frostfire_fortune", "obsidian_phoenix",
            "glacier_vault", "gilded_compass", "prism_falls", "solar_lanterns",
        )
        val TABLE_IDS: Set<String> = setOf(
            "midnight_blackjack", "golden_roulette", "boreal_baccarat", "cinder_draw_poker",
        )
    }
}
