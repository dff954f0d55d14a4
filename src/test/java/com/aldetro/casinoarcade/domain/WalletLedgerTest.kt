/*
 * Drives WalletLedger as a pure function. apply takes a snapshot, the set of keys already used and
 * a command, and returns Applied with a new snapshot and its entries, or Duplicate, Insufficient
 * or Rejected. Every case starts from the seed snapshot, so the expected balances can be worked
 * out from 100 000. The first test follows each command's balance movement and counters. The
 * second test checks that refused commands return a result other than Applied.
 */
package com.aldetro.casinoarcade.domain

import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.domain.wallet.WalletCommand
import com.aldetro.casinoarcade.domain.wallet.WalletLedger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WalletLedgerTest {
    /**
     * initial returns a pair: the seed snapshot first, then its opening entry.
     */
    private val start = WalletLedger.initial(1L).first

    /**
     * The cast makes any result other than Applied fail the test with a ClassCastException.
     */
    private fun applied(command: WalletCommand, keys: Set<String> = emptySet()) =
        WalletLedger.apply(start, keys, command) as WalletApplyResult.Applied

    @Test
    fun commandsMoveTheBalanceAndWriteTheirEntries() {
        val (seed, opening) = WalletLedger.initial(1L)
        assertEquals(100_000L, seed.balance)
        // The opening entry moves the balance from 0 by 100 000 to 100 000.
        assertEquals(listOf(0L, 100_000L, 100_000L), listOf(opening.balanceBefore, opening.amount, opening.balanceAfter))

        // Bet 200 and win 500 give 100 000 − 200 = 99 800 after the debit, then + 500 = 100 300
        // after the credit. Each entry id is the command key plus ":" and its type.
        val settled = applied(WalletCommand.SettleRound("r1", 200, 500, "ember_reels", 2L))
        assertEquals(100_300L, settled.snapshot.balance)
        assertEquals(listOf("DEBIT", "CREDIT"), settled.entries.map { it.type })
        assertEquals(listOf("r1:DEBIT", "r1:CREDIT"), settled.entries.map { it.id })
        assertEquals(listOf(99_800L, 100_300L), settled.entries.map { it.balanceAfter })
        assertEquals(1, settled.snapshot.roundsPlayed)
        assertEquals(listOf(500L, 200L, 500L), settled.snapshot.run { listOf(totalEarned, totalSpent, lastReward) })

        // A zero win writes only the debit, and it still sets lastReward, here to 0.
        val lost = applied(WalletCommand.SettleRound("r2", 200, 0, "ember_reels", 2L))
        assertEquals(listOf("DEBIT"), lost.entries.map { it.type })
        assertEquals(0L, lost.snapshot.lastReward)

        // A PayReturn with zero amounts leaves the balance at 100 000, but it still writes a
        // PAYOUT entry and counts as a round.
        val paid = applied(WalletCommand.PayReturn("t1", 0, 0, "blackjack", 3L))
        assertEquals(100_000L, paid.snapshot.balance)
        assertEquals(listOf("PAYOUT"), paid.entries.map { it.type })
        assertEquals(1, paid.snapshot.roundsPlayed)

        // Only a grant flagged daily adds to dailyCreditsReceived; the same 750 without the flag
        // leaves it at 0.
        val daily = applied(WalletCommand.Grant("g1", 750, "wheel", 4L, daily = true))
        assertEquals(100_750L, daily.snapshot.balance)
        assertEquals(750L, daily.snapshot.dailyCreditsReceived)
        assertEquals(0L, applied(WalletCommand.Grant("g2", 750, "quest", 4L, daily = false)).snapshot.dailyCreditsReceived)

        val debited = applied(WalletCommand.Debit("d1", 1_000, "wheel", 5L))
        assertEquals(99_000L, debited.snapshot.balance)
        // A plain debit moves the balance without counting a round.
        assertEquals(0, debited.snapshot.roundsPlayed)

        // SetBalance writes one entry for the difference, typed from its source. From 5 000 to 100
        // 000 it is TOP_UP +95 000. From 100 000 to 40 000 it is RESET −60 000, and it also clears
        // lastReward.
        val low = WalletLedger.apply(start.copy(balance = 5_000), emptySet(), WalletCommand.SetBalance("s1", 100_000, "top_up", 6L))
            as WalletApplyResult.Applied
        assertEquals("TOP_UP", low.entries.single().type)
        assertEquals(95_000L, low.entries.single().amount)
        val reset = applied(WalletCommand.SetBalance("s2", 40_000, "reset", 6L))
        assertEquals("RESET", reset.entries.single().type)
        assertEquals(-60_000L, reset.entries.single().amount)
        assertEquals(0L, reset.snapshot.lastReward)
    }

    @Test
    fun duplicatesInsufficientFundsAndBadCommandsChangeNothing() {
        val settle = WalletCommand.SettleRound("r1", 200, 500, "ember_reels", 2L)
        // A key already in the used set returns Duplicate carrying the unchanged snapshot.
        assertEquals(WalletApplyResult.Duplicate(start), WalletLedger.apply(start, setOf("r1"), settle))
        // A blank key is rejected.
        assertTrue(WalletLedger.apply(start, emptySet(), settle.copy(key = " ")) is WalletApplyResult.Rejected)
        // Insufficient carries the current balance, then the amount needed: 100 against a bet of
        // 150.
        assertEquals(WalletApplyResult.Insufficient(100, 150),
            WalletLedger.apply(start.copy(balance = 100), emptySet(), settle.copy(bet = 150)))
        assertEquals(WalletApplyResult.Insufficient(100, 1_000),
            WalletLedger.apply(start.copy(balance = 100), emptySet(), WalletCommand.Debit("d", 1_000, "wheel", 1L)))
        // A zero bet, a negative win, a negative payout, a zero grant, a negative target balance
        // and a zero debit are all rejected. The command's toString becomes the failure message.
        for (bad in listOf(
            settle.copy(bet = 0), settle.copy(win = -1),
            WalletCommand.PayReturn("p", -1, 0, "x", 1L), WalletCommand.Grant("g", 0, "x", 1L, false),
            WalletCommand.SetBalance("s", -1, "reset", 1L), WalletCommand.Debit("d", 0, "x", 1L),
        )) {
            assertTrue(bad.toString(), WalletLedger.apply(start, emptySet(), bad) is WalletApplyResult.Rejected)
        }
    }
}
