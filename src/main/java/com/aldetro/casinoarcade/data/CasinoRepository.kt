/*
 * Persists the wallet, progression and history in Room. Every credit change goes through
 * WalletLedger via applyCommand and is followed by bookkeeping. Public suspend methods mostly wrap
 * their work in database.withTransaction so that the ledger write and its side effects commit
 * together. The private helpers expect to run inside such a transaction. A finished round flows
 * from settleSlot, settleInstant or payTable through applyCommand into afterRound, then
 * advanceQuests, syncCollection and syncAchievements. syncAchievements may call applyCommand again
 * to pay rewards. Day-scoped data is keyed by the epoch day in the repository's zone, written as a
 * string.
 */
package com.aldetro.casinoarcade.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import androidx.room.withTransaction
import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.domain.progression.AchievementCatalog
import com.aldetro.casinoarcade.domain.progression.AchievementDef
import com.aldetro.casinoarcade.domain.progression.CollectibleDef
import com.aldetro.casinoarcade.domain.progression.CollectionCatalog
import com.aldetro.casinoarcade.domain.progression.DailyClock
import com.aldetro.casinoarcade.domain.progression.EmberWheel
import com.aldetro.casinoarcade.domain.progression.LevelCurve
import com.aldetro.casinoarcade.domain.progression.ProgressMetrics
import com.aldetro.casinoarcade.domain.progression.ProgressSnapshot
import com.aldetro.casinoarcade.domain.progression.QuestCatalog
import com.aldetro.casinoarcade.domain.wallet.LedgerEntry
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.domain.wallet.WalletCommand
import com.aldetro.casinoarcade.domain.wallet.WalletLedger
import com.aldetro.casinoarcade.domain.wallet.WalletSnapshot
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.OutcomeCodec
import java.time.ZoneId
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Declared at top level so that one DataStore instance backs this preferences file for the whole
 * process.
 */
internal val Context.settingsStore by preferencesDataStore("northern_ember_settings")

/**
 * The wallet is always written as row 1, the row that every wallet query reads.
 */
private fun WalletSnapshot.toEntity() = WalletAccountEntity(1, balance = balance, totalEarned = totalEarned, totalSpent = totalSpent, roundsPlayed = roundsPlayed, lastReward = lastReward, dailyCreditsReceived = dailyCreditsReceived)
/**
 * Arguments are positional, so their order must match the WalletSnapshot constructor.
 */
private fun WalletAccountEntity.toSnapshot() = WalletSnapshot(balance, totalEarned, totalSpent, roundsPlayed, lastReward, dailyCreditsReceived)
private fun LedgerEntry.toEntity() = CreditTransactionEntity(id, roundKey, type, amount, balanceBefore, balanceAfter, timestamp, source)

// Exposes observable views of the stored data and seeds the database with default records on first use.
class CasinoRepository(
    private val database: AldeTroDatabase,
    private val zone: ZoneId = ZoneId.systemDefault(),
    private val dao: CasinoDao = database.dao(),
) {

    // Thin pass-throughs to the DAO flows. Each one emits again whenever its table changes.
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
        // One timestamp is shared by all seed records made in this call.
        val now = System.currentTimeMillis()
        // The starting wallet and its first ledger entry are written together, so the balance and
        // the ledger agree from the start.
        if (dao.wallet() == null) {
            val (snapshot, entry) = WalletLedger.initial(now)
            dao.upsertWallet(snapshot.toEntity())
            dao.insertTransactions(listOf(entry.toEntity()))
        }
        if (dao.profile() == null) {
            dao.upsertProfile(
                ProfileEntity(
                    nickname = "Ember Guest",
                    avatarId = "compass",
                    xp = 0L,
                    createdAt = now,
                )
            )
        }
        // Achievements and collection rows are seeded only when their table is empty, one row per
        // catalog definition.
        if (dao.achievements().isEmpty()) {
            AchievementCatalog.all.forEach { definition ->
                dao.upsertAchievement(
                    AchievementEntity(definition.id, progress = 0, unlockedAt = null)
                )
            }
        }
        if (dao.collection().isEmpty()) {
            CollectionCatalog.all.forEach { definition ->
                dao.upsertCollection(
                    CollectionEntity(definition.id, progress = 0, owned = false, obtainedAt = null)
                )
            }
        }
        // -1 is the value this class uses throughout when no free-spin day is stored.
        if (dao.wheel() == null) {
            dao.upsertWheel(
                WheelStateEntity(
                    lastFreeEpochDay = -1L, lastLabel = "", lastAmount = 0L,
                )
            )
        }
        // Order matters: quests must exist before progress is tracked, and syncCollection runs
        // before syncAchievements because the progress snapshot counts owned collection items.
        ensureQuests()
        noteVisit()
        syncCollection(now)
        syncAchievements(now)
    }

    suspend fun settleSlot(roundId: String, outcome: Outcome): WalletApplyResult = database.withTransaction {
        // The bet and the gross total win go to the ledger as a single round settlement.
        val result = applyCommand(WalletCommand.SettleRound(roundId, outcome.bet, outcome.totalWin, outcome.gameId, System.currentTimeMillis()))
        // Any result other than Applied, such as Duplicate, Rejected or Insufficient, is returned
        // with no bookkeeping at all.
        if (result !is WalletApplyResult.Applied) result else {
            // Keys are stored only when the outcome carries a value.
            outcome.keysAfter?.let { setCounter("glacier_keys", it.toLong()) }
            // The encoded outcome becomes the game's pending round. Its kind is "VAULT" when the
            // outcome has vault chests, and "SLOT" otherwise.
            dao.upsertPending(PendingRoundEntity(outcome.gameId, roundId, OutcomeCodec.encode(roundId, outcome), if (outcome.vaultChests == null) "SLOT" else "VAULT"))
            // The gross totalWin is passed as the prize, so any win above 0 counts as a win.
            afterRound(outcome.gameId, outcome.bet, outcome.totalWin, outcome.flags, roundId, outcome.summary)
            result
        }
    }

    suspend fun debit(key: String, amount: Long, source: String): WalletApplyResult = database.withTransaction {
        // Only the ledger changes. No stats, counters or quests are touched.
        applyCommand(WalletCommand.Debit(key, amount, source, System.currentTimeMillis()))
    }

    suspend fun payTable(key: String, credit: Long, earned: Long, gameId: String, bet: Long, summary: String, flags: Set<String>): WalletApplyResult = database.withTransaction {
        // The ledger takes credit and earned separately, but only earned becomes the prize in
        // afterRound, so win and streak logic depend on it.
        val result = applyCommand(WalletCommand.PayReturn(key, credit, earned, gameId, System.currentTimeMillis()))
        if (result is WalletApplyResult.Applied) afterRound(gameId, bet, earned, flags, key, summary)
        result
    }

    suspend fun savePending(gameId: String, roundId: String, payload: String, kind: String) {
        // This write is not wrapped in a transaction.
        dao.upsertPending(PendingRoundEntity(gameId, roundId, payload, kind))
    }

    suspend fun pending(gameId: String): PendingRoundEntity? = dao.pending(gameId)

    suspend fun clearPending(gameId: String) {
        dao.clearPending(gameId)
    }

    // A missing counter reads as 0.
    suspend fun counter(key: String): Long = dao.counter(key) ?: 0L

    suspend fun grantVault(roundId: String, amount: Long, gameId: String): WalletApplyResult {
        // An amount of 0 or less is rejected before any transaction opens.
        if (amount <= 0L) return WalletApplyResult.Rejected("empty")
        return database.withTransaction {
            // The key is fixed per round, so a second grant for the same round reaches
            // WalletLedger as a known key. No afterRound bookkeeping follows.
            applyCommand(WalletCommand.Grant("vault:$roundId", amount, gameId, System.currentTimeMillis(), false))
        }
    }

    suspend fun toggleFavorite(gameId: String) = database.withTransaction {
        // The same call adds a favorite when it is absent and removes it when it is present.
        if (dao.favorite(gameId) == null) dao.upsertFavorite(FavoriteEntity(gameId, System.currentTimeMillis())) else dao.deleteFavorite(gameId)
        // The counter is set from the real row count rather than incremented, so it always matches
        // the table.
        setCounter("favorites", dao.favoriteCount().toLong())
        track("favorites")
        syncAchievements(System.currentTimeMillis())
    }

    suspend fun setNickname(name: String) {
        // For example, "  Al  " trims to "Al", which has 2 characters and is ignored. Longer names
        // are cut to 16 characters.
        val clean = name.trim().take(16)
        if (clean.length < 3) return
        database.withTransaction {
            val profile = dao.profile() ?: return@withTransaction
            dao.upsertProfile(profile.copy(nickname = clean))
            // The "named" counter is set once a non-default name is saved. This method never
            // clears it.
            if (!clean.equals("Ember Guest", ignoreCase = true)) setCounter("named", 1)
            syncAchievements(System.currentTimeMillis())
        }
    }

    suspend fun setAvatar(avatarId: String) {
        // Writes immediately with no transaction and no check on the avatar id.
        val profile = dao.profile() ?: return
        dao.upsertProfile(profile.copy(avatarId = avatarId))
    }

    suspend fun track(metric: String) = database.withTransaction {
        ensureQuests()
        // Each open quest whose template metric equals the name gains exactly 1. Claimed or
        // completed quests, and quests with an unknown template, are skipped.
        dao.quests(dayKey()).forEach { quest ->
            val template = QuestCatalog.getTemplates().firstOrNull { it.id == quest.templateId } ?: return@forEach
            if (quest.claimed || template.metric != metric || quest.progress >= quest.target) {
                return@forEach
            }
            dao.upsertQuest(quest.copy(progress = quest.progress + 1))
        }
    }

    suspend fun claimQuest(questId: String): WalletApplyResult = database.withTransaction {
        val quest = dao.quest(questId) ?: return@withTransaction WalletApplyResult.Rejected("missing")
        // A quest must be unclaimed and at or above its target before any credit moves.
        if (quest.claimed || quest.progress < quest.target) return@withTransaction WalletApplyResult.Rejected("not_ready")
        val result = applyCommand(
            WalletCommand.Grant(
                key = "quest:${quest.dayKey}:${quest.templateId}",
                amount = quest.reward,
                source = "daily_quest",
                timestamp = System.currentTimeMillis(),
                daily = true
            )
        )
        // A duplicate grant still marks the quest as claimed.
        if (result is WalletApplyResult.Applied || result is WalletApplyResult.Duplicate) {
            // Progress is forced to the target when the quest is marked claimed.
            dao.upsertQuest(quest.copy(progress = quest.target, claimed = true))
            // The claim counter feeds both collection and achievement metrics, so both are synced
            // next.
            addCounter("quests_claimed", 1)
            syncCollection(System.currentTimeMillis())
            syncAchievements(System.currentTimeMillis())
        }
        result
    }

    // dayKey() is evaluated once when the repository is built, so this flow keeps following that
    // day's quests.
    val snapshot: Flow<CasinoSnapshot> = combine(
        dao.observeWallet(), dao.observeQuests(dayKey()), dao.observeTransactions(), dao.observeWheelHistory(),
    ) { wallet, quests, transactions, spins -> CasinoSnapshot(wallet, quests, transactions, spins) }

    suspend fun spinWheel(free: Boolean, random: RandomSource): WheelOutcome = database.withTransaction {
        ensureQuests()
        // If no row exists yet, the same defaults as seeding are used.
        val state = dao.wheel() ?: WheelStateEntity(lastFreeEpochDay = -1L, lastLabel = "", lastAmount = 0L)
        val today = DailyClock.epochDay(System.currentTimeMillis(), zone)
        val marker = "wheel:free:$today"
        if (free) {
            // A free spin needs both the daily clock rule and the absence of today's marker key in
            // the ledger.
            if (!DailyClock.canClaimFreeSpin(state.lastFreeEpochDay, today) || dao.countKey(marker) > 0) {
                return@withTransaction WheelOutcome.Unavailable
            }
        } else {
            // Each paid spin uses a random key, so the debit is never seen as a repeat.
            val result = applyCommand(WalletCommand.Debit("wheel:buy:${UUID.randomUUID()}", EmberWheel.PRACTICE_COST, "ember_wheel", System.currentTimeMillis()))
            if (result !is WalletApplyResult.Applied) return@withTransaction WheelOutcome.Failed(result)
        }

        val index = EmberWheel.spinIndex(random)
        val sector = EmberWheel.sectors[index]
        val now = System.currentTimeMillis()
        if (sector.credits > 0) {
            val result = applyCommand(
                WalletCommand.Grant(
                    if (free) marker else "wheel:prize:${UUID.randomUUID()}",
                    sector.credits, "ember_wheel", now, free,
                ),
            )
            // Duplicate is not treated as a failure, so the spin still records where it landed.
            if (result is WalletApplyResult.Rejected || result is WalletApplyResult.Insufficient) {
                return@withTransaction WheelOutcome.Failed(result)
            }
        } else if (free && dao.countKey(marker) == 0) {
            // A zero-credit free spin still needs a ledger entry so the daily key counts as used.
            val balance = dao.wallet()?.balance ?: 0L
            // This row is written only after confirming the marker is absent, because the insert
            // aborts on an existing key. Balance before and after are equal because nothing moves.
            dao.insertTransactions(
                listOf(
                    CreditTransactionEntity(
                        "$marker:MARKER", marker, "MARKER", 0, balance, balance, now, "ember_wheel",
                    ),
                ),
            )
        }

        dao.upsertWheel(
            state.copy(
                lastFreeEpochDay = if (free) today else state.lastFreeEpochDay,
                lastLabel = sector.label,
                lastAmount = sector.credits,
            ),
        )
        // Each spin gets a random history id. The history flow shows the newest 30.
        dao.upsertWheelHistory(
            WheelHistoryEntity(
                UUID.randomUUID().toString(), sector.label, sector.credits, sector.cosmetic, System.currentTimeMillis(),
            ),
        )
        addCounter("wheel_spins", 1)
        // A cosmetic sector adds one collectible fragment before collection and achievements are
        // synced.
        if (sector.cosmetic != null) grantFragment()
        syncCollection(System.currentTimeMillis())
        syncAchievements(System.currentTimeMillis())
        // The sector index is returned along with its label, credits and cosmetic.
        WheelOutcome.Landed(index, sector.label, sector.credits, sector.cosmetic)
    }

    suspend fun topUp(): WalletApplyResult =
        if ((dao.wallet()?.balance ?: 0L) < WalletLedger.TOP_UP_THRESHOLD)
            setBalance(WalletLedger.INITIAL_BALANCE, "top_up")
        else WalletApplyResult.Rejected("sufficient")

    suspend fun resetBalance(): WalletApplyResult =
        setBalance(WalletLedger.INITIAL_BALANCE, "reset")

    // Clears all progress, reseeds the catalog entries and keeps only the last free wheel day.
    suspend fun resetProgress() {
        database.withTransaction {
            val now = System.currentTimeMillis()
            // The profile is read before the clears. Only xp is reset, so the nickname, avatar and
            // creation time are kept.
            val profile = dao.profile()
            // The wallet and the credit ledger are not cleared. Keys already recorded, such as
            // ach:<id> or quest keys, still reach WalletLedger as known.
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
            dao.upsertWheel(
                WheelStateEntity(
                    lastFreeEpochDay = dao.wheel()?.lastFreeEpochDay ?: -1L,
                    lastLabel = "",
                    lastAmount = 0L
                )
            )
            // Counters are now empty, so noteVisit sees a last visit day of 0 and counts today as
            // visit day 1.
            ensureQuests(); noteVisit(); syncAchievements(now)
        }
    }

    suspend fun settleInstant(
        roundId: String,
        gameId: String,
        bet: Long,
        returned: Long,
        summary: String,
        flags: Set<String>
    ): WalletApplyResult = database.withTransaction {
        // The round settles with the returned amount, and the ledger works out the net result.
        val result = applyCommand(WalletCommand.SettleRound(roundId, bet, returned, gameId, System.currentTimeMillis()))
        if (result is WalletApplyResult.Applied) {
            // The prize is the net gain floored at 0. For example, a bet of 100 that returns 250
            // gives 150. A return of 100 gives 0, which counts as a loss and resets the streak.
            afterRound(gameId, bet, (returned - bet).coerceAtLeast(0L), flags, roundId, summary)
        }
        result
    }

    suspend fun clearHistory() {
        // Only round and wheel history are removed. Stats, counters and the ledger stay, and no
        // transaction wraps the two deletes.
        dao.clearRounds()
        dao.clearWheelHistory()
    }

    private suspend fun setBalance(amount: Long, source: String): WalletApplyResult = database.withTransaction {
        // A random key makes every balance set a new ledger command. notePeak running again after
        // applyCommand only re-sets the same counters.
        applyCommand(WalletCommand.SetBalance(UUID.randomUUID().toString(), amount, source, System.currentTimeMillis()))
            .also { if (it is WalletApplyResult.Applied) notePeak(it.snapshot.balance) }
    }

    private suspend fun applyCommand(command: WalletCommand): WalletApplyResult {
        // This method opens no transaction itself, so every caller wraps it. Without a wallet row
        // the command is rejected and nothing is written.
        val wallet = dao.wallet() ?: return WalletApplyResult.Rejected("no_wallet")
        // Pass the command's key along if it was already recorded, so the ledger can spot a repeat.
        val keys = if (dao.countKey(command.key) > 0) setOf(command.key) else emptySet()
        val result = WalletLedger.apply(wallet.toSnapshot(), keys, command)
        // Non-Applied results write nothing. An Applied one replaces the wallet row, appends its
        // ledger entries and updates the peak.
        if (result is WalletApplyResult.Applied) {
            dao.upsertWallet(result.snapshot.toEntity())
            if (result.entries.isNotEmpty()) dao.insertTransactions(result.entries.map { it.toEntity() })
            notePeak(result.snapshot.balance)
        }
        return result
    }

    // Bookkeeping after a round ends: updates game stats and the round record, advances streak and
    // feature counters, adds round XP to the profile, then advances quests and syncs collection
    // and achievements.
    private suspend fun afterRound(gameId: String, bet: Long, prize: Long, flags: Set<String>, roundId: String, summary: String) {
        // A round counts as won whenever the prize is above 0.
        val now = System.currentTimeMillis(); val won = prize > 0
        val stats = dao.stats().firstOrNull { it.gameId == gameId }
        // Running totals are carried from the existing row, or from 0 for a game's first round.
        dao.upsertStat(GameStatEntity(gameId, (stats?.rounds ?: 0) + 1, (stats?.wins ?: 0) + if (won) 1 else 0, (stats?.totalBet ?: 0) + bet, (stats?.totalWin ?: 0) + prize, now))
        dao.upsertRound(GameRoundEntity(roundId, gameId, bet, prize, summary, now))
        // A win adds 1 to the streak and a loss resets it to 0. For example, a streak of 2 plus a
        // win becomes 3, which raises a best streak of 2 to 3.
        val newStreak = if (won) counter("win_streak") + 1 else 0
        setCounter("win_streak", newStreak); if (newStreak > counter("best_streak")) setCounter("best_streak", newStreak)
        // high_bet is a flag set to 1 at a bet of 500 or more. big_wins needs a prize of at least
        // 10 times a bet above 0: a bet of 50 needs 500 or more.
        if (bet >= 500) setCounter("high_bet", 1); if (bet > 0 && prize >= bet * 10) addCounter("big_wins", 1)
        // compass_rounds counts every gilded_compass round, while the separate compass counter
        // counts COMPASS_SHIFT flags.
        if (gameId == "ember_reels" && won) addCounter("ember_wins", 1); if (gameId == "gilded_compass") addCounter("compass_rounds", 1)
        if (flags.contains("CASCADE") || flags.contains("CLUSTER")) addCounter("cascades", 1); if (flags.contains("FUSION")) addCounter("fusions", 1)
        if (flags.contains("PHOENIX_BONUS")) addCounter("phoenix", 1); if (flags.contains("VAULT")) addCounter("vaults", 1); if (flags.contains("COMPASS_SHIFT")) addCounter("compass", 1); if (flags.contains("LANTERN_HOLD")) addCounter("lanterns", 1); if (flags.contains("LARGE_CLUSTER")) addCounter("large_clusters", 1); if (flags.contains("BJ_NATURAL")) addCounter("blackjack_naturals", 1)
        if (flags.contains("ROULETTE_STRAIGHT")) addCounter("roulette_straights", 1); if (flags.contains("POKER_PAIR")) addCounter("poker_pairs", 1); if (flags.contains("POKER_FLUSH")) addCounter("poker_flush", 1); if (flags.contains("BAC_NATURAL")) addCounter("baccarat_naturals", 1)
        // Round XP comes from LevelCurve and depends only on whether the round was won.
        dao.profile()?.let { dao.upsertProfile(it.copy(xp = it.xp + LevelCurve.xpForRound(won))) }
        // Quests advance before the collection sync, and the collection sync comes before
        // achievements, because each later step reads what the earlier one stored.
        advanceQuests(gameId, won, flags)
        syncCollection(now)
        syncAchievements(now)
    }

    // Records the finished game for today and advances every open quest whose metric it counts toward.
    private suspend fun advanceQuests(
        gameId: String,
        won: Boolean,
        flags: Set<String>,
    ) {
        ensureQuests()
        val day = dayKey()
        val key = "quest_games:$day"
        // Today's played games are kept as a comma-joined list in meta text. Turning it into a set
        // drops repeats.
        val games = (dao.meta(key)?.split(",")?.filter { it.isNotBlank() } ?: emptyList()).toMutableSet()
        games.add(gameId)
        dao.upsertMeta(MetaTextEntity(key, games.joinToString(",")))
        dao.quests(day).forEach { quest ->
            if (quest.claimed || quest.progress >= quest.target) return@forEach
            val template = QuestCatalog.getTemplates().firstOrNull { it.id == quest.templateId } ?: return@forEach
            val delta =
                when (template.metric) {
                    "any_rounds" -> 1
                    "wins" -> if (won) 1 else 0
                    "cascades" -> if ("CASCADE" in flags || "CLUSTER" in flags) 1 else 0
                    "distinct_games" -> games.size - quest.progress
                    "ember_rounds" -> if (gameId == "ember_reels") 1 else 0
                    "slot_rounds" -> if (gameId in SLOT_IDS) 1 else 0
                    "prism_rounds" -> if (gameId == "prism_falls") 1 else 0
                    "aurora_rounds" -> if (gameId == "aurora_cascade") 1 else 0
                    "frostfire_rounds" -> if (gameId == "frostfire_fortune") 1 else 0
                    "phoenix_rounds" -> if (gameId == "obsidian_phoenix") 1 else 0
                    "vault_game_rounds" -> if (gameId == "glacier_vault") 1 else 0
                    "lantern_rounds" -> if (gameId == "solar_lanterns") 1 else 0
                    "compass_rounds" -> if (gameId == "gilded_compass") 1 else 0
                    "blackjack_rounds" -> if (gameId == "midnight_blackjack") 1 else 0
                    "poker_rounds" -> if (gameId == "cinder_draw_poker") 1 else 0
                    "roulette_rounds" -> if (gameId == "golden_roulette") 1 else 0
                    "baccarat_rounds" -> if (gameId == "boreal_baccarat") 1 else 0
                    else -> 0
                }
            if (delta > 0) {
                // Progress is capped at the quest's target.
                dao.upsertQuest(quest.copy(progress = (quest.progress + delta).coerceAtMost(quest.target)))
            }
        }
    }

    // Creates any of today's selected quests that are missing, unless at least three already exist.
    private suspend fun ensureQuests() {
        val day = dayKey()
        // When today already has three or more quests, nothing is created.
        if (dao.quests(day).size >= 3) return
        val epochDay = DailyClock.epochDay(System.currentTimeMillis(), zone)
        QuestCatalog.selectionFor(epochDay).forEach { template ->
            val id = "$day:${template.id}"
            if (dao.quest(id) == null) {
                dao.upsertQuest(QuestEntity(id, day, template.id, 0, template.target, template.reward, false))
            }
        }
    }

    // Brings the stored collection progress up to date from the game statistics and counters;
    // progress never goes down, and an item stays owned once its target has been reached.
    private suspend fun syncCollection(now: Long) {
        val stats = dao.stats()
        // Counts how many table games have at least one recorded round, from 0 to 4.
        val tableGames = TABLE_IDS.count { gameId -> stats.any { it.gameId == gameId && it.rounds > 0 } }
        CollectionCatalog.all.forEach { def ->
            val existing = dao.collection().firstOrNull { it.itemId == def.id } ?: CollectionEntity(def.id, 0, false, null)
            val metricValue = when (def.metric) {
                "lanterns" -> counter("lanterns")
                "quests" -> counter("quests_claimed")
                "vaults" -> counter("vaults")
                "phoenix" -> counter("phoenix")
                "ember_wins" -> counter("ember_wins")
                "cascades" -> counter("cascades")
                "table_games" -> tableGames.toLong()
                "compass_rounds" -> counter("compass_rounds")
                else -> 0L
            }.toInt().coerceAtLeast(existing.progress).coerceAtMost(def.target)
            val owned = existing.owned || metricValue >= def.target
            // obtainedAt is set the first time the item is owned and is kept after that.
            dao.upsertCollection(existing.copy(progress = metricValue, owned = owned, obtainedAt = existing.obtainedAt ?: if (owned) now else null))
        }
    }

    // Grants the reward for newly unlocked achievements and stores progress changes.
    private suspend fun syncAchievements(now: Long) {
        // The snapshot is taken once before the loop, so counters changed by rewards in this pass,
        // such as peak_flag, show up on the next sync.
        val snapshot: ProgressSnapshot = buildSnapshot()
        AchievementCatalog.all.forEach { def: AchievementDef ->
            val current = dao.achievement(def.id) ?: AchievementEntity(def.id, 0, null)
            // Displayed progress is capped at the definition's target.
            val progress = ProgressMetrics.value(snapshot, def.metric).coerceAtMost(def.target)

            // A reward is granted only while the row has no unlock time. Whatever the grant
            // returns, including Duplicate, the row is then marked unlocked with full progress.
            if (current.unlockedAt == null && ProgressMetrics.unlocked(def, snapshot)) {
                applyCommand(
                    WalletCommand.Grant(
                        "ach:${def.id}",
                        def.reward,
                        "achievement",
                        now,
                        false,
                    ),
                )
                dao.upsertAchievement(
                    current.copy(
                        progress = def.target,
                        unlockedAt = now,
                    ),
                )
            } else if (current.progress != progress) {
                // The row is written only when its progress actually changed.
                dao.upsertAchievement(current.copy(progress = progress))
            }
        }
    }

    private suspend fun buildSnapshot(): ProgressSnapshot {
        val stats = dao.stats()
        // Only games with at least one round count as played.
        val playedIds = stats.filter { it.rounds > 0 }.map { it.gameId }.toSet()
        val collection = dao.collection()
        val owned = collection.count { it.owned }
        // An owned item counts as rare only when its catalog definition has a rarity that
        // CollectionCatalog ranks rare or better.
        val rareOwned = collection.count { entity ->
            entity.owned && CollectionCatalog.all.any {
                it.id == entity.itemId && CollectionCatalog.isRareOrBetter(it.rarity)
            }
        }
        // The round total comes from the wallet's own count, while wins are summed from the
        // per-game stats.
        val totalRounds = dao.wallet()?.roundsPlayed ?: 0
        val totalWins = stats.sumOf { it.wins }
        // allGames counts every played id, including ids in neither SLOT_IDS nor
        // TABLE_IDS.
        return ProgressSnapshot(
            rounds = totalRounds,
            wins = totalWins,
            bigWins = counter("big_wins").toInt(),
            bestStreak = counter("best_streak").toInt(),
            currentStreak = counter("win_streak").toInt(),
            slotGames = SLOT_IDS.count(playedIds::contains),
            tableGames = TABLE_IDS.count(playedIds::contains),
            allGames = playedIds.size,
            collection = owned,
            rareCollection = rareOwned,
            cascades = counter("cascades").toInt(),
            wheelSpins = counter("wheel_spins").toInt(),
            quests = counter("quests_claimed").toInt(),
            blackjackNaturals = counter("blackjack_naturals").toInt(),
            rouletteStraights = counter("roulette_straights").toInt(),
            pokerPairs = counter("poker_pairs").toInt(),
            pokerFlush = counter("poker_flush").toInt(),
            baccaratNaturals = counter("baccarat_naturals").toInt(),
            vaults = counter("vaults").toInt(),
            fusions = counter("fusions").toInt(),
            phoenix = counter("phoenix").toInt(),
            compass = counter("compass").toInt(),
            lanterns = counter("lanterns").toInt(),
            largeClusters = counter("large_clusters").toInt(),
            highBet = counter("high_bet").toInt(),
            named = counter("named").toInt(),
            favorites = counter("favorites").toInt(),
            days = counter("visit_days").toInt(),
            peak = counter("peak_flag").toInt(),
            emberWins = counter("ember_wins").toInt(),
            compassRounds = counter("compass_rounds").toInt(),
        )
    }

    /** Grants one fragment to the first collectible that is not yet owned. */
    private suspend fun grantFragment() {
        val all = dao.collection()
        // The first definition in catalog order that has no stored row, or is not owned, is
        // chosen.
        val next = CollectionCatalog.all.firstOrNull { def ->
            val entry = all.firstOrNull { it.itemId == def.id }
            entry == null || !entry.owned
        } ?: return
        // If the chosen definition has no stored row, no fragment is granted.
        val current = all.firstOrNull { it.itemId == next.id } ?: return
        // For example, progress 2 with a target of 3 becomes 3, and the item becomes owned with
        // obtainedAt set now.
        val progress = (current.progress + 1).coerceAtMost(next.target)
        val owned = progress >= next.target
        dao.upsertCollection(
            current.copy(
                progress = progress,
                owned = owned,
                obtainedAt = current.obtainedAt ?: if (owned) System.currentTimeMillis() else null,
            )
        )
    }

    /** Records today as a visited day (once per day) and bumps the visit count. */
    private suspend fun noteVisit() {
        val today = DailyClock.epochDay(System.currentTimeMillis(), zone)
        // A missing last visit day reads as 0, so the first call always counts a visit. A second
        // call on the same epoch day returns early.
        val last = counter("last_visit_day")
        if (last == today) return
        addCounter("visit_days", 1)
        setCounter("last_visit_day", today)
    }

    /** Tracks the highest balance reached and whether it has ever crossed the peak threshold. */
    private suspend fun notePeak(balance: Long) {
        // peak_balance only rises. peak_flag is set to 1 at 150,000 or more and is never lowered
        // here.
        if (balance > counter("peak_balance")) setCounter("peak_balance", balance)
        if (balance >= 150_000L) setCounter("peak_flag", 1)
    }

    private suspend fun setCounter(key: String, value: Long) {
        // REPLACE overwrites the counter with the new value.
        dao.upsertCounter(CounterEntity(key, value))
    }

    private suspend fun addCounter(key: String, delta: Long) {
        // A read then a write, so callers run it inside a transaction to keep increments
        // consistent.
        setCounter(key, counter(key) + delta)
    }

    private fun dayKey() =
        DailyClock.epochDay(System.currentTimeMillis(), zone).toString()

    // These id sets feed the slot_rounds quest metric, the table_games collection metric and the
    // snapshot's slot and table counts. They must match the gameId strings passed to the settle
    // methods.
    companion object {
        /** The slot machine game ids. */
        val SLOT_IDS = setOf(
            "ember_reels", "aurora_cascade", "frostfire_fortune", "obsidian_phoenix",
            "glacier_vault", "gilded_compass", "prism_falls", "solar_lanterns",
        )

        /** The table game ids. */
        val TABLE_IDS = setOf("midnight_blackjack", "golden_roulette", "boreal_baccarat", "cinder_draw_poker")
    }
}
