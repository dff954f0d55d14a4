/*
 * Launches the whole app under Robolectric through AppDriver, moves between the hall screens and
 * checks what their views show against the casino repository's flows. JUnit builds a new instance
 * for each test, so every test gets its own launched app, and the lobby shows 100 000 at the
 * start. go navigates and then idles so the screen settles before it is read. playRound settles a
 * round straight through casino and clears the game's pending state, so the screens observe a
 * finished round without driving the slot UI. Balance helpers read the first value of each flow
 * with runBlocking.
 */
package com.aldetro.casinoarcade.features

import android.graphics.Canvas
import android.graphics.Paint
import android.media.AudioTrack
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aldetro.casinoarcade.AppDriver
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.drawing.AvatarBadgeView
import com.aldetro.casinoarcade.core.drawing.EmberSceneView
import com.aldetro.casinoarcade.core.drawing.WheelFortuneView
import com.aldetro.casinoarcade.domain.progression.QuestCatalog
import com.aldetro.casinoarcade.features.shell.GameCardAdapter
import com.aldetro.casinoarcade.features.shell.RowAdapter
import com.aldetro.casinoarcade.games.SlotRegistry
import com.aldetro.casinoarcade.games.common.Outcome
import com.google.android.material.chip.Chip
import com.google.android.material.slider.Slider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HallScreensTest {
    private val app = AppDriver().launchReturning()
    /**
     * A getter, so casino is read from app.graph on each use.
     */
    private val casino get() = app.graph.casino

    private fun go(destination: Int, args: android.os.Bundle? = null) {
        app.nav.navigate(destination, args)
        app.idle(600)
    }
    private fun text(id: Int) = app.view<TextView>(id).text.toString()
    /**
     * Reads the current wallet from its flow; the !! fails the test if no wallet exists yet.
     */
    private fun balance() = runBlocking { casino.observeWallet().first()!!.balance }
    /**
     * Sums the amounts of transactions whose source is "achievement". Tests subtract this so
     * balance arithmetic leaves out achievement payouts that their rounds may trigger.
     */
    private fun grants() = runBlocking { casino.observeTransactions().first() }.filter { it.source == "achievement" }.sumOf { it.amount }
    /**
     * The casts fail the test if the list shows another adapter type. rows reads RowAdapter items;
     * games reads GameCardAdapter ids.
     */
    private fun rows(id: Int = R.id.list) = (app.view<RecyclerView>(id).adapter as RowAdapter).items
    private fun games(id: Int = R.id.list) = (app.view<RecyclerView>(id).adapter as GameCardAdapter).items.map { it.id }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Settles a round with bet 100 and the game's preview as its only board, keyed from game id
     * and win. The flags are passed on unchanged, which lets a test make a round count as, for
     * example, a vault round.
     */
    private fun playRound(gameId: String, win: Long, flags: Set<String> = emptySet()) = runBlocking {
        casino.settleSlot("r-$gameId-$win", Outcome(gameId, 100, win, listOf(SlotRegistry.preview(gameId)), flags, "Round"))
        casino.clearPending(gameId)
    }

    @Test
    fun lobbyShowsBalanceRotatingHeroesFeaturedGamesAndOpensEveryHallScreen() {
        // The starting balance is grouped with a space.
        assertEquals("100 000", text(R.id.balance))
        // A balance past float precision still rolls to its exact value.
        playRound("ember_reels", 19_900_101)
        app.idle(600)
        // The balance is now 100 000 − 100 + 19 900 101 = 20 000 001 plus any grants. That is
        // above 2^24, where a Float stops holding every whole number, so the shown text must still
        // equal CreditFormatter's exact format.
        assertEquals(com.aldetro.casinoarcade.core.util.CreditFormatter.format(balance()), text(R.id.balance))
        val hero = app.view<ViewPager2>(R.id.hero)
        // The hero pager has five pages, and the featured row lists these four games in this
        // order.
        assertEquals(5, hero.adapter!!.itemCount)
        assertEquals(listOf("ember_reels", "aurora_cascade", "gilded_compass", "midnight_blackjack"), games(R.id.featured))
        // After 4.5 seconds the hero has moved one page on by itself, and the dots mark the second
        // position.
        app.idle(4_500)
        assertEquals(1, hero.currentItem)
        assertEquals("○ ● ○ ○ ○", text(R.id.heroDots))
        // Jumps straight to the last page, then reaches its play button through the pager's
        // internal RecyclerView, which is child 0. That button opens the wheel screen.
        hero.setCurrentItem(4, false)
        app.idle()
        (hero.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.playButton).performClick()
        app.await("wheelFragment")
        app.nav.popBackStack()
        app.idle(600)
        // Each lobby button must open its screen. After popping back, the loop waits for the lobby
        // and idles so the next click hits a laid-out lobby.
        for ((button, screen) in listOf(
            R.id.navGames to "catalogFragment", R.id.navTables to "loungeFragment", R.id.navWheel to "wheelFragment",
            R.id.navQuests to "questsFragment", R.id.navCollection to "collectionFragment", R.id.navSettings to "settingsFragment",
            R.id.avatarButton to "profileFragment", R.id.infoButton to "infoFragment", R.id.playCta to "detailsFragment",
        )) {
            app.click(button)
            app.await(screen)
            app.nav.popBackStack()
            app.await("lobbyFragment")
            app.idle(600)
        }
    }

    @Test
    fun catalogFiltersSearchesSortsAndShowsWhatWasPlayedRecently() {
        go(R.id.catalogFragment)
        // Twelve games in all, and the recent row stays hidden until a round is played.
        assertEquals("12 games", text(R.id.count))
        assertEquals(View.GONE, app.view<View>(R.id.recent).visibility)
        // Each chip click is followed by idle so the list is filtered before the count is read.
        for ((chip, count) in listOf(R.id.chipTables to 4, R.id.chipSlots to 6, R.id.chipBonus to 4, R.id.chipCascades to 2, R.id.chipCrystal to 1)) {
            app.view<Chip>(chip).performClick()
            app.idle()
            assertEquals("$count games", text(R.id.count))
        }
        // No favourites exist in a fresh run, so the favourites filter shows the empty view.
        app.view<Chip>(R.id.chipFavorites).performClick()
        app.idle()
        assertEquals(View.VISIBLE, app.view<View>(R.id.empty).visibility)
        app.view<Chip>(R.id.chipAll).performClick()
        val search = app.view<EditText>(R.id.search)
        // Search also matches text other than the title, such as "hold-and-respin" and "crystal".
        // Results are sorted because their order follows the current sort mode.
        for ((query, found) in listOf("roulette" to listOf("golden_roulette"), "hold-and-respin" to listOf("solar_lanterns"), "crystal" to listOf("frostfire_fortune", "prism_falls"))) {
            search.setText(query)
            app.idle()
            assertEquals(found, games().sorted())
        }
        search.setText("nothing like this")
        app.idle()
        assertEquals(View.VISIBLE, app.view<View>(R.id.empty).visibility)
        search.setText("")

        // The sort button cycles A–Z, recently played, date added, category, then back to A–Z. A–Z
        // puts aurora_cascade first, and date added puts cinder_draw_poker first.
        assertEquals("Sort: A–Z", text(R.id.sortButton))
        assertEquals("aurora_cascade", games().first())
        app.click(R.id.sortButton)
        assertEquals("Sort: recently played", text(R.id.sortButton))
        app.click(R.id.sortButton)
        assertEquals("Sort: date added", text(R.id.sortButton))
        assertEquals("cinder_draw_poker", games().first())
        app.click(R.id.sortButton)
        assertEquals("Sort: category", text(R.id.sortButton))
        app.click(R.id.sortButton)
        assertEquals("Sort: A–Z", text(R.id.sortButton))

        // After one round the recent row appears and holds only that game.
        playRound("solar_lanterns", 0)
        app.idle(600)
        assertEquals(View.VISIBLE, app.view<View>(R.id.recent).visibility)
        assertEquals(listOf("solar_lanterns"), games(R.id.recent))
    }

    @Test
    fun detailsShowTheGameAndItsPaytableAndToggleTheFavourite() {
        // The gameId argument picks the game the details screen shows.
        go(R.id.detailsFragment, bundleOf("gameId" to "golden_roulette"))
        assertEquals(listOf("Golden Roulette", "Table"), listOf(text(R.id.title), text(R.id.genre)))
        assertTrue(text(R.id.body).startsWith("European 0–36"))
        assertTrue(text(R.id.rules).isNotBlank())
        assertEquals("Add to favourites", text(R.id.favoriteButton))
        app.click(R.id.favoriteButton)
        // The favourite is written asynchronously, so the test polls until the button label flips.
        // Afterwards golden_roulette is the only stored favourite.
        app.until("the favourite") { text(R.id.favoriteButton) == "Remove from favourites" }
        assertEquals(listOf("golden_roulette"), runBlocking { casino.observeFavorites().first() })
        app.click(R.id.favoriteButton)
        app.until("the favourite removed") { text(R.id.favoriteButton) == "Add to favourites" }
        // For a table game the play button opens the roulette screen, not the slot screen.
        app.click(R.id.playButton)
        app.await("rouletteFragment")

        go(R.id.detailsFragment, bundleOf("gameId" to "frostfire_fortune"))
        // The paytable button opens a dialog, and its message holds the game's paytable lines.
        app.click(R.id.payButton)
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("Fusion crystal: 3×20, 4×80, 5×250"))
    }

    @Test
    fun theEmberWheelGivesOneFreeSpinADayAndPaidPracticeSpins() {
        go(R.id.wheelFragment)
        assertEquals("Your daily free spin is ready.", text(R.id.status))
        // The countdown reads "Next free spin in ", then digits, a colon and two more digits.
        assertTrue(text(R.id.countdown).matches(Regex("Next free spin in \\d+:\\d\\d")))
        // A paid practice spin leaves today's free spin to take.
        val before = balance() - grants()
        app.click(R.id.practice)
        // Waits until the spin is recorded, then idles 5 seconds so the wheel animation can
        // finish.
        app.until("the paid spin") { runBlocking { casino.observeWheelHistory().first() }.size == 1 }
        app.idle(5_000)
        val paid = runBlocking { casino.observeWheelHistory().first() }.single()
        // The practice spin costs 1 000 and pays its own prize amount, and the daily button stays
        // enabled afterwards.
        assertEquals(before - 1_000 + paid.amount, balance() - grants())
        assertTrue(app.view<View>(R.id.daily).isEnabled)

        // The free spin turns the wheel on by whole turns from where the paid one stopped.
        val turned = app.view<WheelFortuneView>(R.id.wheel).wheelRotation
        app.click(R.id.daily)
        app.until("the free spin") { runBlocking { casino.observeWheelHistory().first() }.size == 2 }
        app.idle(5_000)
        val free = runBlocking { casino.observeWheelHistory().first() }.single { it.id != paid.id }
        assertTrue(app.view<WheelFortuneView>(R.id.wheel).wheelRotation - turned >= 360f)
        // The status starts with the prize label, the daily button is disabled once used, and the
        // history lists both spins.
        assertTrue(text(R.id.status).startsWith(free.label))
        assertFalse(app.view<View>(R.id.daily).isEnabled)
        assertEquals("Last prize: ${free.label}", text(R.id.lastReward))
        assertEquals(2, rows(R.id.history).size)

        // Draining to 500 leaves less than the 1 000 a practice spin costs, so the spin is refused
        // and the balance stays at 500.
        runBlocking { casino.debit("drain", balance() - 500, "test") }
        app.click(R.id.practice)
        app.until("the refusal") { text(R.id.status) == "Not enough practice credits." }
        assertEquals(500L, balance())
    }

    @Test
    fun todaysQuestsShowProgressAndAreClaimedOnceWhenComplete() {
        go(R.id.questsFragment)
        // Today's three quests appear as three rows.
        val quests = rows()
        assertEquals(3, quests.size)
        val first = runBlocking { casino.observeQuests().first() }.single { it.questId == quests[0].id }
        val template = QuestCatalog.getTemplates().single { it.id == first.templateId }
        // Guarded because the quest could already be complete; an incomplete quest must show a
        // disabled row.
        if (first.progress < first.target) assertFalse(quests[0].enabled)
        // Tracking the template's metric target times completes the quest, and the idle lets the
        // rows refresh.
        repeat(template.target) { runBlocking { casino.track(template.metric) } }
        app.idle(600)
        val ready = rows().single { it.id == first.questId }
        assertTrue(ready.enabled)
        val before = balance()
        // Clicks the action button inside that quest's view holder.
        app.view<RecyclerView>(R.id.list).findViewHolderForAdapterPosition(rows().indexOf(ready))!!.itemView.findViewById<View>(R.id.action).performClick()
        app.until("the claim") { rows().single { it.id == first.questId }.action == "Claimed" }
        assertFalse(rows().single { it.id == first.questId }.enabled)
        // At least, not exactly, the reward, because claiming may also unlock achievement grants.
        assertTrue(balance() >= before + first.reward)
    }

    @Test
    fun theCollectionListsEightItemsWithProgressAndOwnership() {
        go(R.id.collectionFragment)
        // Eight collection items are listed; glacier_key is Rare and starts locked at 0 of 1.
        assertEquals(8, rows().size)
        assertTrue(rows().single { it.id == "glacier_key" }.body.startsWith("Rare · "))
        assertTrue(rows().single { it.id == "glacier_key" }.body.contains("Locked 0 / 1"))
        // A glacier_vault round carrying the VAULT flag makes the key owned at 1 of 1.
        playRound("glacier_vault", 0, setOf("VAULT"))
        app.idle(600)
        assertTrue(rows().single { it.id == "glacier_key" }.body.contains("Owned 1 / 1"))
    }

    @Test
    fun theProfileSavesNicknameAndAvatarShowsProgressAndTopsUpOnlyWhenLow() {
        go(R.id.profileFragment)
        // The default nickname is shown. "Jo" leaves the stored name unchanged, while "Nova Star"
        // is saved.
        assertEquals("Ember Guest", text(R.id.nickname))
        app.view<EditText>(R.id.nickname).setText("Jo")
        app.click(R.id.saveName)
        assertEquals("Ember Guest", runBlocking { casino.observeProfile().first() }!!.nickname)
        app.view<EditText>(R.id.nickname).setText("Nova Star")
        app.click(R.id.saveName)
        app.until("the nickname") { runBlocking { casino.observeProfile().first() }!!.nickname == "Nova Star" }
        (app.view<RecyclerView>(R.id.avatars).findViewHolderForAdapterPosition(1)!!.itemView as AvatarBadgeView).performClick()
        app.until("the avatar") { runBlocking { casino.observeProfile().first() }!!.avatarId == "crystal" }

        // After one round winning 500, the profile shows level 1 at 25 of 400 XP, one round and
        // Prism Falls as the favourite game.
        playRound("prism_falls", 500)
        app.idle(600)
        assertEquals(listOf("Level 1", "25 / 400 XP", "Rounds played: 1", "Favourite game: Prism Falls", "Collection: 0 of 8"),
            listOf(text(R.id.level), text(R.id.xpLabel), text(R.id.rounds), text(R.id.favorite), text(R.id.collection)))
        assertEquals("Balance: ${com.aldetro.casinoarcade.core.util.CreditFormatter.format(balance())}", text(R.id.balance))

        // At a balance around 100 400 the top-up is refused, and the refusal text appears in the
        // favourite-game view.
        app.click(R.id.topUp)
        app.until("the refusal") { text(R.id.favorite) == "Top-up is for balances under 20 000." }
        // Draining to 19 999 goes under the 20 000 limit, and the top-up then brings the balance
        // back to exactly 100 000.
        runBlocking { casino.debit("drain", balance() - 19_999, "test") }
        app.click(R.id.topUp)
        app.until("the top-up") { balance() == 100_000L }
        // Each profile link must open its screen and come back to the profile.
        for ((button, screen) in listOf(R.id.achievements to "achievementsFragment", R.id.history to "historyFragment",
                R.id.quests to "questsFragment", R.id.settings to "settingsFragment")) {
            app.click(button)
            app.await(screen)
            app.nav.popBackStack()
            app.await("profileFragment")
            app.idle(600)
        }
    }

    @Test
    fun achievementsListEveryOneWithProgressAndMarkTheUnlocked() {
        playRound("ember_reels", 0)
        go(R.id.achievementsFragment)
        // All 34 achievements are listed. After one round first_spin is marked Owned, while
        // ten_rounds is not owned and has progress 10.
        assertEquals(34, rows().size)
        assertEquals(View.GONE, app.view<View>(R.id.empty).visibility)
        assertTrue(rows().single { it.id == "first_spin" }.body.endsWith(" · Owned"))
        assertFalse(rows().single { it.id == "ten_rounds" }.body.endsWith(" · Owned"))
        assertEquals(10, rows().single { it.id == "ten_rounds" }.progress)
    }

    @Test
    fun historyListsRoundsThenCreditTransactions() {
        playRound("aurora_cascade", 300)
        go(R.id.historyFragment)
        val items = rows()
        // The round comes first, titled by game name with "Round · bet / win" as its body.
        // Transaction rows follow, titled by type and amount.
        assertEquals("Aurora Cascade", items.first().title)
        assertEquals("Round · 100 / 300", items.first().body)
        assertTrue(items.drop(1).any { it.title == "INITIAL 100 000" })
        assertTrue(items.drop(1).any { it.title == "CREDIT 300" })
    }

    @Test
    fun settingsAreSavedAndShownAgainAndResetsWaitForConfirmation() {
        // Records every AudioTrack that receives data, so the last one recorded is the most recent
        // track to play.
        val music = mutableListOf<AudioTrack>()
        ShadowAudioTrack.addAudioDataListener { track, _, _ -> music += track }
        go(R.id.settingsFragment)
        // All three switches start on, so each click turns them off, as the saved false values
        // show.
        app.view<View>(R.id.musicSwitch).performClick()
        app.view<View>(R.id.hintsSwitch).performClick()
        app.view<View>(R.id.particlesSwitch).performClick()
        val slider = app.view<Slider>(R.id.sfxSeek)
        // Down and up at the slider's horizontal middle put the value near the middle of its
        // range, hence the 40..60 check.
        val y = slider.height / 2f
        val time = SystemClock.uptimeMillis()
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, slider.width / 2f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, slider.width / 2f, y, 0))
        // Each click moves one option a single step: haptics to Strong (stored as 2), graphics to
        // low, speed to Fast (stored as 2) and the default bet to 200.
        app.click(R.id.hapticButton)
        app.click(R.id.graphicsButton)
        app.click(R.id.speedButton)
        app.click(R.id.betButton)
        app.idle(600)
        assertEquals(listOf("Haptics: Strong", "Graphics: Low", "Spin speed: Fast", "Default bet: 200"),
            listOf(text(R.id.hapticButton), text(R.id.graphicsButton), text(R.id.speedButton), text(R.id.betButton)))
        val saved = app.graph.settings.current
        assertEquals(listOf(false, false, false, 2, "low", 2, 200L),
            listOf(saved.music, saved.hints, saved.particles, saved.haptic, saved.graphics, saved.spinSpeed, saved.defaultBet))
        assertTrue(saved.sfxVolume in 40..60)
        var embers = 0
        // Draws a 320×470 splash scene onto a Canvas that counts drawCircle calls. With particles
        // off, no ember circles must be drawn.
        EmberSceneView(app.activity).apply { layout(0, 0, 320, 470) }.draw(object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { embers++ }
        })
        assertEquals("the splash scene's embers with Particles off", 0, embers)

        // Leaving and reopening settings rebuilds the screen from the saved values, so the music
        // switch shows off and the slider shows the saved volume.
        app.nav.popBackStack()
        app.idle(600)
        go(R.id.settingsFragment)
        assertFalse(app.view<com.google.android.material.switchmaterial.SwitchMaterial>(R.id.musicSwitch).isChecked)
        // Music switched back on plays the lobby tune again, and off stops it.
        app.view<View>(R.id.musicSwitch).performClick()
        app.idle(600)
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, music.last().playState)
        app.view<View>(R.id.musicSwitch).performClick()
        app.idle(600)
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, music.last().playState)
        assertEquals(saved.sfxVolume.toFloat(), app.view<Slider>(R.id.sfxSeek).value)

        // Draining 50 000 leaves 50 000. A cancelled reset keeps it, and a confirmed reset
        // restores 100 000.
        runBlocking { casino.debit("drain", 50_000, "test") }
        app.click(R.id.resetBalance)
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        app.idle(600)
        assertEquals(50_000L, balance())
        app.click(R.id.resetBalance)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.until("the reset") { balance() == 100_000L }
        // A round is played so the history has something to clear. Clearing history empties the
        // rounds, and resetting progress empties the stats.
        playRound("ember_reels", 0)
        app.click(R.id.clearHistory)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.until("the cleared history") { runBlocking { casino.observeRounds().first() }.isEmpty() }
        app.click(R.id.resetProgress)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.until("the reset progress") { runBlocking { casino.observeStats().first() }.isEmpty() }

        app.click(R.id.languageButton)
        // The language change rebuilds the screens, so the test waits until settings is back and
        // already shows the Ukrainian label. The catalog then shows the Ukrainian game names.
        app.until("the Ukrainian screens") { app.screen == "settingsFragment" && text(R.id.languageButton) == "Language: Українська" }
        go(R.id.catalogFragment)
        assertTrue(app.texts().contains("Призмовий Дощ"))
    }

    @Test
    fun theFiveInfoPagesEachShowTheirOwnTitleAndText() {
        go(R.id.settingsFragment)
        // Each settings link opens the same info screen with its own title and a body longer than
        // 40 characters.
        for ((button, title) in listOf(R.id.aboutButton to "About", R.id.rulesButton to "Game rules", R.id.responsibleButton to "Responsible play",
                R.id.privacyButton to "Privacy", R.id.termsButton to "Terms")) {
            app.click(button)
            app.await("infoFragment")
            app.idle(600)
            assertEquals(title, text(R.id.title))
            assertTrue(text(R.id.body).length > 40)
            app.nav.popBackStack()
            app.await("settingsFragment")
            app.idle(600)
        }
    }
}
