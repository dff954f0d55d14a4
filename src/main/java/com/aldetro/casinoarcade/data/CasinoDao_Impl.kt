/*
 * Maps the app's local SQLite tables (wallet, credit transactions, profile, favorites, rounds,
 * stats, counters, text metadata, achievements, collection items, daily quests, wheel state and
 * history, pending rounds) to entity objects through Room's connection and statement APIs. Writes
 * go through insert adapters built once in the constructor and are run by performSuspending as a
 * writable transaction. One-shot reads run read-only outside a transaction. Observers wrap the
 * same kind of query in createFlow, which reruns it whenever Room reports a change to the named
 * table. Every statement is prepared, bound, stepped and then closed in a finally block.
 */
package com.aldetro.casinoarcade.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Every method shares the one RoomDatabase passed to the constructor, so all reads, writes and
 * observers in this class see the same database and the same invalidation tracking.
 */
@Suppress(names = ["DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER"])
public class CasinoDao_Impl(
  __db: RoomDatabase,
) : CasinoDao {
  /**
   * Database handle used by every performSuspending and createFlow call; it is set once in init
   * and never reassigned.
   */
  private val __db: RoomDatabase

  /**
   * Each insert adapter is created once in init and reused on every call, so its SQL text and bind
   * order are fixed for the object's lifetime.
   */
  private val __insertAdapterOfWalletAccountEntity: EntityInsertAdapter<WalletAccountEntity>
  /**
   * Unlike every other adapter here, this one uses INSERT OR ABORT, so a conflicting row fails the
   * write instead of overwriting an existing ledger entry.
   */
  private val __insertAdapterOfCreditTransactionEntity:
      EntityInsertAdapter<CreditTransactionEntity>
  private val __insertAdapterOfProfileEntity: EntityInsertAdapter<ProfileEntity>
  private val __insertAdapterOfFavoriteEntity: EntityInsertAdapter<FavoriteEntity>
  /**
   * Writes to game_rounds with replace semantics, so saving a round whose key matches an existing
   * row overwrites that row instead of adding a second one.
   */
  private val __insertAdapterOfGameRoundEntity: EntityInsertAdapter<GameRoundEntity>
  private val __insertAdapterOfGameStatEntity: EntityInsertAdapter<GameStatEntity>
  private val __insertAdapterOfCounterEntity: EntityInsertAdapter<CounterEntity>
  private val __insertAdapterOfMetaTextEntity: EntityInsertAdapter<MetaTextEntity>
  private val __insertAdapterOfAchievementEntity: EntityInsertAdapter<AchievementEntity>
  private val __insertAdapterOfCollectionEntity: EntityInsertAdapter<CollectionEntity>
  private val __insertAdapterOfQuestEntity: EntityInsertAdapter<QuestEntity>
  private val __insertAdapterOfWheelStateEntity: EntityInsertAdapter<WheelStateEntity>
  private val __insertAdapterOfWheelHistoryEntity: EntityInsertAdapter<WheelHistoryEntity>
  /**
   * Writes to pending_rounds; because of the replace clause, a pending row colliding on a key is
   * overwritten, not duplicated.
   */
  private val __insertAdapterOfPendingRoundEntity: EntityInsertAdapter<PendingRoundEntity>
  /**
   * Builds all fourteen adapters before any method can run; the write methods below depend on
   * these fields being non-null.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfWalletAccountEntity = object :
        EntityInsertAdapter<WalletAccountEntity>() {
      // INSERT OR REPLACE removes a row that conflicts on a key or unique constraint and inserts
      // the new one, so every column is written from the entity; a caller must pass a fully
      // populated wallet, not only the changed fields.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `wallet_account` (`id`,`balance`,`totalEarned`,`totalSpent`,`roundsPlayed`,`lastReward`,`dailyCreditsReceived`) VALUES (?,?,?,?,?,?,?)"

      // Bind positions are 1-based and must follow the column order in createQuery exactly;
      // reordering either side without the other writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: WalletAccountEntity) {
        // The Int id is widened to Long for binding; the read side narrows it back with toInt,
        // which round-trips any Int value.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.balance)
        statement.bindLong(3, entity.totalEarned)
        statement.bindLong(4, entity.totalSpent)
        // roundsPlayed is an Int in the entity but stored as an integer column, so it is widened
        // here and narrowed again on read.
        statement.bindLong(5, entity.roundsPlayed.toLong())
        statement.bindLong(6, entity.lastReward)
        statement.bindLong(7, entity.dailyCreditsReceived)
      }
    }
    this.__insertAdapterOfCreditTransactionEntity = object :
        EntityInsertAdapter<CreditTransactionEntity>() {
      // With OR ABORT, a constraint violation on any row throws, and since insertTransactions runs
      // inside one transaction, rows already written by that same call are rolled back as well.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `credit_transactions` (`id`,`roundKey`,`type`,`amount`,`balanceBefore`,`balanceAfter`,`timestamp`,`source`) VALUES (?,?,?,?,?,?,?,?)"

      // The three string fields id, roundKey and type are bound as text; roundKey is the value
      // that countKey later counts by.
      protected override fun bind(statement: SQLiteStatement, entity: CreditTransactionEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.roundKey)
        statement.bindText(3, entity.type)
        statement.bindLong(4, entity.amount)
        statement.bindLong(5, entity.balanceBefore)
        statement.bindLong(6, entity.balanceAfter)
        statement.bindLong(7, entity.timestamp)
        statement.bindText(8, entity.source)
      }
    }
    this.__insertAdapterOfProfileEntity = object : EntityInsertAdapter<ProfileEntity>() {
      // Replace semantics here mean a second save of the profile row overwrites nickname,
      // avatarId, xp and createdAt together, including createdAt.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `profile` (`id`,`nickname`,`avatarId`,`xp`,`createdAt`) VALUES (?,?,?,?,?)"

      // id is bound from the entity, but observeProfile and profile only read the row with id 1,
      // so a profile saved under any other id is never returned by those reads.
      protected override fun bind(statement: SQLiteStatement, entity: ProfileEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.nickname)
        statement.bindText(3, entity.avatarId)
        statement.bindLong(4, entity.xp)
        statement.bindLong(5, entity.createdAt)
      }
    }
    this.__insertAdapterOfFavoriteEntity = object : EntityInsertAdapter<FavoriteEntity>() {
      // Favorites store only gameId and addedAt; saving an already stored game again replaces its
      // addedAt if gameId is the conflicting key.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `favorites` (`gameId`,`addedAt`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FavoriteEntity) {
        statement.bindText(1, entity.gameId)
        statement.bindLong(2, entity.addedAt)
      }
    }
    // Round history rows, later read back newest-first by observeRounds and capped at 200 there.
    this.__insertAdapterOfGameRoundEntity = object : EntityInsertAdapter<GameRoundEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `game_rounds` (`roundId`,`gameId`,`bet`,`win`,`summary`,`createdAt`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GameRoundEntity) {
        statement.bindText(1, entity.roundId)
        statement.bindText(2, entity.gameId)
        statement.bindLong(3, entity.bet)
        statement.bindLong(4, entity.win)
        statement.bindText(5, entity.summary)
        statement.bindLong(6, entity.createdAt)
      }
    }
    // Per-game aggregates; the caller computes rounds, wins and totals and this adapter writes the
    // whole row, so increments must be done before calling upsertStat.
    this.__insertAdapterOfGameStatEntity = object : EntityInsertAdapter<GameStatEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `game_stats` (`gameId`,`rounds`,`wins`,`totalBet`,`totalWin`,`lastPlayedAt`) VALUES (?,?,?,?,?,?)"

      // rounds and wins are Int counts widened to Long; totalBet and totalWin are already Long.
      protected override fun bind(statement: SQLiteStatement, entity: GameStatEntity) {
        statement.bindText(1, entity.gameId)
        statement.bindLong(2, entity.rounds.toLong())
        statement.bindLong(3, entity.wins.toLong())
        statement.bindLong(4, entity.totalBet)
        statement.bindLong(5, entity.totalWin)
        statement.bindLong(6, entity.lastPlayedAt)
      }
    }
    this.__insertAdapterOfCounterEntity = object : EntityInsertAdapter<CounterEntity>() {
      // Key/value counter row; reads through counter(key) return the stored value or null.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `counters` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CounterEntity) {
        statement.bindText(1, entity.key)
        statement.bindLong(2, entity.value)
      }
    }
    this.__insertAdapterOfMetaTextEntity = object : EntityInsertAdapter<MetaTextEntity>() {
      // Text key/value row, the string counterpart of the counters table.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `meta_text` (`key`,`value`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MetaTextEntity) {
        statement.bindText(1, entity.key)
        statement.bindText(2, entity.value)
      }
    }
    this.__insertAdapterOfAchievementEntity = object : EntityInsertAdapter<AchievementEntity>() {
      // Achievement progress row; unlockedAt may be absent, which is stored as SQL NULL.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `achievements` (`achievementId`,`progress`,`unlockedAt`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AchievementEntity) {
        statement.bindText(1, entity.achievementId)
        statement.bindLong(2, entity.progress.toLong())
        // A null unlockedAt must be bound with bindNull, because bindLong takes only a non-null
        // Long; achievement and observeAchievements turn that NULL back into null.
        val _tmpUnlockedAt: Long? = entity.unlockedAt
        if (_tmpUnlockedAt == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpUnlockedAt)
        }
      }
    }
    this.__insertAdapterOfCollectionEntity = object : EntityInsertAdapter<CollectionEntity>() {
      // Collection item row with an owned flag and an optional obtainedAt time.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `collection_items` (`itemId`,`progress`,`owned`,`obtainedAt`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CollectionEntity) {
        statement.bindText(1, entity.itemId)
        statement.bindLong(2, entity.progress.toLong())
        // SQLite has no boolean type, so owned is stored as 1 or 0; the readers treat any nonzero
        // value as true.
        val _tmp: Int = if (entity.owned) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // Missing obtainedAt is stored as NULL and read back as null by collection and
        // observeCollection.
        val _tmpObtainedAt: Long? = entity.obtainedAt
        if (_tmpObtainedAt == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpObtainedAt)
        }
      }
    }
    this.__insertAdapterOfQuestEntity = object : EntityInsertAdapter<QuestEntity>() {
      // Quest rows carry a dayKey so quests and observeQuests can select one day's set; claimed is
      // stored as 1 or 0.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `daily_quests` (`questId`,`dayKey`,`templateId`,`progress`,`target`,`reward`,`claimed`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: QuestEntity) {
        statement.bindText(1, entity.questId)
        statement.bindText(2, entity.dayKey)
        statement.bindText(3, entity.templateId)
        statement.bindLong(4, entity.progress.toLong())
        statement.bindLong(5, entity.target.toLong())
        statement.bindLong(6, entity.reward)
        // claimed true binds 1 and false binds 0; on read, for example, a stored 0 gives false and
        // a stored 1 or 2 gives true.
        val _tmp: Int = if (entity.claimed) 1 else 0
        statement.bindLong(7, _tmp.toLong())
      }
    }
    this.__insertAdapterOfWheelStateEntity = object : EntityInsertAdapter<WheelStateEntity>() {
      // Single wheel state row; reads only ever select id 1.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `wheel_state` (`id`,`lastFreeEpochDay`,`lastLabel`,`lastAmount`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WheelStateEntity) {
        statement.bindLong(1, entity.id.toLong())
        // lastFreeEpochDay is stored as a plain Long; this class never interprets it, so any day
        // arithmetic happens in the caller.
        statement.bindLong(2, entity.lastFreeEpochDay)
        statement.bindText(3, entity.lastLabel)
        statement.bindLong(4, entity.lastAmount)
      }
    }
    this.__insertAdapterOfWheelHistoryEntity = object : EntityInsertAdapter<WheelHistoryEntity>() {
      // Wheel spin history; observeWheelHistory shows only the 30 newest by at.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `wheel_history` (`id`,`label`,`amount`,`cosmetic`,`at`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WheelHistoryEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.label)
        statement.bindLong(3, entity.amount)
        // cosmetic is optional text; a null is written as SQL NULL so the reader can distinguish
        // it from an empty string.
        val _tmpCosmetic: String? = entity.cosmetic
        if (_tmpCosmetic == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCosmetic)
        }
        statement.bindLong(5, entity.at)
      }
    }
    this.__insertAdapterOfPendingRoundEntity = object : EntityInsertAdapter<PendingRoundEntity>() {
      // A pending round per game is read back by gameId in pending and removed by clearPending or
      // clearAllPending.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pending_rounds` (`gameId`,`roundId`,`payload`,`kind`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: PendingRoundEntity) {
        statement.bindText(1, entity.gameId)
        statement.bindText(2, entity.roundId)
        statement.bindText(3, entity.payload)
        statement.bindText(4, entity.kind)
      }
    }
  }

  /**
   * performSuspending with isReadOnly false and inTransaction true runs the adapter's insert on a
   * writable connection inside a transaction, suspending the caller instead of blocking its
   * thread.
   */
  public override suspend fun upsertWallet(entity: WalletAccountEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWalletAccountEntity.insert(_connection, entity)
  }

  /**
   * Inserts every entry of the list in one transaction through the OR ABORT adapter; an empty list
   * executes no statements, and a failure on any row undoes the rows inserted earlier in the same
   * call.
   */
  public override suspend fun insertTransactions(entries: List<CreditTransactionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCreditTransactionEntity.insert(_connection, entries)
  }

  /**
   * Writes the profile row; any active observeProfile flow is rerun after the profile table
   * changes.
   */
  public override suspend fun upsertProfile(entity: ProfileEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfProfileEntity.insert(_connection, entity)
  }

  /**
   * Adds or replaces one favorite; observeFavoriteIds reruns afterwards because it watches the
   * favorites table.
   */
  public override suspend fun upsertFavorite(entity: FavoriteEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFavoriteEntity.insert(_connection, entity)
  }

  /**
   * Saves one round; observeRounds reruns afterwards because it watches game_rounds.
   */
  public override suspend fun upsertRound(entity: GameRoundEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGameRoundEntity.insert(_connection, entity)
  }

  /**
   * Saves one stat row whole; observeStats reruns afterwards because it watches game_stats.
   */
  public override suspend fun upsertStat(entity: GameStatEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfGameStatEntity.insert(_connection, entity)
  }

  /**
   * Stores an absolute counter value; no increment happens in SQL, so read-modify-write must be
   * handled by the caller.
   */
  public override suspend fun upsertCounter(entity: CounterEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCounterEntity.insert(_connection, entity)
  }

  /**
   * Stores a text value under its key, replacing the previous value for that key.
   */
  public override suspend fun upsertMeta(entity: MetaTextEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMetaTextEntity.insert(_connection, entity)
  }

  /**
   * Saves achievement progress and unlock time together; passing a null unlockedAt clears a
   * previously stored time.
   */
  public override suspend fun upsertAchievement(entity: AchievementEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAchievementEntity.insert(_connection, entity)
  }

  /**
   * Saves one collection item; passing owned false or a null obtainedAt overwrites earlier values.
   */
  public override suspend fun upsertCollection(entity: CollectionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCollectionEntity.insert(_connection, entity)
  }

  /**
   * Saves one quest row; observeQuests for any day reruns, since invalidation is tracked per
   * table, not per day.
   */
  public override suspend fun upsertQuest(entity: QuestEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfQuestEntity.insert(_connection, entity)
  }

  /**
   * Saves the wheel state; only a row with id 1 is visible to observeWheel and wheel.
   */
  public override suspend fun upsertWheel(entity: WheelStateEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWheelStateEntity.insert(_connection, entity)
  }

  /**
   * Appends or replaces one history entry; observeWheelHistory reruns afterwards.
   */
  public override suspend fun upsertWheelHistory(entity: WheelHistoryEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWheelHistoryEntity.insert(_connection, entity)
  }

  /**
   * Stores the pending round for a game; pending(gameId) returns it until one of the clear methods
   * deletes it.
   */
  public override suspend fun upsertPending(entity: PendingRoundEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPendingRoundEntity.insert(_connection, entity)
  }

  /**
   * Emits the wallet row with id 1, or null while no such row exists, and emits again each time
   * Room reports a change to wallet_account.
   */
  public override fun observeWallet(): Flow<WalletAccountEntity?> {
    // The id is fixed in the SQL, so the wallet is a single-row table as far as every read in this
    // class is concerned.
    val _sql: String = "SELECT * FROM wallet_account WHERE id = 1"
    // The false argument runs the query outside a transaction; the table array is what Room
    // watches to decide when to rerun this block.
    return createFlow(__db, false, arrayOf("wallet_account")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // getColumnIndexOrThrow resolves each column by name and throws if it is missing, so a
        // schema that lacks a column fails here instead of reading a wrong index.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBalance: Int = getColumnIndexOrThrow(_stmt, "balance")
        val _columnIndexOfTotalEarned: Int = getColumnIndexOrThrow(_stmt, "totalEarned")
        val _columnIndexOfTotalSpent: Int = getColumnIndexOrThrow(_stmt, "totalSpent")
        val _columnIndexOfRoundsPlayed: Int = getColumnIndexOrThrow(_stmt, "roundsPlayed")
        val _columnIndexOfLastReward: Int = getColumnIndexOrThrow(_stmt, "lastReward")
        val _columnIndexOfDailyCreditsReceived: Int = getColumnIndexOrThrow(_stmt, "dailyCreditsReceived")
        // At most one row can match id 1, so a single step decides between building the entity and
        // returning null.
        val _result: WalletAccountEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Narrowing with toInt keeps only the low 32 bits, so stored values must stay within Int
          // range to round-trip; 2147483648, for example, reads back as -2147483648.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBalance: Long
          _tmpBalance = _stmt.getLong(_columnIndexOfBalance)
          val _tmpTotalEarned: Long
          _tmpTotalEarned = _stmt.getLong(_columnIndexOfTotalEarned)
          val _tmpTotalSpent: Long
          _tmpTotalSpent = _stmt.getLong(_columnIndexOfTotalSpent)
          val _tmpRoundsPlayed: Int
          _tmpRoundsPlayed = _stmt.getLong(_columnIndexOfRoundsPlayed).toInt()
          val _tmpLastReward: Long
          _tmpLastReward = _stmt.getLong(_columnIndexOfLastReward)
          val _tmpDailyCreditsReceived: Long
          _tmpDailyCreditsReceived = _stmt.getLong(_columnIndexOfDailyCreditsReceived)
          _result = WalletAccountEntity(_tmpId,_tmpBalance,_tmpTotalEarned,_tmpTotalSpent,_tmpRoundsPlayed,_tmpLastReward,_tmpDailyCreditsReceived)
        } else {
          // No wallet row yet yields null rather than a default wallet; collectors have to handle
          // that first empty state.
          _result = null
        }
        // The labelled return leaves only the lambda, handing this value to the flow as the next
        // emission.
        return@createFlow _result
      } finally {
        // The statement is closed even when a column lookup or read throws, so each rerun of the
        // flow releases its statement.
        _stmt.close()
      }
    }
  }

  /**
   * One-shot counterpart of observeWallet: the same query, run once and returned.
   */
  public override suspend fun wallet(): WalletAccountEntity? {
    val _sql: String = "SELECT * FROM wallet_account WHERE id = 1"
    // isReadOnly true with no transaction lets this read use a read connection instead of
    // competing for the writer.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBalance: Int = getColumnIndexOrThrow(_stmt, "balance")
        val _columnIndexOfTotalEarned: Int = getColumnIndexOrThrow(_stmt, "totalEarned")
        val _columnIndexOfTotalSpent: Int = getColumnIndexOrThrow(_stmt, "totalSpent")
        val _columnIndexOfRoundsPlayed: Int = getColumnIndexOrThrow(_stmt, "roundsPlayed")
        val _columnIndexOfLastReward: Int = getColumnIndexOrThrow(_stmt, "lastReward")
        val _columnIndexOfDailyCreditsReceived: Int = getColumnIndexOrThrow(_stmt, "dailyCreditsReceived")
        val _result: WalletAccountEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBalance: Long
          _tmpBalance = _stmt.getLong(_columnIndexOfBalance)
          val _tmpTotalEarned: Long
          _tmpTotalEarned = _stmt.getLong(_columnIndexOfTotalEarned)
          val _tmpTotalSpent: Long
          _tmpTotalSpent = _stmt.getLong(_columnIndexOfTotalSpent)
          val _tmpRoundsPlayed: Int
          _tmpRoundsPlayed = _stmt.getLong(_columnIndexOfRoundsPlayed).toInt()
          val _tmpLastReward: Long
          _tmpLastReward = _stmt.getLong(_columnIndexOfLastReward)
          val _tmpDailyCreditsReceived: Long
          _tmpDailyCreditsReceived = _stmt.getLong(_columnIndexOfDailyCreditsReceived)
          _result = WalletAccountEntity(_tmpId,_tmpBalance,_tmpTotalEarned,_tmpTotalSpent,_tmpRoundsPlayed,_tmpLastReward,_tmpDailyCreditsReceived)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns how many ledger rows carry the given roundKey; a result of 0 means none, which a
   * caller can use to check whether a round was already recorded.
   */
  public override suspend fun countKey(key: String): Int {
    val _sql: String = "SELECT COUNT(*) FROM credit_transactions WHERE roundKey = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _result: Int
        // COUNT(*) always yields exactly one row, even on an empty table, so in practice this
        // branch is always taken.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          // Fallback only; with COUNT(*) the step above does not return false for a valid table.
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the ledger newest-first and reruns whenever credit_transactions changes.
   */
  public override fun observeTransactions(): Flow<List<CreditTransactionEntity>> {
    // Only the 200 most recent rows by timestamp are emitted; older rows stay in the table but
    // never reach this flow, and rows with equal timestamps have no guaranteed relative order.
    val _sql: String = "SELECT * FROM credit_transactions ORDER BY timestamp DESC LIMIT 200"
    return createFlow(__db, false, arrayOf("credit_transactions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRoundKey: Int = getColumnIndexOrThrow(_stmt, "roundKey")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfBalanceBefore: Int = getColumnIndexOrThrow(_stmt, "balanceBefore")
        val _columnIndexOfBalanceAfter: Int = getColumnIndexOrThrow(_stmt, "balanceAfter")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _result: MutableList<CreditTransactionEntity> = mutableListOf()
        // Each successful step moves to the next row; an empty table gives an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: CreditTransactionEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpRoundKey: String
          _tmpRoundKey = _stmt.getText(_columnIndexOfRoundKey)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpAmount: Long
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount)
          val _tmpBalanceBefore: Long
          _tmpBalanceBefore = _stmt.getLong(_columnIndexOfBalanceBefore)
          val _tmpBalanceAfter: Long
          _tmpBalanceAfter = _stmt.getLong(_columnIndexOfBalanceAfter)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpSource: String
          _tmpSource = _stmt.getText(_columnIndexOfSource)
          _item = CreditTransactionEntity(_tmpId,_tmpRoundKey,_tmpType,_tmpAmount,_tmpBalanceBefore,_tmpBalanceAfter,_tmpTimestamp,_tmpSource)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the profile row with id 1, or null before one is saved, rerunning on every change to
   * profile.
   */
  public override fun observeProfile(): Flow<ProfileEntity?> {
    val _sql: String = "SELECT * FROM profile WHERE id = 1"
    return createFlow(__db, false, arrayOf("profile")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfAvatarId: Int = getColumnIndexOrThrow(_stmt, "avatarId")
        val _columnIndexOfXp: Int = getColumnIndexOrThrow(_stmt, "xp")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: ProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpAvatarId: String
          _tmpAvatarId = _stmt.getText(_columnIndexOfAvatarId)
          val _tmpXp: Long
          _tmpXp = _stmt.getLong(_columnIndexOfXp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ProfileEntity(_tmpId,_tmpNickname,_tmpAvatarId,_tmpXp,_tmpCreatedAt)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of the same profile row; null when it has not been saved yet.
   */
  public override suspend fun profile(): ProfileEntity? {
    val _sql: String = "SELECT * FROM profile WHERE id = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfNickname: Int = getColumnIndexOrThrow(_stmt, "nickname")
        val _columnIndexOfAvatarId: Int = getColumnIndexOrThrow(_stmt, "avatarId")
        val _columnIndexOfXp: Int = getColumnIndexOrThrow(_stmt, "xp")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: ProfileEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpNickname: String
          _tmpNickname = _stmt.getText(_columnIndexOfNickname)
          val _tmpAvatarId: String
          _tmpAvatarId = _stmt.getText(_columnIndexOfAvatarId)
          val _tmpXp: Long
          _tmpXp = _stmt.getLong(_columnIndexOfXp)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _result = ProfileEntity(_tmpId,_tmpNickname,_tmpAvatarId,_tmpXp,_tmpCreatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits only the gameId column of every favorite; with no ORDER BY the list order is whatever
   * SQLite returns.
   */
  public override fun observeFavoriteIds(): Flow<List<String>> {
    val _sql: String = "SELECT gameId FROM favorites"
    return createFlow(__db, false, arrayOf("favorites")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The query selects one column, so index 0 is gameId and no name lookup is needed.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single-row COUNT(*) read, so an empty favorites table yields 0.
   */
  public override suspend fun favoriteCount(): Int {
    val _sql: String = "SELECT COUNT(*) FROM favorites"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one favorite by gameId and returns null when that game is not a favorite.
   */
  public override suspend fun favorite(gameId: String): FavoriteEntity? {
    val _sql: String = "SELECT * FROM favorites WHERE gameId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The parameter is bound before stepping; the first step then runs the filtered query.
        _stmt.bindText(_argIndex, gameId)
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _columnIndexOfAddedAt: Int = getColumnIndexOrThrow(_stmt, "addedAt")
        val _result: FavoriteEntity?
        if (_stmt.step()) {
          val _tmpGameId: String
          _tmpGameId = _stmt.getText(_columnIndexOfGameId)
          val _tmpAddedAt: Long
          _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
          _result = FavoriteEntity(_tmpGameId,_tmpAddedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits up to 200 rounds, newest createdAt first, rerunning on every game_rounds change.
   */
  public override fun observeRounds(): Flow<List<GameRoundEntity>> {
    val _sql: String = "SELECT * FROM game_rounds ORDER BY createdAt DESC LIMIT 200"
    return createFlow(__db, false, arrayOf("game_rounds")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfRoundId: Int = getColumnIndexOrThrow(_stmt, "roundId")
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _columnIndexOfBet: Int = getColumnIndexOrThrow(_stmt, "bet")
        val _columnIndexOfWin: Int = getColumnIndexOrThrow(_stmt, "win")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _result: MutableList<GameRoundEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GameRoundEntity
          val _tmpRoundId: String
          _tmpRoundId = _stmt.getText(_columnIndexOfRoundId)
          val _tmpGameId: String
          _tmpGameId = _stmt.getText(_columnIndexOfGameId)
          val _tmpBet: Long
          _tmpBet = _stmt.getLong(_columnIndexOfBet)
          val _tmpWin: Long
          _tmpWin = _stmt.getLong(_columnIndexOfWin)
          val _tmpSummary: String
          _tmpSummary = _stmt.getText(_columnIndexOfSummary)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item = GameRoundEntity(_tmpRoundId,_tmpGameId,_tmpBet,_tmpWin,_tmpSummary,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of every game_stats row with no ordering; an empty table gives an empty list.
   */
  public override suspend fun stats(): List<GameStatEntity> {
    val _sql: String = "SELECT * FROM game_stats"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _columnIndexOfRounds: Int = getColumnIndexOrThrow(_stmt, "rounds")
        val _columnIndexOfWins: Int = getColumnIndexOrThrow(_stmt, "wins")
        val _columnIndexOfTotalBet: Int = getColumnIndexOrThrow(_stmt, "totalBet")
        val _columnIndexOfTotalWin: Int = getColumnIndexOrThrow(_stmt, "totalWin")
        val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
        val _result: MutableList<GameStatEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GameStatEntity
          val _tmpGameId: String
          _tmpGameId = _stmt.getText(_columnIndexOfGameId)
          val _tmpRounds: Int
          _tmpRounds = _stmt.getLong(_columnIndexOfRounds).toInt()
          val _tmpWins: Int
          _tmpWins = _stmt.getLong(_columnIndexOfWins).toInt()
          val _tmpTotalBet: Long
          _tmpTotalBet = _stmt.getLong(_columnIndexOfTotalBet)
          val _tmpTotalWin: Long
          _tmpTotalWin = _stmt.getLong(_columnIndexOfTotalWin)
          val _tmpLastPlayedAt: Long
          _tmpLastPlayedAt = _stmt.getLong(_columnIndexOfLastPlayedAt)
          _item = GameStatEntity(_tmpGameId,_tmpRounds,_tmpWins,_tmpTotalBet,_tmpTotalWin,_tmpLastPlayedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow version of stats with the same query and mapping, rerun on each game_stats change.
   */
  public override fun observeStats(): Flow<List<GameStatEntity>> {
    val _sql: String = "SELECT * FROM game_stats"
    return createFlow(__db, false, arrayOf("game_stats")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _columnIndexOfRounds: Int = getColumnIndexOrThrow(_stmt, "rounds")
        val _columnIndexOfWins: Int = getColumnIndexOrThrow(_stmt, "wins")
        val _columnIndexOfTotalBet: Int = getColumnIndexOrThrow(_stmt, "totalBet")
        val _columnIndexOfTotalWin: Int = getColumnIndexOrThrow(_stmt, "totalWin")
        val _columnIndexOfLastPlayedAt: Int = getColumnIndexOrThrow(_stmt, "lastPlayedAt")
        val _result: MutableList<GameStatEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: GameStatEntity
          val _tmpGameId: String
          _tmpGameId = _stmt.getText(_columnIndexOfGameId)
          val _tmpRounds: Int
          _tmpRounds = _stmt.getLong(_columnIndexOfRounds).toInt()
          val _tmpWins: Int
          _tmpWins = _stmt.getLong(_columnIndexOfWins).toInt()
          val _tmpTotalBet: Long
          _tmpTotalBet = _stmt.getLong(_columnIndexOfTotalBet)
          val _tmpTotalWin: Long
          _tmpTotalWin = _stmt.getLong(_columnIndexOfTotalWin)
          val _tmpLastPlayedAt: Long
          _tmpLastPlayedAt = _stmt.getLong(_columnIndexOfLastPlayedAt)
          _item = GameStatEntity(_tmpGameId,_tmpRounds,_tmpWins,_tmpTotalBet,_tmpTotalWin,_tmpLastPlayedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the stored value for the key; a missing row and a NULL value both give null, so the
   * caller cannot tell them apart.
   */
  public override suspend fun counter(key: String): Long? {
    val _sql: String = "SELECT value FROM counters WHERE key = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _result: Long?
        if (_stmt.step()) {
          // The value column is checked for NULL before reading, because getLong on a NULL column
          // would return 0 instead of null.
          val _tmp: Long?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Text counterpart of counter: missing key or NULL value both produce null.
   */
  public override suspend fun meta(key: String): String? {
    val _sql: String = "SELECT value FROM meta_text WHERE key = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, key)
        val _result: String?
        if (_stmt.step()) {
          val _tmp: String?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(0)
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Single achievement by id, or null when no progress has been stored for it.
   */
  public override suspend fun achievement(id: String): AchievementEntity? {
    val _sql: String = "SELECT * FROM achievements WHERE achievementId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfAchievementId: Int = getColumnIndexOrThrow(_stmt, "achievementId")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfUnlockedAt: Int = getColumnIndexOrThrow(_stmt, "unlockedAt")
        val _result: AchievementEntity?
        if (_stmt.step()) {
          val _tmpAchievementId: String
          _tmpAchievementId = _stmt.getText(_columnIndexOfAchievementId)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          // NULL unlockedAt maps to null, matching how the adapter writes a missing unlock time.
          val _tmpUnlockedAt: Long?
          if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
            _tmpUnlockedAt = null
          } else {
            _tmpUnlockedAt = _stmt.getLong(_columnIndexOfUnlockedAt)
          }
          _result = AchievementEntity(_tmpAchievementId,_tmpProgress,_tmpUnlockedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits all achievements in no set order, rerunning on each achievements change.
   */
  public override fun observeAchievements(): Flow<List<AchievementEntity>> {
    val _sql: String = "SELECT * FROM achievements"
    return createFlow(__db, false, arrayOf("achievements")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAchievementId: Int = getColumnIndexOrThrow(_stmt, "achievementId")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfUnlockedAt: Int = getColumnIndexOrThrow(_stmt, "unlockedAt")
        val _result: MutableList<AchievementEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AchievementEntity
          val _tmpAchievementId: String
          _tmpAchievementId = _stmt.getText(_columnIndexOfAchievementId)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpUnlockedAt: Long?
          if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
            _tmpUnlockedAt = null
          } else {
            _tmpUnlockedAt = _stmt.getLong(_columnIndexOfUnlockedAt)
          }
          _item = AchievementEntity(_tmpAchievementId,_tmpProgress,_tmpUnlockedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of all achievements, mapped the same way as observeAchievements.
   */
  public override suspend fun achievements(): List<AchievementEntity> {
    val _sql: String = "SELECT * FROM achievements"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAchievementId: Int = getColumnIndexOrThrow(_stmt, "achievementId")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfUnlockedAt: Int = getColumnIndexOrThrow(_stmt, "unlockedAt")
        val _result: MutableList<AchievementEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: AchievementEntity
          val _tmpAchievementId: String
          _tmpAchievementId = _stmt.getText(_columnIndexOfAchievementId)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpUnlockedAt: Long?
          if (_stmt.isNull(_columnIndexOfUnlockedAt)) {
            _tmpUnlockedAt = null
          } else {
            _tmpUnlockedAt = _stmt.getLong(_columnIndexOfUnlockedAt)
          }
          _item = AchievementEntity(_tmpAchievementId,_tmpProgress,_tmpUnlockedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every collection item, rerunning on each change to collection_items.
   */
  public override fun observeCollection(): Flow<List<CollectionEntity>> {
    val _sql: String = "SELECT * FROM collection_items"
    return createFlow(__db, false, arrayOf("collection_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfOwned: Int = getColumnIndexOrThrow(_stmt, "owned")
        val _columnIndexOfObtainedAt: Int = getColumnIndexOrThrow(_stmt, "obtainedAt")
        val _result: MutableList<CollectionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CollectionEntity
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfOwned).toInt()
          // Any nonzero stored value counts as owned; only 0 reads as false.
          _tmpOwned = _tmp != 0
          val _tmpObtainedAt: Long?
          if (_stmt.isNull(_columnIndexOfObtainedAt)) {
            _tmpObtainedAt = null
          } else {
            _tmpObtainedAt = _stmt.getLong(_columnIndexOfObtainedAt)
          }
          _item = CollectionEntity(_tmpItemId,_tmpProgress,_tmpOwned,_tmpObtainedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of all collection items with the same column mapping as the flow.
   */
  public override suspend fun collection(): List<CollectionEntity> {
    val _sql: String = "SELECT * FROM collection_items"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "itemId")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfOwned: Int = getColumnIndexOrThrow(_stmt, "owned")
        val _columnIndexOfObtainedAt: Int = getColumnIndexOrThrow(_stmt, "obtainedAt")
        val _result: MutableList<CollectionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: CollectionEntity
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfOwned).toInt()
          _tmpOwned = _tmp != 0
          val _tmpObtainedAt: Long?
          if (_stmt.isNull(_columnIndexOfObtainedAt)) {
            _tmpObtainedAt = null
          } else {
            _tmpObtainedAt = _stmt.getLong(_columnIndexOfObtainedAt)
          }
          _item = CollectionEntity(_tmpItemId,_tmpProgress,_tmpOwned,_tmpObtainedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the quests whose dayKey equals day; the key is compared as text, so the caller must use
   * the same format it stored.
   */
  public override fun observeQuests(day: String): Flow<List<QuestEntity>> {
    val _sql: String = "SELECT * FROM daily_quests WHERE dayKey = ?"
    // Invalidation is per table, so writing a quest for another day also reruns this query, even
    // though the emitted list may not change.
    return createFlow(__db, false, arrayOf("daily_quests")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, day)
        val _columnIndexOfQuestId: Int = getColumnIndexOrThrow(_stmt, "questId")
        val _columnIndexOfDayKey: Int = getColumnIndexOrThrow(_stmt, "dayKey")
        val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "templateId")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
        val _columnIndexOfReward: Int = getColumnIndexOrThrow(_stmt, "reward")
        val _columnIndexOfClaimed: Int = getColumnIndexOrThrow(_stmt, "claimed")
        val _result: MutableList<QuestEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: QuestEntity
          val _tmpQuestId: String
          _tmpQuestId = _stmt.getText(_columnIndexOfQuestId)
          val _tmpDayKey: String
          _tmpDayKey = _stmt.getText(_columnIndexOfDayKey)
          val _tmpTemplateId: String
          _tmpTemplateId = _stmt.getText(_columnIndexOfTemplateId)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpTarget: Int
          _tmpTarget = _stmt.getLong(_columnIndexOfTarget).toInt()
          val _tmpReward: Long
          _tmpReward = _stmt.getLong(_columnIndexOfReward)
          val _tmpClaimed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfClaimed).toInt()
          // Stored 1 reads as claimed; any other nonzero also counts, and 0 means unclaimed.
          _tmpClaimed = _tmp != 0
          _item =
              QuestEntity(_tmpQuestId,_tmpDayKey,_tmpTemplateId,_tmpProgress,_tmpTarget,_tmpReward,_tmpClaimed)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of the quests for one day; an unknown day returns an empty list.
   */
  public override suspend fun quests(day: String): List<QuestEntity> {
    val _sql: String = "SELECT * FROM daily_quests WHERE dayKey = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, day)
        val _columnIndexOfQuestId: Int = getColumnIndexOrThrow(_stmt, "questId")
        val _columnIndexOfDayKey: Int = getColumnIndexOrThrow(_stmt, "dayKey")
        val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "templateId")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
        val _columnIndexOfReward: Int = getColumnIndexOrThrow(_stmt, "reward")
        val _columnIndexOfClaimed: Int = getColumnIndexOrThrow(_stmt, "claimed")
        val _result: MutableList<QuestEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: QuestEntity
          val _tmpQuestId: String
          _tmpQuestId = _stmt.getText(_columnIndexOfQuestId)
          val _tmpDayKey: String
          _tmpDayKey = _stmt.getText(_columnIndexOfDayKey)
          val _tmpTemplateId: String
          _tmpTemplateId = _stmt.getText(_columnIndexOfTemplateId)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpTarget: Int
          _tmpTarget = _stmt.getLong(_columnIndexOfTarget).toInt()
          val _tmpReward: Long
          _tmpReward = _stmt.getLong(_columnIndexOfReward)
          val _tmpClaimed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfClaimed).toInt()
          _tmpClaimed = _tmp != 0
          _item =
              QuestEntity(_tmpQuestId,_tmpDayKey,_tmpTemplateId,_tmpProgress,_tmpTarget,_tmpReward,_tmpClaimed)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one quest by questId regardless of day; returns null if absent.
   */
  public override suspend fun quest(id: String): QuestEntity? {
    val _sql: String = "SELECT * FROM daily_quests WHERE questId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfQuestId: Int = getColumnIndexOrThrow(_stmt, "questId")
        val _columnIndexOfDayKey: Int = getColumnIndexOrThrow(_stmt, "dayKey")
        val _columnIndexOfTemplateId: Int = getColumnIndexOrThrow(_stmt, "templateId")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _columnIndexOfTarget: Int = getColumnIndexOrThrow(_stmt, "target")
        val _columnIndexOfReward: Int = getColumnIndexOrThrow(_stmt, "reward")
        val _columnIndexOfClaimed: Int = getColumnIndexOrThrow(_stmt, "claimed")
        val _result: QuestEntity?
        if (_stmt.step()) {
          val _tmpQuestId: String
          _tmpQuestId = _stmt.getText(_columnIndexOfQuestId)
          val _tmpDayKey: String
          _tmpDayKey = _stmt.getText(_columnIndexOfDayKey)
          val _tmpTemplateId: String
          _tmpTemplateId = _stmt.getText(_columnIndexOfTemplateId)
          val _tmpProgress: Int
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          val _tmpTarget: Int
          _tmpTarget = _stmt.getLong(_columnIndexOfTarget).toInt()
          val _tmpReward: Long
          _tmpReward = _stmt.getLong(_columnIndexOfReward)
          val _tmpClaimed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfClaimed).toInt()
          _tmpClaimed = _tmp != 0
          _result =
              QuestEntity(_tmpQuestId,_tmpDayKey,_tmpTemplateId,_tmpProgress,_tmpTarget,_tmpReward,_tmpClaimed)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the wheel state row with id 1, or null before the first save, rerunning on wheel_state
   * changes.
   */
  public override fun observeWheel(): Flow<WheelStateEntity?> {
    val _sql: String = "SELECT * FROM wheel_state WHERE id = 1"
    return createFlow(__db, false, arrayOf("wheel_state")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLastFreeEpochDay: Int = getColumnIndexOrThrow(_stmt, "lastFreeEpochDay")
        val _columnIndexOfLastLabel: Int = getColumnIndexOrThrow(_stmt, "lastLabel")
        val _columnIndexOfLastAmount: Int = getColumnIndexOrThrow(_stmt, "lastAmount")
        val _result: WheelStateEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLastFreeEpochDay: Long
          _tmpLastFreeEpochDay = _stmt.getLong(_columnIndexOfLastFreeEpochDay)
          val _tmpLastLabel: String
          _tmpLastLabel = _stmt.getText(_columnIndexOfLastLabel)
          val _tmpLastAmount: Long
          _tmpLastAmount = _stmt.getLong(_columnIndexOfLastAmount)
          _result = WheelStateEntity(_tmpId,_tmpLastFreeEpochDay,_tmpLastLabel,_tmpLastAmount)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot read of the same wheel state row.
   */
  public override suspend fun wheel(): WheelStateEntity? {
    val _sql: String = "SELECT * FROM wheel_state WHERE id = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLastFreeEpochDay: Int = getColumnIndexOrThrow(_stmt, "lastFreeEpochDay")
        val _columnIndexOfLastLabel: Int = getColumnIndexOrThrow(_stmt, "lastLabel")
        val _columnIndexOfLastAmount: Int = getColumnIndexOrThrow(_stmt, "lastAmount")
        val _result: WheelStateEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpLastFreeEpochDay: Long
          _tmpLastFreeEpochDay = _stmt.getLong(_columnIndexOfLastFreeEpochDay)
          val _tmpLastLabel: String
          _tmpLastLabel = _stmt.getText(_columnIndexOfLastLabel)
          val _tmpLastAmount: Long
          _tmpLastAmount = _stmt.getLong(_columnIndexOfLastAmount)
          _result = WheelStateEntity(_tmpId,_tmpLastFreeEpochDay,_tmpLastLabel,_tmpLastAmount)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the most recent wheel spins, rerunning on any wheel_history change.
   */
  public override fun observeWheelHistory(): Flow<List<WheelHistoryEntity>> {
    // Capped at 30 rows ordered by at descending; older history remains stored until
    // clearWheelHistory runs.
    val _sql: String = "SELECT * FROM wheel_history ORDER BY at DESC LIMIT 30"
    return createFlow(__db, false, arrayOf("wheel_history")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfCosmetic: Int = getColumnIndexOrThrow(_stmt, "cosmetic")
        val _columnIndexOfAt: Int = getColumnIndexOrThrow(_stmt, "at")
        val _result: MutableList<WheelHistoryEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: WheelHistoryEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpLabel: String
          _tmpLabel = _stmt.getText(_columnIndexOfLabel)
          val _tmpAmount: Long
          _tmpAmount = _stmt.getLong(_columnIndexOfAmount)
          // NULL cosmetic maps to null, so an entry without a cosmetic is kept distinct from one
          // with empty text.
          val _tmpCosmetic: String?
          if (_stmt.isNull(_columnIndexOfCosmetic)) {
            _tmpCosmetic = null
          } else {
            _tmpCosmetic = _stmt.getText(_columnIndexOfCosmetic)
          }
          val _tmpAt: Long
          _tmpAt = _stmt.getLong(_columnIndexOfAt)
          _item = WheelHistoryEntity(_tmpId,_tmpLabel,_tmpAmount,_tmpCosmetic,_tmpAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the pending round stored for a game, or null when none is waiting.
   */
  public override suspend fun pending(gameId: String): PendingRoundEntity? {
    val _sql: String = "SELECT * FROM pending_rounds WHERE gameId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, gameId)
        val _columnIndexOfGameId: Int = getColumnIndexOrThrow(_stmt, "gameId")
        val _columnIndexOfRoundId: Int = getColumnIndexOrThrow(_stmt, "roundId")
        val _columnIndexOfPayload: Int = getColumnIndexOrThrow(_stmt, "payload")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _result: PendingRoundEntity?
        if (_stmt.step()) {
          val _tmpGameId: String
          _tmpGameId = _stmt.getText(_columnIndexOfGameId)
          val _tmpRoundId: String
          _tmpRoundId = _stmt.getText(_columnIndexOfRoundId)
          val _tmpPayload: String
          _tmpPayload = _stmt.getText(_columnIndexOfPayload)
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          _result = PendingRoundEntity(_tmpGameId,_tmpRoundId,_tmpPayload,_tmpKind)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the favorite for one gameId; a gameId that is not stored deletes nothing and does not
   * throw.
   */
  public override suspend fun deleteFavorite(gameId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorites WHERE gameId = ?"
    _connection.prepare(_sql).apply {
      try {
        var _argIndex: Int = 1
        bindText(_argIndex, gameId)
        // A DELETE returns no rows, so one step runs it to completion and its result is not
        // needed.
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Removes every favorite in one statement inside a write transaction; observeFavoriteIds then
   * emits an empty list.
   */
  public override suspend fun clearFavorites(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM favorites"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Empties game_rounds; observeRounds then emits an empty list.
   */
  public override suspend fun clearRounds(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM game_rounds"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Empties game_stats; stats and observeStats then return empty lists until new rows are saved.
   */
  public override suspend fun clearStats(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM game_stats"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Removes every counter, so counter returns null for every key afterwards.
   */
  public override suspend fun clearCounters(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM counters"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Removes every text metadata value, so meta returns null for every key afterwards.
   */
  public override suspend fun clearMeta(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM meta_text"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Removes every achievement row, so achievement returns null for every id afterwards.
   */
  public override suspend fun clearAchievements(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM achievements"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Removes every collection item.
   */
  public override suspend fun clearCollection(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM collection_items"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Removes quests for all days, not only the current one.
   */
  public override suspend fun clearQuests(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM daily_quests"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Removes all wheel history; the single wheel_state row is left untouched.
   */
  public override suspend fun clearWheelHistory(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM wheel_history"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Deletes only the given game's pending round; other games' pending rows stay.
   */
  public override suspend fun clearPending(gameId: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM pending_rounds WHERE gameId = ?"
    _connection.prepare(_sql).apply {
      try {
        var _argIndex: Int = 1
        bindText(_argIndex, gameId)
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Deletes every pending round for every game in one statement.
   */
  public override suspend fun clearAllPending(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM pending_rounds"
    _connection.prepare(_sql).apply {
      try {
        step()
      } finally {
        close()
      }
    }
  }

  /**
   * Room reads this companion to find which type converters the DAO needs.
   */
  public companion object {
    /**
     * Empty because every column here maps directly to a Long or a String; booleans are converted
     * inline as 1 and 0.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
