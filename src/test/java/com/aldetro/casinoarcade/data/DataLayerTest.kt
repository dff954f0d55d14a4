/*
 * Exercises CasinoRepository against a fresh in-memory Room database for each test, seeded in the
 * @Before step. Each test makes repository calls, then reads the results back through the
 * repository's observe flows (first emission only) and the DAO's transaction list to check
 * balances and bookkeeping. Many calls also unlock achievements that pay credits, so balance
 * checks either add achievementGrants or subtract it on both sides. Day keys come from DailyClock
 * in UTC, which matches the zone handed to the repository.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Room
import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.domain.progression.DailyClock
import com.aldetro.casinoarcade.domain.progression.QuestCatalog
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.games.SlotRegistry
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.OutcomeCodec
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.ZoneOffset

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val zone = ZoneOffset.UTC
    private lateinit var database: AldeTroDatabase
    private lateinit var casino: CasinoRepository
    /**
     * Today's epoch day as text, the form used in day keys and in quest ids such as
     * today:spin_any_10.
     */
    private val today get() = DailyClock.epochDay(System.currentTimeMillis(), zone).toString()

    @Before
    fun open() = runBlocking {
        // In memory, so every test starts from an empty database.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AldeTroDatabase::class.java).build()
        casino = CasinoRepository(database, zone)
        // Seeded here, and seeded again in the first test to show that a second call adds nothing.
        casino.ensureSeeded()
    }

    @After
    fun close() = database.close()

    /**
     * first() takes the current row, and the wallet must exist once seeding has run.
     */
    private suspend fun balance() = casino.observeWallet().first()!!.balance
    private suspend fun entries() = database.dao().observeTransactions().first()
    /** Credits granted by unlocked achievements so far. */
    private suspend fun achievementGrants() = entries().filter { it.source == "achievement" }.sumOf { it.amount }
    /**
     * Returns value whatever the bound, so roll(0) and roll(99) pin the wheel's pick. nextDouble
     * is always 0.
     */
    private fun roll(value: Int) = object : RandomSource {
        override fun nextInt(bound: Int) = value
        override fun nextDouble() = 0.0
    }

    @Test
    fun firstSeedingCreatesEveryDefaultRecordOnce() = runBlocking {
        // This is the second seeding. The single() on the transactions below shows that it added
        // no second opening entry.
        casino.ensureSeeded()
        assertEquals(100_000L, balance())
        val opening = entries().single()
        assertEquals(listOf("INITIAL", "100000"), listOf(opening.type, opening.amount.toString()))
        assertEquals("Ember Guest", casino.observeProfile().first()!!.nickname)
        assertEquals(34, casino.observeAchievements().first().size)
        assertEquals(8, casino.observeCollection().first().size)
        // -1 lies before today, so a free spin is open on the first day.
        assertEquals(-1L, casino.observeWheel().first()!!.lastFreeEpochDay)
        val quests = casino.observeQuests().first()
        // The seeded quests are exactly the catalogue's selection for today, each keyed as
        // day:template.
        val expected = QuestCatalog.selectionFor(today.toLong()).map { "$today:${it.id}" }
        assertEquals(expected.sorted(), quests.map { it.questId }.sorted())
    }

    @Test
    fun aSlotRoundSettlesTheWalletAndItsBookkeeping() = runBlocking {
        // A spin quest with target 10 and reward 800, stored before the round so that the round
        // can count toward it.
        database.dao().upsertQuest(QuestEntity("$today:spin_any_10", today, "spin_any_10", 0, 10, 800, false))
        val stage = SlotRegistry.preview("ember_reels")
        // Bet 100, win 500, one stage, with the CASCADE feature.
        val outcome = Outcome("ember_reels", 100, 500, listOf(stage), setOf("CASCADE"), "Lines 500")
        assertTrue(casino.settleSlot("round-1", outcome) is WalletApplyResult.Applied)

        // 100,000 - 100 + 500, plus whatever this first win unlocked.
        assertEquals(100_000L - 100 + 500 + achievementGrants(), balance())
        val stat = casino.observeStats().first().single()
        assertEquals(listOf(1, 1), listOf(stat.rounds, stat.wins))
        assertEquals(500L, casino.observeRounds().first().single().win)
        // The pending record's payload decodes back to the round id paired with the outcome.
        val pending = casino.pending("ember_reels")!!
        assertEquals("round-1" to outcome, OutcomeCodec.decode(pending.payload))
        // One round with a bet of 100 leaves 25 XP on the profile.
        assertEquals(25L, casino.observeProfile().first()!!.xp)
        assertEquals(1, casino.observeQuests().first().single { it.templateId == "spin_any_10" }.progress)
        assertTrue(casino.observeAchievements().first().single { it.achievementId == "first_win" }.unlockedAt != null)

        // The same round id again is a duplicate and changes nothing.
        val before = balance()
        assertTrue(casino.settleSlot("round-1", outcome) is WalletApplyResult.Duplicate)
        assertEquals(before, balance())

        // A bet above the balance is refused and writes nothing.
        assertTrue(casino.debit("drain", balance() - 50, "test") is WalletApplyResult.Applied)
        // The drain leaves 50. Insufficient(50, 100) pairs that balance with the bet of 100, and
        // the refused round writes nothing.
        assertEquals(WalletApplyResult.Insufficient(50, 100), casino.settleSlot("round-2", outcome.copy(totalWin = 0)))
        assertEquals(50L, balance())
        assertEquals(1, casino.observeRounds().first().size)
    }

    @Test
    fun aTableRoundIsDebitedThenPaid() = runBlocking {
        // Table rounds debit the stake first, keyed by the round id. The payout later uses its own
        // key, bj-1:pay.
        assertTrue(casino.debit("bj-1", 200, "midnight_blackjack") is WalletApplyResult.Applied)
        assertEquals(99_800L, balance())
        // 500 is paid back on a stake of 200. The 300 argument is what the stats record as
        // totalWin, and the BJ_NATURAL tag raises blackjack_naturals to 1.
        assertTrue(casino.payTable("bj-1:pay", 500, 300, "midnight_blackjack", 200, "Blackjack", setOf("BJ_NATURAL")) is WalletApplyResult.Applied)
        // 99,800 + 500 = 100,300.
        assertEquals(100_300L + achievementGrants(), balance())
        assertEquals(listOf("DEBIT", "PAYOUT"), entries().filter { it.roundKey.startsWith("bj-1") }.map { it.type }.sorted())
        assertEquals(1L, casino.counter("blackjack_naturals"))
        assertEquals(300L, casino.observeStats().first().single().totalWin)
    }

    @Test
    fun aQuestTrackedToItsTargetIsClaimedOnce() = runBlocking {
        // Any one of today's quests. Its template supplies the metric and the target.
        val quest = casino.observeQuests().first().first()
        val template = QuestCatalog.getTemplates().single { it.id == quest.templateId }
        // The quest has not reached its target, so the claim is rejected.
        assertTrue(casino.claimQuest(quest.questId) is WalletApplyResult.Rejected)
        // Tracks two steps past the target, and progress must stop at the target.
        repeat(template.target + 2) { casino.track(template.metric) }
        assertEquals(quest.target, casino.observeQuests().first().single { it.questId == quest.questId }.progress)

        val before = balance() - achievementGrants()
        assertTrue(casino.claimQuest(quest.questId) is WalletApplyResult.Applied)
        // Exactly the quest's reward is added, with achievement credits set aside on both sides.
        assertEquals(before + quest.reward, balance() - achievementGrants())
        assertTrue(casino.observeQuests().first().single { it.questId == quest.questId }.claimed)
        val after = balance()
        assertTrue(casino.claimQuest(quest.questId) is WalletApplyResult.Rejected)
        assertEquals(after, balance())
        // One ledger entry under quest:day:template, however many claims were tried.
        assertEquals(1, entries().count { it.roundKey == "quest:${quest.dayKey}:${quest.templateId}" })
    }

    @Test
    fun theFreeWheelSpinComesOnceADayAndAPaidSpinCostsOneThousand() = runBlocking {
        // roll(0) lands the 500 segment and marks today as used.
        val free = casino.spinWheel(true, roll(0)) as WheelOutcome.Landed
        assertEquals(500L, free.credits)
        assertEquals(today.toLong(), casino.observeWheel().first()!!.lastFreeEpochDay)
        // A second free spin on the same day is refused.
        assertEquals(WheelOutcome.Unavailable, casino.spinWheel(true, roll(0)))

        val before = balance() - achievementGrants()
        val paid = casino.spinWheel(false, roll(99)) as WheelOutcome.Landed
        // roll(99) lands 2,500. The paid spin costs 1,000, so the net gain is 1,500.
        assertEquals(2_500L, paid.credits)
        assertEquals(before - 1_000 + 2_500, balance() - achievementGrants())
        assertEquals(2, casino.observeWheelHistory().first().size)
        // The label groups thousands with a space.
        assertEquals("2 500", casino.observeWheel().first()!!.lastLabel)

        // Leaves 999, one short of the spin's cost, so the paid spin fails.
        assertTrue(casino.debit("drain", balance() - 999, "test") is WalletApplyResult.Applied)
        assertTrue(casino.spinWheel(false, roll(0)) is WheelOutcome.Failed)
    }

    @Test
    fun topUpResetsAndHistoryClearing() = runBlocking {
        // Refused at the full starting balance.
        assertTrue(casino.topUp() is WalletApplyResult.Rejected)
        // Leaves 19,000, at which point the top-up is allowed and restores 100,000.
        casino.debit("drain", 81_000, "test")
        assertTrue(casino.topUp() is WalletApplyResult.Applied)
        assertEquals(100_000L, balance())
        assertEquals("TOP_UP", entries().first { it.source == "top_up" }.type)

        // A losing round and a wheel spin give clearHistory something to delete.
        casino.settleSlot("round-1", Outcome("ember_reels", 100, 0, listOf(SlotRegistry.preview("ember_reels")), emptySet(), ""))
        casino.spinWheel(true, roll(0))
        casino.clearHistory()
        assertTrue(casino.observeRounds().first().isEmpty())
        assertTrue(casino.observeWheelHistory().first().isEmpty())

        // The reset clears stats, pending rounds, XP and achievements. It keeps today as the
        // free-spin day, so no second free spin is granted, and it leaves three quests.
        casino.resetProgress()
        assertTrue(casino.observeStats().first().isEmpty())
        assertNull(casino.pending("ember_reels"))
        assertEquals(0L, casino.observeProfile().first()!!.xp)
        assertNull(casino.observeAchievements().first().single { it.achievementId == "wheel_visitor" }.unlockedAt)
        assertEquals(today.toLong(), casino.observeWheel().first()!!.lastFreeEpochDay)
        assertEquals(3, casino.observeQuests().first().size)
        // resetBalance returns the wallet to 100,000.
        assertTrue(casino.resetBalance() is WalletApplyResult.Applied)
        assertEquals(100_000L, balance())
    }

    @Test
    fun profileNicknameFavouritesAndAchievementRewardsOnce() = runBlocking {
        // Once trimmed to two letters, ab is refused and the default name stays.
        casino.setNickname(" ab ")
        assertEquals("Ember Guest", casino.observeProfile().first()!!.nickname)
        // Surrounding spaces are trimmed before the name is saved.
        casino.setNickname("  Nova  ")
        assertEquals("Nova", casino.observeProfile().first()!!.nickname)
        casino.setAvatar("frost")
        assertEquals("frost", casino.observeProfile().first()!!.avatarId)

        // On, off, then on again: favorite_marked unlocks at the first toggle and pays only once.
        casino.toggleFavorite("prism_falls")
        assertEquals(listOf("prism_falls"), casino.observeFavorites().first())
        casino.toggleFavorite("prism_falls")
        assertTrue(casino.observeFavorites().first().isEmpty())
        casino.toggleFavorite("prism_falls")
        for (id in listOf("profile_named", "favorite_marked")) {
            assertNotNull(casino.observeAchievements().first().single { it.achievementId == id }.unlockedAt)
            assertEquals(1, entries().count { it.roundKey == "ach:$id" })
        }
        // Two achievement rewards of 200 each, and no other credits.
        assertEquals(100_000L + 200 + 200, balance())
    }

    @Test
    fun settingsAreReadBackByANewRepository() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Written through one repository and read through a new one.
        SettingsRepository(context).update { UserSettings(music = false, sfxVolume = 30, language = "uk", ageAcknowledged = true) }
        val fresh = SettingsRepository(context)
        // A new repository reports defaults until warm() loads what is stored.
        assertEquals(UserSettings(), fresh.current)
        fresh.warm()
        assertEquals(UserSettings(music = false, sfxVolume = 30, language = "uk", ageAcknowledged = true), fresh.current)
        // The flow also emits the stored value.
        assertFalse(fresh.flow.first().music)
    }
}
