/*
 * Robolectric tests of the slot screen. Each opens a game through its details page, then drives
 * spins, bet steps, auto play or the vault bonus while reading the screen and the casino
 * repository. model asks ViewModelProvider on the fragment for SlotViewModel, so it returns the
 * instance the screen already holds, and the test can watch its visible, message and busy state.
 * Balance checks subtract achievement grants so only the round's own credits are compared.
 */
package com.aldetro.casinoarcade.features

import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.aldetro.casinoarcade.AppDriver
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.drawing.ReelBoardView
import com.aldetro.casinoarcade.core.random.RandomSources
import com.aldetro.casinoarcade.features.slots.ShownStage
import com.aldetro.casinoarcade.features.slots.SlotViewModel
import com.aldetro.casinoarcade.features.slots.SlotViewModelFactory
import com.aldetro.casinoarcade.games.glaciervault.GlacierVaultEngine
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SlotScreenTest {
    private val app = AppDriver().launchReturning()
    private val casino get() = app.graph.casino

    /**
     * Opens the game from its details page, waiting for each screen to settle.
     */
    private fun openSlot(gameId: String) {
        app.nav.navigate(R.id.detailsFragment, bundleOf("gameId" to gameId))
        app.idle(600)
        app.click(R.id.playButton)
        app.await("slotFragment")
        app.idle(600)
    }

    private fun model(gameId: String) = ViewModelProvider(app.fragment, SlotViewModelFactory(app.activity.application, gameId))[SlotViewModel::class.java]
    private fun text(id: Int) = app.view<TextView>(id).text.toString()
    private fun balance() = runBlocking { casino.observeWallet().first()!!.balance }
    private fun grants() = runBlocking { casino.observeTransactions().first() }.filter { it.source == "achievement" }.sumOf { it.amount }
    private fun rounds() = runBlocking { casino.observeRounds().first() }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aSpinIsSettledThenItsStagesAreShownInTurn() {
        openSlot("aurora_cascade")
        val model = model("aurora_cascade")
        val shown = mutableListOf<ShownStage>()
        // Collects every non-null stage the model shows, in the fragment's lifecycle scope.
        app.fragment.lifecycleScope.launch { model.visible.collect { if (it != null) shown += it } }
        app.idle()
        // A second tap while the first spin settles spins nothing more.
        app.view<View>(R.id.spin).performClick()
        app.click(R.id.spin)
        // The round is over once a message is set and the model is no longer busy.
        app.until("the round to end") { model.message.value.isNotEmpty() && !model.busy.value }

        val round = rounds().single()
        val stages = shown.drop(1).map { it.stage }
        // The first entry shown is dropped; the remaining stages carry tokens counting 1, 2, 3 and
        // so on in the order shown.
        assertEquals((1..stages.size).toList(), shown.drop(1).map { it.token })
        assertEquals(round.win, stages.sumOf { it.winAmount })
        // The board's content description lists the final stage's columns: symbols joined by ","
        // and columns by " | ".
        assertEquals(stages.last().columns.joinToString(" | ") { it.joinToString(",") }, app.view<ReelBoardView>(R.id.board).contentDescription)
        assertEquals("Win ${com.aldetro.casinoarcade.core.util.CreditFormatter.format(round.win)}", text(R.id.win))
        assertEquals(round.summary, text(R.id.message))
        // The balance equals 100 000 minus the bet of 100, plus the win and any grants. No pending
        // round is left afterwards.
        assertEquals(100_000L - 100 + round.win + grants(), balance())
        assertNull(runBlocking { casino.pending("aurora_cascade") })
    }

    @Test
    fun betsStepThroughTheGamesOwnListAndTheDialogsShowItsRulesAndPaytable() {
        openSlot("prism_falls")
        assertEquals("Bet 100", text(R.id.bet))
        // From a bet of 100, four steps down reach 20, and six steps up from there reach 1 000.
        repeat(4) { app.click(R.id.minus) }
        assertEquals("Bet 20", text(R.id.bet))
        repeat(6) { app.click(R.id.plus) }
        assertEquals("Bet 1 000", text(R.id.bet))

        app.click(R.id.info)
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("five or more"))
        dialog().dismiss()
        app.click(R.id.pay)
        assertTrue(dialog().findViewById<TextView>(android.R.id.message)!!.text.contains("Cluster 12+: 50 × (bet / 20)"))
    }

    @Test
    fun aSpinShortOfTheBetShowsInsufficientAndChangesNothing() {
        // Leaves 50, below the default bet of 100, so the spin is refused with no balance change
        // and no stored round.
        runBlocking { casino.debit("drain", 99_950, "test") }
        openSlot("ember_reels")
        app.click(R.id.spin)
        app.idle(1_000)
        assertEquals("Not enough practice credits.", text(R.id.message))
        assertEquals(50L, balance())
        assertTrue(rounds().isEmpty())
    }

    @Test
    fun autoPlaysTenRoundsAfterConfirmationAndStopsOnStop() {
        openSlot("gilded_compass")
        app.click(R.id.auto)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming auto play runs ten rounds. The extra 3 seconds show it then stops by itself.
        app.until("ten rounds") { rounds().size == 10 }
        app.idle(3_000)
        assertEquals(10, rounds().size)

        app.click(R.id.auto)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.until("a round") { rounds().size > 10 }
        app.click(R.id.stop)
        // After Stop, the round count stays fixed and ends below a second full set of ten.
        val stopped = rounds().size
        app.idle(3_000)
        assertTrue(stopped < 20)
        assertEquals(stopped, rounds().size)
    }

    @Test
    fun anUnfinishedVaultRoundResumesAndGrantsThreeDistinctChestsOnce() {
        // A vault round settled and left before its chests were picked, as when the player leaves.
        val outcome = (1L..500L).asSequence().map { GlacierVaultEngine.spin(100, RandomSources.seeded(it), 5) }
            .first { it.vaultChests != null }
        assertTrue(runBlocking { casino.settleSlot("vault-round", outcome) } is WalletApplyResult.Applied)
        val before = balance() - grants()

        openSlot("glacier_vault")
        // Opening the game resumes the pending round and shows the chest dialog, and the keys
        // label shows the round's keysAfter.
        app.until("the vault dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Glacier keys: ${outcome.keysAfter} of 6", text(R.id.keys))
        val vault = dialog()
        val list: ListView = vault.listView
        // Builds the row's view and clicks it, just as a tap on that chest would.
        fun pick(index: Int) = list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
        pick(0); pick(2)
        vault.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Two picks are not enough, so confirming leaves the dialog open. A third pick lets it
        // close.
        assertTrue(vault.isShowing)
        pick(5)
        vault.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle(1_000)
        assertTrue(!vault.isShowing)

        val chests = outcome.vaultChests!!
        // The balance rises by exactly the three chosen chests.
        assertEquals(before + chests[0] + chests[2] + chests[5], balance() - grants())
        assertNull(runBlocking { casino.pending("glacier_vault") })
        // One transaction keyed "vault:" plus the round key is written when the chests pay
        // anything, and none when they total zero.
        assertEquals(if (chests[0] + chests[2] + chests[5] > 0) 1 else 0,
            runBlocking { casino.observeTransactions().first() }.count { it.roundKey == "vault:vault-round" })
    }
}
