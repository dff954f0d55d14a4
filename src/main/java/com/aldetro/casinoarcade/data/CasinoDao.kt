package com.aldetro.casinoarcade.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CasinoDao {
    /**
     * Profile, wallet and wheel state are single rows keyed id = 1. A null emission means that row
     * has not been written yet.
     */
    @Query("SELECT * FROM player_profile WHERE id = 1") fun observeProfile(): Flow<ProfileEntity?>
    @Query("SELECT * FROM wallet_accounts WHERE id = 1") fun observeWallet(): Flow<WalletAccountEntity?>
    /**
     * History flows are capped and newest first: 80 transactions, 40 rounds and 28 wheel spins.
     * Older rows remain in the tables.
     */
    @Query("SELECT * FROM credit_transactions ORDER BY timestamp DESC LIMIT 80") fun observeTransactions(): Flow<List<CreditTransactionEntity>>
    @Query("SELECT * FROM game_rounds ORDER BY timestamp DESC LIMIT 40") fun observeRounds(): Flow<List<GameRoundEntity>>
    @Query("SELECT * FROM game_stats") fun observeStats(): Flow<List<GameStatEntity>>
    /**
     * day is compared as a string against dayOrdinal, so callers must format it the same way it
     * was stored.
     */
    @Query("SELECT * FROM daily_quests WHERE dayOrdinal = :day") fun observeQuests(day: String): Flow<List<QuestEntity>>
    @Query("SELECT * FROM collection_items") fun observeCollection(): Flow<List<CollectionEntity>>
    @Query("SELECT * FROM achievements") fun observeAchievements(): Flow<List<AchievementEntity>>
    @Query("SELECT * FROM wheel_state WHERE id = 1") fun observeWheel(): Flow<WheelStateEntity?>
    @Query("SELECT * FROM wheel_history ORDER BY timestamp DESC LIMIT 28") fun observeWheelHistory(): Flow<List<WheelHistoryEntity>>
    @Query("SELECT gameId FROM favorites") fun observeFavoriteIds(): Flow<List<String>>

    @Query("SELECT * FROM player_profile WHERE id = 1") suspend fun profile(): ProfileEntity?
    @Query("SELECT * FROM wallet_accounts WHERE id = 1") suspend fun wallet(): WalletAccountEntity?
    @Query("SELECT * FROM game_stats") suspend fun stats(): List<GameStatEntity>
    @Query("SELECT * FROM daily_quests WHERE dayOrdinal = :day") suspend fun quests(day: String): List<QuestEntity>
    @Query("SELECT * FROM daily_quests WHERE questId = :id") suspend fun quest(id: String): QuestEntity?
    @Query("SELECT * FROM achievements") suspend fun achievements(): List<AchievementEntity>
    @Query("SELECT * FROM achievements WHERE achievementId = :id") suspend fun achievement(id: String): AchievementEntity?
    @Query("SELECT * FROM collection_items") suspend fun collection(): List<CollectionEntity>
    @Query("SELECT * FROM game_counters WHERE `key` = :key") suspend fun counter(key: String): Long?
    @Query("SELECT COUNT(*) FROM game_counters WHERE `key` LIKE :key") suspend fun countKey(key: String): Int
    @Query("SELECT * FROM pending_rounds WHERE gameId = :gameId") suspend fun pending(gameId: String): PendingRoundEntity?
    @Query("SELECT * FROM player_meta WHERE `key` = :key") suspend fun meta(key: String): String?
    @Query("SELECT * FROM favorites WHERE gameId = :gameId") suspend fun favorite(gameId: String): FavoriteEntity?
    @Query("SELECT COUNT(*) FROM favorites") suspend fun favoriteCount(): Int
    @Query("SELECT * FROM wheel_state WHERE id = 1") suspend fun wheel(): WheelStateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertProfile(entity: ProfileEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertWallet(entity: WalletAccountEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertStat(entity: GameStatEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertRound(entity: GameRoundEntity)
    /**
     * IGNORE silently skips an entry whose primary key already exists, so re-inserting the same
     * ledger entries adds no duplicates. The other inserts REPLACE the whole row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE) suspend fun insertTransactions(entries: List<CreditTransactionEntity>)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertQuest(entity: QuestEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertAchievement(entity: AchievementEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertCollection(entity: CollectionEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertCounter(entity: CounterEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertPending(entity: PendingRoundEntity)
    /**
     * Only the given game's pending round is removed. clearAllPending empties the table.
     */
    @Query("DELETE FROM pending_rounds WHERE gameId = :gameId") suspend fun clearPending(gameId: String)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertMeta(entity: MetaTextEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertFavorite(entity: FavoriteEntity)
    @Query("DELETE FROM favorites WHERE gameId = :gameId") suspend fun deleteFavorite(gameId: String)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertWheel(entity: WheelStateEntity)
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertWheelHistory(entity: WheelHistoryEntity)

    /**
     * These reset helpers leave profile, wallet, wheel state and credit transactions untouched. No
     * clear for those exists in this DAO.
     */
    @Query("DELETE FROM pending_rounds") suspend fun clearAllPending()
    @Query("DELETE FROM achievements") suspend fun clearAchievements()
    @Query("DELETE FROM game_stats") suspend fun clearStats()
    @Query("DELETE FROM game_rounds") suspend fun clearRounds()
    @Query("DELETE FROM daily_quests") suspend fun clearQuests()
    @Query("DELETE FROM collection_items") suspend fun clearCollection()
    @Query("DELETE FROM game_counters") suspend fun clearCounters()
    @Query("DELETE FROM player_meta") suspend fun clearMeta()
    @Query("DELETE FROM favorites") suspend fun clearFavorites()
    @Query("DELETE FROM wheel_history") suspend fun clearWheelHistory()
}
