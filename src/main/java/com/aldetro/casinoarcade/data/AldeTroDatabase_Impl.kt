/*
 * Defines the app's Room database over fourteen tables, from the wallet and its credit log through
 * profile, game history, quests, wheel state and pending rounds. The open delegate built by
 * createOpenDelegate runs when a connection is opened. It creates the tables on a fresh file,
 * drops them when the schema is rebuilt, and checks each table against the expected columns and
 * indices before the database is used. The invalidation tracker, clearAllTables and the two drop
 * and create lists all name the same fourteen tables, so adding or renaming a table means editing
 * every one of them. Data access goes through a single CasinoDao instance, built lazily on the
 * first dao() call and shared by all later calls.
 */
package com.aldetro.casinoarcade.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

/**
 * Suppresses unchecked-cast warnings for the whole class, so a real unchecked cast added to any
 * member here would also go unreported.
 */
@Suppress("UNCHECKED_CAST")
public class AldeTroDatabase_Impl : AldeTroDatabase() {
  /**
   * Builds CasinoDao_Impl only when dao() first reads value, then returns that same instance to
   * every later caller. Kotlin's default lazy mode is synchronized, so two threads racing on the
   * first call still share one object.
   */
  private val _casinoDao: Lazy<CasinoDao> = lazy {
    CasinoDao_Impl(this)
  }

  /**
   * Room calls this once per database to get the callbacks that create, drop, migrate and validate
   * the schema. The first argument is the schema version. The first string is the identity hash,
   * and it must be the very same text that createAllTables writes into room_master_table, or later
   * opens will see a mismatch.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "9e83e9c6b8693b77b45eb8bb36ac7a0c", "0bafdc5948544a57e9bddda872fd6d9b") {
      // Runs on a brand-new database file. Every statement uses IF NOT EXISTS, so running it
      // against a file that already holds some of these tables leaves those tables untouched
      // instead of failing.
      public override fun createAllTables(connection: SQLiteConnection) {
        // The account table's integer primary key, `id`, has no AUTOINCREMENT, so callers choose
        // the id themselves, for example a fixed id for a single-row table.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wallet_account` (`id` INTEGER NOT NULL, `balance` INTEGER NOT NULL, `totalEarned` INTEGER NOT NULL, `totalSpent` INTEGER NOT NULL, `roundsPlayed` INTEGER NOT NULL, `lastReward` INTEGER NOT NULL, `dailyCreditsReceived` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `credit_transactions` (`id` TEXT NOT NULL, `roundKey` TEXT NOT NULL, `type` TEXT NOT NULL, `amount` INTEGER NOT NULL, `balanceBefore` INTEGER NOT NULL, `balanceAfter` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // A non-unique index, so many transactions may share one roundKey. Its name, column and
        // ASC order must agree with the Index that onValidateSchema builds for
        // credit_transactions, or validation reports a mismatch.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_credit_transactions_roundKey` ON `credit_transactions` (`roundKey`)")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `avatarId` TEXT NOT NULL, `xp` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `favorites` (`gameId` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`gameId`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `game_rounds` (`roundId` TEXT NOT NULL, `gameId` TEXT NOT NULL, `bet` INTEGER NOT NULL, `win` INTEGER NOT NULL, `summary` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`roundId`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `game_stats` (`gameId` TEXT NOT NULL, `rounds` INTEGER NOT NULL, `wins` INTEGER NOT NULL, `totalBet` INTEGER NOT NULL, `totalWin` INTEGER NOT NULL, `lastPlayedAt` INTEGER NOT NULL, PRIMARY KEY(`gameId`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `counters` (`key` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`key`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `meta_text` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        // `unlockedAt` is the only column here without NOT NULL, so a row can record progress
        // before it has a time. In collection_items the nullable column is `obtainedAt`, and in
        // wheel_history it is `cosmetic`.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `achievements` (`achievementId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `unlockedAt` INTEGER, PRIMARY KEY(`achievementId`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `collection_items` (`itemId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `owned` INTEGER NOT NULL, `obtainedAt` INTEGER, PRIMARY KEY(`itemId`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `daily_quests` (`questId` TEXT NOT NULL, `dayKey` TEXT NOT NULL, `templateId` TEXT NOT NULL, `progress` INTEGER NOT NULL, `target` INTEGER NOT NULL, `reward` INTEGER NOT NULL, `claimed` INTEGER NOT NULL, PRIMARY KEY(`questId`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wheel_state` (`id` INTEGER NOT NULL, `lastFreeEpochDay` INTEGER NOT NULL, `lastLabel` TEXT NOT NULL, `lastAmount` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `wheel_history` (`id` TEXT NOT NULL, `label` TEXT NOT NULL, `amount` INTEGER NOT NULL, `cosmetic` TEXT, `at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // The primary key is `gameId`, not `roundId`, so the table holds at most one pending row
        // per game; writing a second pending round for the same game has to replace or fail on the
        // first.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `pending_rounds` (`gameId` TEXT NOT NULL, `roundId` TEXT NOT NULL, `payload` TEXT NOT NULL, `kind` TEXT NOT NULL, PRIMARY KEY(`gameId`))")
        // room_master_table is Room's own bookkeeping table and not one of the app's fourteen. The
        // drop, clear and tracker lists leave it out.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row, so re-running this statement
        // overwrites the stored identity hash instead of adding a duplicate.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e83e9c6b8693b77b45eb8bb36ac7a0c')")
      }

      // Drops only the fourteen app tables. The roundKey index goes with its table, since SQLite
      // removes a table's indices when the table is dropped. room_master_table is kept, so
      // createAllTables can rewrite its hash afterwards.
      public override fun dropAllTables(connection: SQLiteConnection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wallet_account`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `credit_transactions`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `profile`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `favorites`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `game_rounds`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `game_stats`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `counters`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `meta_text`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `achievements`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `collection_items`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `daily_quests`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wheel_state`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `wheel_history`")
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `pending_rounds`")
      }

      // Left empty: the tables are already made by createAllTables, so there is nothing further to
      // do on first creation.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Initialises the invalidation tracker on every open, so observers of the tables listed in
      // createInvalidationTracker start receiving change notices for this connection.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes Room's full-text-search sync triggers before any migration runs, so a migration
      // that alters tables does not trip over them. This schema declares no FTS tables, so the
      // call only matters if such triggers are present in the file.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        DBUtil.dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the fourteen tables in a fixed order. For each one it builds the expected
      // TableInfo, reads the real one from the open file with TableInfo.read and compares the two.
      // It returns at the first mismatch, so the message names only that one table even if later
      // tables differ too.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWalletAccount: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, declared type, not-null flag, primary-key position (1 for
        // the sole key column, 0 for the others), default value and origin. A change to the CREATE
        // statement above must be mirrored here field for field.
        _columnsWalletAccount.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletAccount.put("balance", TableInfo.Column("balance", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletAccount.put("totalEarned", TableInfo.Column("totalEarned", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletAccount.put("totalSpent", TableInfo.Column("totalSpent", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletAccount.put("roundsPlayed", TableInfo.Column("roundsPlayed", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletAccount.put("lastReward", TableInfo.Column("lastReward", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWalletAccount.put("dailyCreditsReceived",
            TableInfo.Column("dailyCreditsReceived", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No table in this schema declares foreign keys, so every foreign-key set stays empty. An
        // empty set still takes part in the equality check, so a key found in the real file would
        // cause a mismatch.
        val _foreignKeysWalletAccount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWalletAccount: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWalletAccount: TableInfo = TableInfo("wallet_account", _columnsWalletAccount,
            _foreignKeysWalletAccount, _indicesWalletAccount)
        // Reads the table as it exists on disk. If the table is missing, the result has no
        // columns, so the comparison below fails and reports it.
        val _existingWalletAccount: TableInfo = TableInfo.read(connection, "wallet_account")
        if (!_infoWalletAccount.equals(_existingWalletAccount)) {
          // trimMargin strips each line up to its leading bar, giving a message that names the
          // table and its entity class, then the expected and found descriptions on separate
          // lines.
          return RoomOpenDelegate.ValidationResult(false, """
              |wallet_account(com.aldetro.casinoarcade.data.WalletAccountEntity).
              | Expected:
              |${_infoWalletAccount}
              | Found:
              |${_existingWalletAccount}
              """.trimMargin())
        }
        // credit_transactions uses a TEXT primary key, unlike wallet_account's INTEGER one, so its
        // ids are strings chosen by the caller.
        val _columnsCreditTransactions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCreditTransactions.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCreditTransactions.put("roundKey", TableInfo.Column("roundKey", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreditTransactions.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCreditTransactions.put("amount", TableInfo.Column("amount", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreditTransactions.put("balanceBefore", TableInfo.Column("balanceBefore", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreditTransactions.put("balanceAfter", TableInfo.Column("balanceAfter", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreditTransactions.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCreditTransactions.put("source", TableInfo.Column("source", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCreditTransactions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCreditTransactions: MutableSet<TableInfo.Index> = mutableSetOf()
        // Arguments are index name, unique flag (false), indexed columns and their sort orders.
        // The name and ASC order must match the CREATE INDEX statement exactly for the table
        // comparison to pass.
        _indicesCreditTransactions.add(TableInfo.Index("index_credit_transactions_roundKey", false,
            listOf("roundKey"), listOf("ASC")))
        val _infoCreditTransactions: TableInfo = TableInfo("credit_transactions",
            _columnsCreditTransactions, _foreignKeysCreditTransactions, _indicesCreditTransactions)
        val _existingCreditTransactions: TableInfo = TableInfo.read(connection,
            "credit_transactions")
        if (!_infoCreditTransactions.equals(_existingCreditTransactions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |credit_transactions(com.aldetro.casinoarcade.data.CreditTransactionEntity).
              | Expected:
              |${_infoCreditTransactions}
              | Found:
              |${_existingCreditTransactions}
              """.trimMargin())
        }
        // profile follows the same pattern as wallet_account, with an INTEGER key `id` at position
        // 1 and four required columns.
        val _columnsProfile: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("avatarId", TableInfo.Column("avatarId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("xp", TableInfo.Column("xp", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsProfile.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProfile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesProfile: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoProfile: TableInfo = TableInfo("profile", _columnsProfile, _foreignKeysProfile,
            _indicesProfile)
        val _existingProfile: TableInfo = TableInfo.read(connection, "profile")
        if (!_infoProfile.equals(_existingProfile)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |profile(com.aldetro.casinoarcade.data.ProfileEntity).
              | Expected:
              |${_infoProfile}
              | Found:
              |${_existingProfile}
              """.trimMargin())
        }
        // favorites is keyed by `gameId`, so each game can appear at most once as a favourite.
        val _columnsFavorites: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFavorites.put("gameId", TableInfo.Column("gameId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFavorites.put("addedAt", TableInfo.Column("addedAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFavorites: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFavorites: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFavorites: TableInfo = TableInfo("favorites", _columnsFavorites,
            _foreignKeysFavorites, _indicesFavorites)
        val _existingFavorites: TableInfo = TableInfo.read(connection, "favorites")
        if (!_infoFavorites.equals(_existingFavorites)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |favorites(com.aldetro.casinoarcade.data.FavoriteEntity).
              | Expected:
              |${_infoFavorites}
              | Found:
              |${_existingFavorites}
              """.trimMargin())
        }
        // game_rounds is keyed by `roundId`, while `gameId` is an ordinary column with no index,
        // so many rounds can belong to one game.
        val _columnsGameRounds: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGameRounds.put("roundId", TableInfo.Column("roundId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameRounds.put("gameId", TableInfo.Column("gameId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameRounds.put("bet", TableInfo.Column("bet", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameRounds.put("win", TableInfo.Column("win", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameRounds.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameRounds.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGameRounds: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGameRounds: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGameRounds: TableInfo = TableInfo("game_rounds", _columnsGameRounds,
            _foreignKeysGameRounds, _indicesGameRounds)
        val _existingGameRounds: TableInfo = TableInfo.read(connection, "game_rounds")
        if (!_infoGameRounds.equals(_existingGameRounds)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |game_rounds(com.aldetro.casinoarcade.data.GameRoundEntity).
              | Expected:
              |${_infoGameRounds}
              | Found:
              |${_existingGameRounds}
              """.trimMargin())
        }
        // game_stats is keyed by `gameId` and holds one row per game, unlike game_rounds, which
        // holds one row per round.
        val _columnsGameStats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGameStats.put("gameId", TableInfo.Column("gameId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameStats.put("rounds", TableInfo.Column("rounds", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameStats.put("wins", TableInfo.Column("wins", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameStats.put("totalBet", TableInfo.Column("totalBet", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameStats.put("totalWin", TableInfo.Column("totalWin", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGameStats.put("lastPlayedAt", TableInfo.Column("lastPlayedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGameStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGameStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGameStats: TableInfo = TableInfo("game_stats", _columnsGameStats,
            _foreignKeysGameStats, _indicesGameStats)
        val _existingGameStats: TableInfo = TableInfo.read(connection, "game_stats")
        if (!_infoGameStats.equals(_existingGameStats)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |game_stats(com.aldetro.casinoarcade.data.GameStatEntity).
              | Expected:
              |${_infoGameStats}
              | Found:
              |${_existingGameStats}
              """.trimMargin())
        }
        // counters and meta_text share the key/value layout; only the type of `value` differs,
        // INTEGER here and TEXT in meta_text.
        val _columnsCounters: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCounters.put("key", TableInfo.Column("key", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCounters.put("value", TableInfo.Column("value", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCounters: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCounters: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCounters: TableInfo = TableInfo("counters", _columnsCounters, _foreignKeysCounters,
            _indicesCounters)
        val _existingCounters: TableInfo = TableInfo.read(connection, "counters")
        if (!_infoCounters.equals(_existingCounters)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |counters(com.aldetro.casinoarcade.data.CounterEntity).
              | Expected:
              |${_infoCounters}
              | Found:
              |${_existingCounters}
              """.trimMargin())
        }
        val _columnsMetaText: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsMetaText.put("key", TableInfo.Column("key", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMetaText.put("value", TableInfo.Column("value", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysMetaText: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesMetaText: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoMetaText: TableInfo = TableInfo("meta_text", _columnsMetaText, _foreignKeysMetaText,
            _indicesMetaText)
        val _existingMetaText: TableInfo = TableInfo.read(connection, "meta_text")
        if (!_infoMetaText.equals(_existingMetaText)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |meta_text(com.aldetro.casinoarcade.data.MetaTextEntity).
              | Expected:
              |${_infoMetaText}
              | Found:
              |${_existingMetaText}
              """.trimMargin())
        }
        val _columnsAchievements: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAchievements.put("achievementId", TableInfo.Column("achievementId", "TEXT", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAchievements.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The not-null flag is false here, matching the only column in the achievements CREATE
        // statement without NOT NULL. Turning either side to NOT NULL alone makes validation fail.
        _columnsAchievements.put("unlockedAt", TableInfo.Column("unlockedAt", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAchievements: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAchievements: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAchievements: TableInfo = TableInfo("achievements", _columnsAchievements,
            _foreignKeysAchievements, _indicesAchievements)
        val _existingAchievements: TableInfo = TableInfo.read(connection, "achievements")
        if (!_infoAchievements.equals(_existingAchievements)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |achievements(com.aldetro.casinoarcade.data.AchievementEntity).
              | Expected:
              |${_infoAchievements}
              | Found:
              |${_existingAchievements}
              """.trimMargin())
        }
        val _columnsCollectionItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCollectionItems.put("itemId", TableInfo.Column("itemId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollectionItems.put("progress", TableInfo.Column("progress", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollectionItems.put("owned", TableInfo.Column("owned", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // `obtainedAt` is expected nullable, like `unlockedAt` in achievements, to match the
        // collection_items CREATE statement.
        _columnsCollectionItems.put("obtainedAt", TableInfo.Column("obtainedAt", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollectionItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCollectionItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCollectionItems: TableInfo = TableInfo("collection_items", _columnsCollectionItems,
            _foreignKeysCollectionItems, _indicesCollectionItems)
        val _existingCollectionItems: TableInfo = TableInfo.read(connection, "collection_items")
        if (!_infoCollectionItems.equals(_existingCollectionItems)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |collection_items(com.aldetro.casinoarcade.data.CollectionEntity).
              | Expected:
              |${_infoCollectionItems}
              | Found:
              |${_existingCollectionItems}
              """.trimMargin())
        }
        // daily_quests is keyed by `questId`, while `dayKey` is an ordinary column, so several
        // quests can share one day.
        val _columnsDailyQuests: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDailyQuests.put("questId", TableInfo.Column("questId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyQuests.put("dayKey", TableInfo.Column("dayKey", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyQuests.put("templateId", TableInfo.Column("templateId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyQuests.put("progress", TableInfo.Column("progress", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyQuests.put("target", TableInfo.Column("target", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyQuests.put("reward", TableInfo.Column("reward", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyQuests.put("claimed", TableInfo.Column("claimed", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDailyQuests: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDailyQuests: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDailyQuests: TableInfo = TableInfo("daily_quests", _columnsDailyQuests,
            _foreignKeysDailyQuests, _indicesDailyQuests)
        val _existingDailyQuests: TableInfo = TableInfo.read(connection, "daily_quests")
        if (!_infoDailyQuests.equals(_existingDailyQuests)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |daily_quests(com.aldetro.casinoarcade.data.QuestEntity).
              | Expected:
              |${_infoDailyQuests}
              | Found:
              |${_existingDailyQuests}
              """.trimMargin())
        }
        // wheel_state mirrors the single-key layout of wallet_account, an INTEGER `id` plus three
        // required columns.
        val _columnsWheelState: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWheelState.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWheelState.put("lastFreeEpochDay", TableInfo.Column("lastFreeEpochDay", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWheelState.put("lastLabel", TableInfo.Column("lastLabel", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWheelState.put("lastAmount", TableInfo.Column("lastAmount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWheelState: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWheelState: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWheelState: TableInfo = TableInfo("wheel_state", _columnsWheelState,
            _foreignKeysWheelState, _indicesWheelState)
        val _existingWheelState: TableInfo = TableInfo.read(connection, "wheel_state")
        if (!_infoWheelState.equals(_existingWheelState)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |wheel_state(com.aldetro.casinoarcade.data.WheelStateEntity).
              | Expected:
              |${_infoWheelState}
              | Found:
              |${_existingWheelState}
              """.trimMargin())
        }
        val _columnsWheelHistory: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWheelHistory.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWheelHistory.put("label", TableInfo.Column("label", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWheelHistory.put("amount", TableInfo.Column("amount", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // `cosmetic` is the one nullable column in wheel_history; the other four are required.
        _columnsWheelHistory.put("cosmetic", TableInfo.Column("cosmetic", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWheelHistory.put("at", TableInfo.Column("at", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWheelHistory: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWheelHistory: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWheelHistory: TableInfo = TableInfo("wheel_history", _columnsWheelHistory,
            _foreignKeysWheelHistory, _indicesWheelHistory)
        val _existingWheelHistory: TableInfo = TableInfo.read(connection, "wheel_history")
        if (!_infoWheelHistory.equals(_existingWheelHistory)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |wheel_history(com.aldetro.casinoarcade.data.WheelHistoryEntity).
              | Expected:
              |${_infoWheelHistory}
              | Found:
              |${_existingWheelHistory}
              """.trimMargin())
        }
        // The key column here is `gameId` at position 1, matching the CREATE statement, with
        // `roundId` as an ordinary required column.
        val _columnsPendingRounds: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPendingRounds.put("gameId", TableInfo.Column("gameId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingRounds.put("roundId", TableInfo.Column("roundId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingRounds.put("payload", TableInfo.Column("payload", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingRounds.put("kind", TableInfo.Column("kind", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingRounds: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingRounds: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingRounds: TableInfo = TableInfo("pending_rounds", _columnsPendingRounds,
            _foreignKeysPendingRounds, _indicesPendingRounds)
        val _existingPendingRounds: TableInfo = TableInfo.read(connection, "pending_rounds")
        if (!_infoPendingRounds.equals(_existingPendingRounds)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |pending_rounds(com.aldetro.casinoarcade.data.PendingRoundEntity).
              | Expected:
              |${_infoPendingRounds}
              | Found:
              |${_existingPendingRounds}
              """.trimMargin())
        }
        // Reached only after all fourteen tables matched. The null message signals success, and
        // Room goes on to use the file.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tells Room which tables observers may watch. Both maps stay empty because this schema has no
   * FTS shadow tables and no views. A table missing from this list would not trigger change
   * notices.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // The table names are passed in the same order as the CREATE statements. Each must match a
    // real table name, or the tracker cannot resolve it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallet_account",
        "credit_transactions", "profile", "favorites", "game_rounds", "game_stats", "counters",
        "meta_text", "achievements", "collection_items", "daily_quests", "wheel_state",
        "wheel_history", "pending_rounds")
  }

  /**
   * Deletes every row from the fourteen tables but keeps the tables, the index and
   * room_master_table. The false argument says no foreign keys need handling, which matches the
   * empty foreign-key sets in validation.
   */
  public override fun clearAllTables() {
    super.performClear(false, "wallet_account", "credit_transactions", "profile", "favorites",
        "game_rounds", "game_stats", "counters", "meta_text", "achievements", "collection_items",
        "daily_quests", "wheel_state", "wheel_history", "pending_rounds")
  }

  /**
   * Maps the DAO class to the type-converter classes that its implementation reports needing, so
   * Room can check them against the converters supplied when the database was built. CasinoDao is
   * the only entry.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CasinoDao::class, CasinoDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so Room expects no auto-migration spec objects to be supplied.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migrations are registered here. Any schema version
   * change relies on whatever migration handling is set up when the database is built.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the one shared DAO. The first call creates it through the lazy field.
   */
  public override fun dao(): CasinoDao = _casinoDao.value
}

/**
 * Kotlin cannot name the Java facades SQLite and DBUtil that the calls above use, so these forward
 * to the same top-level functions.
 */
private object SQLite {
  /**
   * Passes the statement straight to the connection's execSQL extension from androidx.sqlite. It
   * returns nothing and lets any SQL error propagate to the caller.
   */
  fun execSQL(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}

/**
 * The object gives the onPreMigrate call a DBUtil name to resolve against, inside this file only.
 */
private object DBUtil {
  /**
   * Forwards to Room's own dropFtsSyncTriggers utility on the same connection, adding no behaviour
   * of its own.
   */
  fun dropFtsSyncTriggers(connection: SQLiteConnection) =
      androidx.room.util.dropFtsSyncTriggers(connection)
}
