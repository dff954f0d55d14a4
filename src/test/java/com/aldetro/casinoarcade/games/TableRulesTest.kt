/*
 * Unit tests of the table games' rules: blackjack, baccarat, roulette and draw poker. Every deal
 * draws from a scripted shoe built by `shoe()`, so each hand is known in advance. Results and
 * payouts are then checked against worked numbers. All returns are gross, meaning they include the
 * stake: a won 100 even-money bet returns 200.
 */
package com.aldetro.casinoarcade.games

import com.aldetro.casinoarcade.games.baccarat.BaccaratEngine
import com.aldetro.casinoarcade.games.blackjack.BlackjackEngine
import com.aldetro.casinoarcade.games.common.cards.PlayingCard
import com.aldetro.casinoarcade.games.common.cards.PokerHandEvaluator
import com.aldetro.casinoarcade.games.drawpoker.DrawPokerEngine
import com.aldetro.casinoarcade.games.roulette.EuropeanRouletteMath
import com.aldetro.casinoarcade.games.roulette.RouletteEngine
import com.aldetro.casinoarcade.games.roulette.RouletteWager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TableRulesTest {
    /** A shoe of the given ranks in order (suits cycling), padded with fives. */
    private fun shoe(vararg ranks: Int) =
        (ranks.toList() + List(12) { 5 }).mapIndexed { i, rank -> PlayingCard(rank, i % 4) }

    @Test
    fun blackjackSettlesNaturalsDoublesSplitsAndDealerPlay() {
        // Cards go player, dealer, player, dealer.
        val natural = BlackjackEngine.deal(shoe(1, 9, 13, 7), 100)
        assertEquals("DONE", natural.phase)
        assertEquals("Blackjack", natural.note)
        assertEquals(250L, BlackjackEngine.totalReturn(natural))

        // Both sides hold a natural, so the push returns only the 100 stake.
        val push = BlackjackEngine.deal(shoe(1, 1, 13, 12), 100)
        assertEquals("Push", push.note)
        assertEquals(100L, BlackjackEngine.totalReturn(push))

        // Player 18 stands; dealer 16 must draw (a ten) and busts.
        val stood = BlackjackEngine.stand(BlackjackEngine.deal(shoe(10, 10, 8, 6, 10), 100))
        assertEquals(listOf(10, 6, 10), stood.dealer.map { it.rank })
        assertEquals("Dealer bust", stood.note)
        assertEquals(200L, BlackjackEngine.totalReturn(stood))

        // 5 + 6 doubled draws a ten for 21 against a dealer 17: the doubled stake wins.
        val start = BlackjackEngine.deal(shoe(5, 10, 6, 7, 10), 100)
        assertTrue(BlackjackEngine.canDouble(start))
        assertFalse(BlackjackEngine.canSplit(start))
        val doubled = BlackjackEngine.doubleDown(start)
        assertEquals(listOf(200L), doubled.bets)
        assertEquals(400L, BlackjackEngine.totalReturn(doubled))

        // Split aces take one card each, the dealer plays at once, and 21 there is not a natural.
        val aces = BlackjackEngine.deal(shoe(1, 10, 1, 7, 13, 12), 100)
        assertTrue(BlackjackEngine.canSplit(aces))
        val split = BlackjackEngine.split(aces)
        assertEquals("DONE", split.phase)
        assertEquals(200L, split.totalRisk)
        assertEquals(400L, BlackjackEngine.totalReturn(split))

        // Hitting to a bust ends the hand and returns nothing; the state survives encode/decode.
        val bust = BlackjackEngine.hit(BlackjackEngine.deal(shoe(10, 10, 6, 8, 9), 100))
        assertEquals("Bust", bust.note)
        assertEquals(0L, BlackjackEngine.totalReturn(bust))
        assertEquals(bust, BlackjackEngine.decode(BlackjackEngine.encode(bust)))
    }

    @Test
    fun baccaratDrawsByTheTableauAndPaysWithCommission() {
        // Player 4 + 4 is a natural 8: nobody draws.
        val natural = BaccaratEngine.deal(shoe(4, 2, 4, 3))
        assertTrue(natural.natural)
        assertEquals(2, natural.player.size)
        assertEquals(2, natural.banker.size)
        assertEquals("PLAYER", natural.outcome)

        // Player 5 draws an 8 (total 3); banker 3 stands against a third-card 8: a tie.
        val tableau = BaccaratEngine.deal(shoe(2, 1, 3, 2, 8, 9))
        assertEquals(3, tableau.player.size)
        assertEquals(2, tableau.banker.size)
        assertEquals("TIE", tableau.outcome)

        // Banker 2 always draws after the player's third card.
        val banker = BaccaratEngine.deal(shoe(1, 1, 2, 1, 13, 6))
        assertEquals(3, banker.banker.size)
        assertEquals("BANKER", banker.outcome)

        // A 30 banker win after the 5% commission is 30 + 28.5. The expected 58 shows the half
        // credit is dropped.
        assertEquals(58L, BaccaratEngine.creditsReturned("BANKER", 30, "BANKER"))
        assertEquals(200L, BaccaratEngine.creditsReturned("PLAYER", 100, "PLAYER"))
        assertEquals(0L, BaccaratEngine.creditsReturned("PLAYER", 100, "BANKER"))
        // A tie pays 8:1, so a 100 stake returns 900. A banker bet on a tie gets its stake back.
        assertEquals(900L, BaccaratEngine.creditsReturned("TIE", 100, "TIE"))
        assertEquals(100L, BaccaratEngine.creditsReturned("BANKER", 100, "TIE"))
    }

    @Test
    fun rouletteSettlesEveryBetTypeAndZeroLosesOutsideBets() {
        // Every bet here stakes 10, so a straight returns 360 (35:1 plus stake), a dozen or column
        // 30, and even-money bets 20.
        fun pays(type: String, selector: Int, result: Int) = EuropeanRouletteMath.creditsReturned(type, selector, 10, result)
        assertEquals(360L, pays("STRAIGHT", 17, 17))
        assertEquals(0L, pays("STRAIGHT", 17, 18))
        assertEquals(360L, pays("STRAIGHT", 0, 0))
        // 25 falls in the third dozen, 25 to 36. 34 sits in column 1 and 36 in column 3.
        assertEquals(30L, pays("DOZEN", 3, 25))
        assertEquals(0L, pays("DOZEN", 2, 25))
        assertEquals(30L, pays("COLUMN", 1, 34))
        assertEquals(30L, pays("COLUMN", 3, 36))
        assertEquals(20L, pays("RED", 0, 32))
        assertEquals(20L, pays("BLACK", 0, 15))
        assertEquals(20L, pays("EVEN", 0, 2))
        assertEquals(20L, pays("ODD", 0, 3))
        assertEquals(20L, pays("LOW", 0, 18))
        assertEquals(20L, pays("HIGH", 0, 19))
        for (type in listOf("RED", "BLACK", "EVEN", "ODD", "LOW", "HIGH", "DOZEN", "COLUMN")) {
            // With 0 drawn, every outside bet, dozen and column return nothing.
            assertEquals(type, 0L, pays(type, 1, 0))
        }
        val wagers = listOf(RouletteWager("RED", 0, 50), RouletteWager("STRAIGHT", 7, 10), RouletteWager("ODD", 0, 20))
        assertEquals(80L, RouletteEngine.stake(wagers))
        // 7 wins all three wagers: RED 50 returns 100, STRAIGHT 7 returns 360 and ODD 20 returns
        // 40.
        assertEquals(100L + 360L + 40L, RouletteEngine.creditsReturned(wagers, 7))
        // Pocket 26 has the last index in `WHEEL_CLOCKWISE`.
        assertEquals(EuropeanRouletteMath.WHEEL_CLOCKWISE.size - 1, EuropeanRouletteMath.pocketIndex(26))
    }

    @Test
    fun pokerEvaluatesHandsAndPaysByItsTable() {
        // The default suits mix, so no hand without an explicit suit list is a flush.
        fun hand(ranks: IntArray, suits: IntArray = intArrayOf(0, 1, 2, 3, 0)) = PokerHandEvaluator.evaluate(ranks, suits)
        val flush = intArrayOf(2, 2, 2, 2, 2)
        assertEquals(PokerHandEvaluator.ROYAL_FLUSH, hand(intArrayOf(1, 10, 11, 12, 13), flush))
        assertEquals(PokerHandEvaluator.STRAIGHT_FLUSH, hand(intArrayOf(9, 10, 11, 12, 13), flush))
        assertEquals(PokerHandEvaluator.FOUR_OF_A_KIND, hand(intArrayOf(7, 7, 7, 7, 2)))
        assertEquals(PokerHandEvaluator.FULL_HOUSE, hand(intArrayOf(7, 7, 7, 2, 2)))
        assertEquals(PokerHandEvaluator.FLUSH, hand(intArrayOf(2, 4, 6, 8, 13), flush))
        assertEquals(PokerHandEvaluator.STRAIGHT, hand(intArrayOf(1, 2, 3, 4, 5)))
        // Ace counts high in 10-J-Q-K-A, but J-Q-K-A-2 does not wrap into a straight.
        assertEquals(PokerHandEvaluator.STRAIGHT, hand(intArrayOf(10, 11, 12, 13, 1)))
        assertEquals(PokerHandEvaluator.HIGH_CARD, hand(intArrayOf(11, 12, 13, 1, 2)))
        assertEquals(PokerHandEvaluator.THREE_OF_A_KIND, hand(intArrayOf(3, 3, 3, 9, 13)))
        assertEquals(PokerHandEvaluator.TWO_PAIR, hand(intArrayOf(3, 3, 9, 9, 13)))
        // A pair of aces qualifies as jacks or better, while a pair of tens ranks only as high
        // card.
        assertEquals(PokerHandEvaluator.JACKS_OR_BETTER, hand(intArrayOf(1, 1, 9, 4, 13)))
        assertEquals(PokerHandEvaluator.HIGH_CARD, hand(intArrayOf(10, 10, 9, 4, 13)))

        assertEquals(4_000L, PokerHandEvaluator.totalReturn(PokerHandEvaluator.ROYAL_FLUSH, 1, 5))
        // A royal flush returns 4 000 / 5 = 800 per coin at five coins, but 1 000 / 4 = 250 per
        // coin at four.
        assertEquals(1_000L, PokerHandEvaluator.totalReturn(PokerHandEvaluator.ROYAL_FLUSH, 1, 4))
        // A full house pays 9 × coin value 5 × 2 coins = 90.
        assertEquals(90L, PokerHandEvaluator.totalReturn(PokerHandEvaluator.FULL_HOUSE, 5, 2))
        assertEquals(0L, PokerHandEvaluator.totalReturn(PokerHandEvaluator.HIGH_CARD, 5, 2))

        // Holding the pair of aces replaces the other three from the shoe in order.
        val dealt = DrawPokerEngine.deal(shoe(1, 1, 9, 4, 13, 1, 7, 8), 20, 5)
        assertEquals(100L, dealt.bet)
        val drawn = DrawPokerEngine.draw(dealt, setOf(0, 1))
        assertEquals(listOf(1, 1, 1, 7, 8), drawn.hand.map { it.rank })
        assertEquals(PokerHandEvaluator.THREE_OF_A_KIND, drawn.rank)
        // Three of a kind returns 3 × the 100 bet.
        assertEquals(300L, drawn.returned)
        assertEquals(drawn, DrawPokerEngine.decode(DrawPokerEngine.encode(drawn)))
    }
}
