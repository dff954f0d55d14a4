/*
 * Room data access for the casino tables. Each observe* method returns a Flow that emits again
 * when its table changes, and the matching suspend methods read once for use inside repository
 * transactions. Profile, wallet and wheel state are single rows fixed at id 1. Most inserts
 * REPLACE the whole row, while ledger inserts ABORT on an existing key. The clear* queries empty
 * one table each.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CasinoDao {
    /**
     * Returns null until the repository seeds the row with id 1.
     */
    @Query("SELECT * FROM profile WHERE id = 1") fun observeProfile(): Flow<ProfileEntity?>
    @Query("SELECT * FROM wallet_account WHERE id = 1") fun observeWallet(): Flow<WalletAccountEntity?>
    /**
     * History flows are capped and newest first: 200 transactions, 200 rounds and 30 wheel spins.
     * Older rows remain in the tables.
     */
    @Query("SELECT * FROM credit_transactions ORDER BY timestamp DESC LIMIT 200") fun observeTransactions(): Flow<List<CreditTransactionEntity>>
    @Query("SELECT * FROM game_rounds ORDER BY createdAt DESC LIMIT 200") fun observeRounds(): Flow<List<GameRoundEntity>>
    /**
     * There is no ORDER BY, so list order is whatever SQLite returns.
     */
    @Query("SELECT * FROM game_stats") fun observeStats(): Flow<List<GameStatEntity>>
    /**
     * day is compared as a string against dayKey, so callers must format it the same way it
     * was stored.
     */
    @Query("SELECT * FROM daily_quests WHERE dayKey = :day") fun observeQuests(day: String): Flow<List<QuestEntity>>
    @Query("SELECT * FROM collection_items") fun observeCollection(): Flow<List<CollectionEntity>>
    @Query("SELECT * FROM achievements") fun observeAchievements(): Flow<List<AchievementEntity>>
    @Query("SELECT * FROM wheel_state WHERE id = 1") fun observeWheel(): Flow<WheelStateEntity?>
    @Query("SELECT * FROM wheel_history ORDER BY at DESC LIMIT 30") fun observeWheelHistory(): Flow<List<WheelHistoryEntity>>
    /**
     * Only the game ids are emitted. The timestamps stored with favorites are not read here.
     */
    @Query("SELECT gameId FROM favorites") fun observeFavoriteIds(): Flow<List<String>>

    /**
     * The one-shot reads below have no Flow and are called inside repository transactions.
     */
    @Query("SELECT * FROM profile WHERE id = 1") suspend fun profile(): ProfileEntity?
    @Query("SELECT * FROM wallet_account WHERE id = 1") suspend fun wallet(): WalletAccountEntity?
    @Query("SELECT * FROM game_stats") suspend fun stats(): List<GameStatEntity>
    @Query("SELECT * FROM daily_quests WHERE dayKey = :day") suspend fun quests(day: String): List<QuestEntity>
    /**
     * Quest ids are the day key and template id joined by a colon, as built by the repository.
     */
    @Query("SELECT * FROM daily_quests WHERE questId = :id") suspend fun quest(id: String): QuestEntity?
    @Query("SELECT * FROM achievements") suspend fun achievements(): List<AchievementEntity>
    @Query("SELECT * FROM achievements WHERE achievementId = :id") suspend fun achievement(id: String): AchievementEntity?
    @Query("SELECT * FROM collection_items") suspend fun collection(): List<CollectionEntity>
    /**
     * Returns null for a key never written. The repository reads that as 0.
     */
    @Query("SELECT value FROM counters WHERE key = :key") suspend fun counter(key: String): Long?
    @Query("SELECT COUNT(*) FROM credit_transactions WHERE roundKey = :key") suspend fun countKey(key: String): Int
    /**
     * Returns a nullable single row, so at most one pending round is read per game.
     */
    @Query("SELECT * FROM pending_rounds WHERE gameId = :gameId") suspend fun pending(gameId: String): PendingRoundEntity?
    @Query("SELECT value FROM meta_text WHERE key = :key") suspend fun meta(key: String): String?
    @Query("SELECT * FROM favorites WHERE gameId = :gameId") suspend fun favorite(gameId: String): FavoriteEntity?
    @Query("SELECT COUNT(*) FROM favorites") suspend fun favoriteCount(): Int
    /**
     * Same row as observeWheel, read once.
     */
    @Query("SELECT * FROM wheel_state WHERE id = 1") suspend fun wheel(): WheelStateEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertProfile(entity: ProfileEntity)
    /**
     * REPLACE rewrites the whole wallet row, so callers pass a complete snapshot.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertWallet(entity: WalletAccountEntity)
    /**
     * Statistics are written as running totals computed by the caller, not added up in SQL.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertStat(entity: GameStatEntity)
    /**
     * A round id that already exists overwrites the earlier round record.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertRound(entity: GameRoundEntity)
    /**
     * ABORT fails on an entry whose primary key already exists, so callers check countKey before
     * writing a ledger entry again. The other inserts REPLACE the whole row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT) suspend fun insertTransactions(entries: List<CreditTransactionEntity>)
    /**
     * Also used to advance quest progress and to mark a quest claimed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertQuest(entity: QuestEntity)
    /**
     * The same upsert seeds, advances and unlocks an achievement row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertAchievement(entity: AchievementEntity)
    /**
     * The same upsert is used for both seeding and granting fragments.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertCollection(entity: CollectionEntity)
    /**
     * Counters are plain key and value rows, so any increment happens in the caller.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertCounter(entity: CounterEntity)
    /**
     * Stores the game's in-progress round.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertPending(entity: PendingRoundEntity)
    /**
     * Deletes by game id only, with no check on the round id.
     */
    @Query("DELETE FROM pending_rounds WHERE gameId = :gameId") suspend fun clearPending(gameId: String)
    /**
     * Stores a text value under a key, such as the comma-joined list of games played today.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertMeta(entity: MetaTextEntity)
    /**
     * Adds or refreshes one favorite game.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertFavorite(entity: FavoriteEntity)
    /**
     * Removes one favorite game.
     */
    @Query("DELETE FROM favorites WHERE gameId = :gameId") suspend fun deleteFavorite(gameId: String)
    /**
     * Writes the single wheel row at id 1.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertWheel(entity: WheelStateEntity)
    /**
     * Each spin gets a new random id, so history rows build up here.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsertWheelHistory(entity: WheelHistoryEntity)

    /**
     * The clear queries cover only these tables. There are none for wallet, profile, the ledger or
     * wheel state, so those survive a progress reset.
     */
    @Query("DELETE FROM pending_rounds") suspend fun clearAllPending()
    @Query("DELETE FROM achievements") suspend fun clearAchievements()
    @Query("DELETE FROM game_stats") suspend fun clearStats()
    @Query("DELETE FROM game_rounds") suspend fun clearRounds()
    @Query("DELETE FROM daily_quests") suspend fun clearQuests()
    @Query("DELETE FROM collection_items") suspend fun clearCollection()
    @Query("DELETE FROM counters") suspend fun clearCounters()
    @Query("DELETE FROM meta_text") suspend fun clearMeta()
    @Query("DELETE FROM favorites") suspend fun clearFavorites()
    @Query("DELETE FROM wheel_history") suspend fun clearWheelHistory()
}
