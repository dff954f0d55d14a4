/*
 * Drives the app's four table games from end to end under Robolectric. Each test walks from the
 * lounge through the details screen to a table, taps its controls, and checks both what the screen
 * shows and how the wallet moved, using the game engines' own math. Every wallet check compares
 * balance minus achievement grants. That way any credit whose source is "achievement" cannot shift
 * the stake-and-return arithmetic. ViewModels are fetched with the current fragment as their
 * owner, so `model()` only sees a screen's model once that screen is showing.
 */
package com.aldetro.casinoarcade.features

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.aldetro.casinoarcade.AppDriver
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.drawing.PlayingCardView
import com.aldetro.casinoarcade.core.drawing.RouletteWheelView
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.features.tables.BaccaratViewModel
import com.aldetro.casinoarcade.features.tables.BlackjackViewModel
import com.aldetro.casinoarcade.features.tables.PokerViewModel
import com.aldetro.casinoarcade.games.baccarat.BaccaratEngine
import com.aldetro.casinoarcade.games.blackjack.BlackjackEngine
import com.aldetro.casinoarcade.games.roulette.EuropeanRouletteMath
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TableScreenTest {
    /**
     * JUnit builds a new instance of the class for every test method, so each test gets a freshly
     * launched app.
     */
    private val app = AppDriver().launchReturning()
    /**
     * A getter, so every use reads `app.graph.casino` again rather than holding one captured
     * reference.
     */
    private val casino get() = app.graph.casino

    /** Lounge, then the table's details, then Play, as a player goes. */
    private fun openTable(loungeButton: Int, screen: String) {
        app.click(R.id.navTables)
        app.await("loungeFragment")
        app.idle(600)
        app.click(loungeButton)
        app.await("detailsFragment")
        app.idle(600)
        app.click(R.id.playButton)
        app.await(screen)
        app.idle(600)
    }

    /**
     * A `ViewModelProvider` hands back the instance already stored under the fragment for this
     * class. The test therefore reads the same model the screen drives, as long as `app.fragment`
     * is the table's fragment at the time of the call.
     */
    private inline fun <reified T : ViewModel> model(): T =
        ViewModelProvider(app.fragment, ViewModelProvider.AndroidViewModelFactory.getInstance(app.activity.application))[T::class.java]
    private fun text(id: Int) = app.view<TextView>(id).text.toString()
    /**
     * Takes the wallet's current emission only. The `!!` fails the test if no wallet exists yet.
     */
    private fun balance() = runBlocking { casino.observeWallet().first()!!.balance }
    /**
     * Adds up the amounts of all transactions whose source is "achievement". Subtracting this
     * total from the balance leaves only the effect of stakes and returns.
     */
    private fun grants() = runBlocking { casino.observeTransactions().first() }.filter { it.source == "achievement" }.sumOf { it.amount }
    /**
     * Casts every child of the row to `PlayingCardView`, so any other kind of child there throws a
     * `ClassCastException`.
     */
    private fun cards(row: Int) = app.view<LinearLayout>(row).let { r -> (0 until r.childCount).map { r.getChildAt(it) as PlayingCardView } }
    private fun button(grid: Int, label: String): View {
        val group = app.view<ViewGroup>(grid)
        // `first` throws `NoSuchElementException` when no button in the grid carries the label, so
        // a renamed bet label fails loudly.
        return (0 until group.childCount).map { group.getChildAt(it) as MaterialButton }.first { it.text == label }
    }

    @Test
    fun blackjackDealsWithTheHoleCardDownSettlesAndResumesAnUnfinishedHand() {
        openTable(R.id.loungeBlackjack, "blackjackFragment")
        val model = model<BlackjackViewModel>()
        // One tap on plus raises the bet to 100.
        app.click(R.id.plus)
        assertEquals("Bet 100", text(R.id.bet))
        // Two quick taps on Deal deal one hand for one ante.
        val start = balance() - grants()
        // The first tap goes straight to the view rather than through the driver, so two taps
        // arrive back to back.
        app.view<View>(R.id.deal).performClick()
        app.click(R.id.deal)
        app.until("the first deal") { model.message.value.isNotEmpty() }
        app.idle()
        val first = model.state.value!!
        // If that first deal ended at once in a natural (phase DONE), its return is already paid
        // and is added back. Otherwise only the 100 ante is gone. For example, a start of 1 000
        // leaves 900 after a hand that is still open.
        assertEquals(start - 100 + (if (first.phase == "DONE") BlackjackEngine.totalReturn(first) else 0L), balance() - grants())
        // Deal until a hand is left to play (a natural ends the round at once).
        repeat(20) {
            val last = model.state.value
            if (last?.phase != "PLAYER") {
                app.click(R.id.deal)
                app.until("a deal") { model.state.value != last }
            }
        }
        val dealt = model.state.value!!
        assertEquals("PLAYER", dealt.phase)
        // While a hand is open, only the dealer's first card is face up.
        assertEquals(listOf(true, false), cards(R.id.dealerRow).map { it.faceUp })
        assertEquals(BlackjackEngine.canDouble(dealt), app.view<View>(R.id.doubleDown).isEnabled)
        assertEquals(BlackjackEngine.canSplit(dealt), app.view<View>(R.id.split).isEnabled)
        // Tapping plus mid-hand must leave the bet at 100, so the stake cannot change during a
        // round.
        app.click(R.id.plus)
        assertEquals("Bet 100", text(R.id.bet))

        // Leaving mid-hand and coming back shows the same hand.
        app.nav.popBackStack()
        app.idle(600)
        app.click(R.id.playButton)
        app.await("blackjackFragment")
        app.idle(600)
        // Calls `model()` again so it resolves against the reopened fragment. Equality with
        // `dealt` shows the unfinished hand was restored as it was.
        assertEquals(dealt, model<BlackjackViewModel>().state.value)

        val before = balance() - grants()
        app.click(R.id.stand)
        // The round counts as settled once `pending("midnight_blackjack")` has gone back to null.
        app.until("the settlement") { runBlocking { casino.pending("midnight_blackjack") } == null }
        app.idle()
        val done = model<BlackjackViewModel>().state.value!!
        assertEquals("DONE", done.phase)
        assertTrue(cards(R.id.dealerRow).all { it.faceUp })
        // The dealer label must end with the dealer's hand total as computed by
        // `BlackjackMath.value`.
        assertTrue(text(R.id.dealerLabel).endsWith(" " + com.aldetro.casinoarcade.games.common.cards.BlackjackMath.value(done.dealer)))
        // The stake was already taken at the deal, so standing only adds the hand's total return.
        assertEquals(before + BlackjackEngine.totalReturn(done), balance() - grants())
        assertEquals(null, runBlocking { casino.pending("midnight_blackjack") })
    }

    @Test
    fun rouletteTakesBetsUndoesClearsAndSettlesEveryWagerOnOneNumber() {
        openTable(R.id.loungeRoulette, "rouletteFragment")
        // Spinning with no wagers is refused with a message.
        app.click(R.id.spin)
        assertEquals("Place a bet first.", text(R.id.message))
        // One tap on the chip button moves the chip value to 500.
        app.click(R.id.chip)
        assertEquals("Chip 500", text(R.id.chip))
        button(R.id.outside, "Red").performClick()
        button(R.id.outside, "Dozen 2").performClick()
        button(R.id.numbers, "17").performClick()
        button(R.id.numbers, "0").performClick()
        // Undo removes only the last wager, the 500 on "0". That leaves three 500 wagers, a total
        // of 1 500, which is shown as "1 500".
        app.click(R.id.undo)
        assertEquals("Bets: 1 500", text(R.id.selected))
        app.click(R.id.clear)
        assertEquals("Bets: 0", text(R.id.selected))
        button(R.id.outside, "Red").performClick()
        button(R.id.numbers, "17").performClick()
        app.idle()

        val before = balance() - grants()
        app.click(R.id.spin)
        app.until("the spin") { runBlocking { casino.observeRounds().first() }.isNotEmpty() }
        app.idle(5_000)
        // `single` also asserts that exactly one round was recorded. The summary is parsed as
        // "Number " followed by the winning pocket.
        val number = runBlocking { casino.observeRounds().first() }.single().summary.removePrefix("Number ").toInt()
        val returned = EuropeanRouletteMath.creditsReturned("RED", 0, 500, number) +
            EuropeanRouletteMath.creditsReturned("STRAIGHT", 17, 500, number)
        assertEquals(CreditFormatter.format(returned), text(R.id.message))
        // The two 500 wagers make a stake of 1 000, and the return is the sum of both wagers
        // settled on the drawn number.
        assertEquals(before - 1_000 + returned, balance() - grants())
        // A settled spin clears the wagers.
        assertEquals("Bets: 0", text(R.id.selected))

        // The next spin turns the wheel on by whole turns and stops on its own number.
        val wheel = app.view<RouletteWheelView>(R.id.wheel)
        val turned = wheel.wheelRotation
        button(R.id.outside, "Red").performClick()
        app.click(R.id.spin)
        app.until("the next spin") { runBlocking { casino.observeRounds().first() }.size == 2 }
        app.idle(5_000)
        // With two rounds recorded, the list's first entry is taken as the newest.
        val next = runBlocking { casino.observeRounds().first() }.first().summary.removePrefix("Number ").toInt()
        assertTrue(wheel.wheelRotation - turned >= 360f)
        // Folds the rotation into [0, 360) and divides by the width of one pocket, 360/37, to get
        // a pocket index. For example, a rotation of 730 gives -730 % 360 = -10, then +360 = 350,
        // then 350 / 9.73 ≈ 35.97, which is pocket 35.
        assertEquals(EuropeanRouletteMath.pocketIndex(next), ((-wheel.wheelRotation % 360f + 360f) % 360f / (360f / 37)).toInt())

        // Short of the stake, the wagers stay for another try.
        runBlocking { casino.debit("drain", balance() - 100, "test") }
        button(R.id.numbers, "5").performClick()
        app.click(R.id.spin)
        assertEquals("Not enough practice credits.", text(R.id.message))
        // The refused spin keeps the single 500 wager on 5.
        assertEquals("Bets: 500", text(R.id.selected))
    }

    @Test
    fun baccaratSettlesTheChosenSideAndShowsBothHands() {
        openTable(R.id.loungeBaccarat, "baccaratFragment")
        // One tap on plus makes the stake 200, and the banker side is chosen before dealing.
        app.click(R.id.plus)
        app.click(R.id.bankerBet)
        assertEquals("BANKER · Stake 200", text(R.id.stake))
        val before = balance() - grants()
        app.click(R.id.deal)
        app.until("the deal") { model<BaccaratViewModel>().result.value != null }
        app.idle()
        val result = model<BaccaratViewModel>().result.value!!
        assertEquals(result.player.size, cards(R.id.playerRow).size)
        assertEquals(result.banker.size, cards(R.id.bankerRow).size)
        // The gross return for a 200 banker stake on the dealt outcome, which the message and the
        // balance must both match.
        val gross = BaccaratEngine.creditsReturned("BANKER", 200, result.outcome)
        assertEquals("${result.outcome} ${CreditFormatter.format(gross)}", text(R.id.message))
        assertEquals(before - 200 + gross, balance() - grants())
        // The "baccarat_naturals" counter reaches 1 only when this single deal was a natural.
        assertEquals(if (result.natural) 1L else 0L, runBlocking { casino.counter("baccarat_naturals") })
    }

    @Test
    fun drawPokerHoldsTappedCardsDrawsTheRestAndPaysByItsTable() {
        openTable(R.id.loungePoker, "pokerFragment")
        app.click(R.id.coinPlus)
        app.click(R.id.coinsPlus)
        app.click(R.id.coinsPlus)
        // A stake of 60 over 3 coins means a coin value of 20 × 3 coins.
        assertEquals("Stake 60 · 3 coins", text(R.id.stake))
        assertFalse(app.view<View>(R.id.draw).isEnabled)
        val before = balance() - grants()
        val model = model<PokerViewModel>()
        app.view<View>(R.id.deal).performClick()
        app.click(R.id.deal)
        app.until("the deal") { model.state.value != null }
        app.idle()
        // Dealing takes only the 60 stake, and the two quick taps still deal one hand.
        assertEquals(before - 60, balance() - grants())
        val dealt = model.state.value!!.hand
        cards(R.id.cardRow)[1].performClick()
        cards(R.id.cardRow)[3].performClick()
        app.idle()
        // Keeps only the descriptions that read "Held", so exactly the two tapped cards must be
        // held.
        assertEquals(listOf("Held", "Held"), cards(R.id.cardRow).map { it.contentDescription.toString() }.filter { it == "Held" })
        app.click(R.id.draw)
        app.until("the payout") { runBlocking { casino.pending("cinder_draw_poker") } == null }
        app.idle()
        val drawn = model.state.value!!
        // Held positions 1 and 3 keep their cards, while the other three are drawn fresh, so the
        // whole hand differs from the deal.
        assertEquals(listOf(dealt[1], dealt[3]), listOf(drawn.hand[1], drawn.hand[3]))
        assertNotEquals(dealt, drawn.hand)
        assertEquals(drawn.rank, text(R.id.message))
        // Net change is minus 60 plus whatever the final hand returned.
        assertEquals(before - 60 + drawn.returned, balance() - grants())

        app.click(R.id.pay)
        // The pay button opens an `AlertDialog`. Its message view lists the pay rows, including a
        // full house at 9.
        val rows = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)
        assertNotNull(rows)
        assertTrue(rows!!.text.contains("Full house: 9"))
    }
}
