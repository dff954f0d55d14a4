/*
 * Runs one blackjack round as pure functions over an immutable BlackjackState. deal starts the
 * round, the can checks gate hit, stand, doubleDown and split, and each action returns a new state
 * copied from the old one. Cards come from a prearranged shoe list read in order through
 * drawIndex, so the shoe must already hold every card the round will draw. Once the last hand
 * finishes, playDealer draws the dealer's cards and sets the phase to DONE, after which
 * totalReturn computes the payout. encode and decode turn a state into line-based text and back.
 */
package com.aldetro.casinoarcade.games.blackjack

import com.aldetro.casinoarcade.games.common.cards.BlackjackMath
import com.aldetro.casinoarcade.games.common.cards.PlayingCard

/** Blackjack engine: even stakes so 3:2 naturals pay cleanly, no surrender. */
object BlackjackEngine {
    const val ID = "midnight_blackjack"
    /**
     * Every offered stake is even, which deal requires.
     */
    val bets = longArrayOf(50, 100, 200, 500, 1_000, 2_000)

    /**
     * Cards at shoe indices 0 to 3 go alternately to the player and the dealer, player first, so
     * the next draw comes from index 4.
     */
    fun deal(shoe: List<PlayingCard>, bet: Long): BlackjackState {
        require(bet > 0 && bet % 2 == 0L) { "Blackjack bets are even so 3:2 pays cleanly" }
        require(shoe.size >= 10)
        return finishDeal(shoe, 4, listOf(shoe[0], shoe[2]), listOf(shoe[1], shoe[3]), bet) }

    private fun finishDeal(
        shoe: List<PlayingCard>, index: Int,
        playerHand: List<PlayingCard>, dealer: List<PlayingCard>, bet: Long,
    ): BlackjackState {
        val blackjack = BlackjackMath.value(playerHand) == 21
        val dealerBlackjack = BlackjackMath.value(dealer) == 21
        // The dealer checks for 21 only when the upcard is an ace or a rank of 10 or more, and a
        // dealer 21 then ends the round before the player acts.
        val askInsurance = dealer[0].rank == 1 || dealer[0].rank >= 10
        // An early finish skips playDealer, so active is -1 and the note is set here; for example,
        // player 21 against dealer 21 gives Push.
        if (blackjack || (askInsurance && dealerBlackjack))
            return BlackjackState(shoe, index, listOf(playerHand), listOf(bet), -1, dealer, "DONE", false,
                if (blackjack && dealerBlackjack) "Push" else if (blackjack) "Blackjack" else "Dealer blackjack")
        return BlackjackState(shoe, index, listOf(playerHand), listOf(bet), 0, dealer, "PLAYER", false, "") }

    /**
     * Hands formed by splitting aces take no more cards.
     */
    fun canHit(state: BlackjackState) = state.phase == "PLAYER" && !state.acesWereSplit
    fun canStand(state: BlackjackState) = state.phase == "PLAYER"
    fun canDouble(state: BlackjackState) = canHit(state) && state.hands[state.active].size == 2
    /**
     * A split is allowed once per round, only on the opening two cards, and the ranks must match,
     * so two different ten-value ranks can't split.
     */
    fun canSplit(state: BlackjackState) =
        state.phase == "PLAYER" && state.hands.size == 1 && !state.acesWereSplit &&
            state.hands[0].size == 2 && state.hands[0][0].rank == state.hands[0][1].rank

    fun hit(state: BlackjackState): BlackjackState {
        require(canHit(state))
        val card = state.shoe[state.drawIndex]
        val hands = state.hands.mapIndexed { i, hand -> if (i == state.active) hand + card else hand }
        val next = state.copy(drawIndex = state.drawIndex + 1, hands = hands)
        // Reaching 21 or busting ends the active hand without a stand call.
        return if (BlackjackMath.value(hands[state.active]) >= 21) finishHand(next) else next }

    fun stand(state: BlackjackState): BlackjackState {
        require(canStand(state))
        return finishHand(state) }

    fun doubleDown(state: BlackjackState): BlackjackState {
        require(canDouble(state))
        val card = state.shoe[state.drawIndex]
        val hands = state.hands.mapIndexed { i, hand -> if (i == state.active) hand + card else hand }
        val bets = state.bets.mapIndexed { i, bet -> if (i == state.active) bet * 2 else bet }
        // A double takes exactly one card and then ends the hand, whatever the hand's value.
        return finishHand(state.copy(drawIndex = state.drawIndex + 1, hands = hands, bets = bets)) }

    fun split(state: BlackjackState): BlackjackState {
        require(canSplit(state))
        val source = state.hands[0]
        val aces = source[0].rank == 1
        val first = listOf(source[0], state.shoe[state.drawIndex])
        val second = listOf(source[1], state.shoe[state.drawIndex + 1])
        val bet = state.bets[0]
        val next = state.copy(
            drawIndex = state.drawIndex + 2, hands = listOf(first, second),
            bets = listOf(bet, bet), active = 0, acesWereSplit = aces)
        // Split aces get one card each, then play goes straight to the dealer.
        return if (aces) playDealer(next) else next }

    /**
     * The result is the gross amount paid back, stake included, so a loss returns 0 and a push
     * returns the bet.
     */
    fun totalReturn(state: BlackjackState): Long {
        require(state.phase == "DONE")
        val dealerValue = BlackjackMath.value(state.dealer)
        val dealerBust = dealerValue > 21
        val dealerBlackjack = state.dealer.size == 2 && dealerValue == 21
        var total = 0L
        for (i in state.hands.indices) {
            val hand = state.hands[i]
            val bet = state.bets[i]
            val value = BlackjackMath.value(hand)
            val natural = !state.acesWereSplit && state.hands.size == 1 && hand.size == 2 && value == 21
            // Branch order matters: a busted player loses even when the dealer also busts, and a
            // dealer two-card 21 beats any non-natural 21.
            total += when {
                value > 21 -> 0
                // This is 3:2 plus the stake, so a 100 bet returns 250; an even bet keeps the
                // division exact.
                natural && !dealerBlackjack -> bet * 5 / 2
                natural -> bet
                dealerBlackjack -> 0
                dealerBust || value > dealerValue -> bet * 2
                value == dealerValue -> bet
                else -> 0
            }
        }
        return total
    }

    /**
     * Each field goes on its own line after the BJ1 header, and decode reads the fields back by
     * line position, so the two functions must change together.
     */
    fun encode(state: BlackjackState): String = buildString {
        appendLine("BJ1")
        appendLine(state.phase)
        appendLine(state.drawIndex)
        appendLine(if (state.acesWereSplit) 1 else 0)
        appendLine(state.active)
        appendLine(state.note)
        appendLine(state.bets.joinToString(","))
        appendLine(state.dealer.joinToString(" ") { it.encode() })
        appendLine(state.hands.joinToString("|") { hand -> hand.joinToString(" ") { it.encode() } })
        append(state.shoe.joinToString(" ") { it.encode() }) }

    fun decode(text: String): BlackjackState {
        val lines = text.trim().lines()
        require(lines.size >= 10 && lines[0] == "BJ1")
        // Line positions: 1 phase, 2 drawIndex, 3 split-aces flag, 4 active, 5 note, 6 bets, 7
        // dealer, 8 hands separated by |, 9 shoe.
        return BlackjackState(
            shoe = lines[9].split(" ").filter { it.isNotBlank() }.map(PlayingCard.Companion::decode),
            drawIndex = lines[2].toInt(),
            hands = lines[8].split("|").map { hand -> hand.split(" ").filter { it.isNotBlank() }.map(PlayingCard.Companion::decode) },
            bets = lines[6].split(",").map { it.toLong() },
            active = lines[4].toInt(),
            dealer = lines[7].split(" ").filter { it.isNotBlank() }.map(PlayingCard.Companion::decode),
            phase = lines[1],
            acesWereSplit = lines[3] == "1",
            note = lines[5]) }

    private fun finishHand(state: BlackjackState): BlackjackState {
        // Play moves to the next split hand, or to the dealer once the last hand is done.
        val next = state.active + 1
        if (next < state.hands.size) return state.copy(active = next, phase = "PLAYER")
        return playDealer(state) }

    private fun playDealer(state: BlackjackState): BlackjackState {
        var dealer = state.dealer.toMutableList(); var index = state.drawIndex
        // The dealer draws to 17 only if at least one player hand is under 22; if every hand
        // busted, the dealer's cards stay as dealt.
        val needs = state.hands.any { BlackjackMath.value(it) <= 21 }
        if (needs) { while (BlackjackMath.value(dealer) < 17) { dealer.add(state.shoe[index]); index++ } }
        val natural = state.hands.size == 1 && BlackjackMath.value(state.hands[0]) == 21 &&
            state.hands[0].size == 2 && !state.acesWereSplit
        val note = if (natural) "Blackjack" else when {
            state.hands.all { BlackjackMath.value(it) > 21 } -> "Bust"
            BlackjackMath.value(dealer) > 21 -> "Dealer bust"
            else -> "Dealer stands" }
        // A note that is already set is kept; otherwise the note computed here is used.
        return state.copy(drawIndex = index, dealer = dealer, active = -1, phase = "DONE",
            note = state.note.ifBlank { note }) }
}
