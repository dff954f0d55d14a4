/*
 * Runs a single-draw poker round on a prearranged shoe, moving the state from DRAW to DONE. deal
 * shows the first five cards, and draw replaces the unheld positions with cards from the shoe.
 * draw then scores the hand and its payout through PokerHandEvaluator. encode and decode store the
 * state as nine text lines, so a round can be saved and resumed between the two calls.
 */
package com.aldetro.casinoarcade.games.drawpoker

import com.aldetro.casinoarcade.games.common.cards.PlayingCard
import com.aldetro.casinoarcade.games.common.cards.PokerHandEvaluator

object DrawPokerEngine {
    const val ID = "cinder_draw_poker"

    val coinValues = longArrayOf(10, 20, 50, 100)

    fun deal(shoe: List<PlayingCard>, coinValue: Long, coins: Int): PokerState {
        require(coinValue > 0 && coins in 1..5)
        // Ten cards cover the five dealt plus up to five replacements.
        require(shoe.size >= 10)
        return PokerState(shoe, 5, shoe.take(5), coinValue, coins, "DRAW", "", 0L)
    }

    fun draw(state: PokerState, holds: Set<Int>): PokerState {
        require(state.phase == "DRAW" && holds.all { it in 0..4 })
        var cursor = state.drawIndex
        val hand = state.hand.toMutableList()
        // Replacements fill positions in order: holding 0 and 2 puts shoe cards 5, 6 and 7 at
        // positions 1, 3 and 4, which leaves drawIndex at 8.
        for (position in 0..4) if (position !in holds) {
            hand[position] = state.shoe[cursor]; cursor++
        }
        val rank = PokerHandEvaluator.evaluate(hand.map(PlayingCard::rank).toIntArray(), hand.map(PlayingCard::suit).toIntArray())
        val returned = PokerHandEvaluator.totalReturn(rank, state.coinValue, state.coins)
        return state.copy(drawIndex = cursor, hand = hand, phase = "DONE", rank = rank, returned = returned)
    }

    // Line layout: PK1, phase, drawIndex, coinValue, coins, rank, returned, hand, shoe
    fun encode(state: PokerState): String = buildString {
        append("PK1\n")
        append(state.phase).append('\n').append(state.drawIndex).append('\n')
        append(state.coinValue).append('\n').append(state.coins).append('\n')
        append(state.rank).append('\n').append(state.returned).append('\n')
        append(state.hand.joinToString(" ") { it.encode() }).append('\n')
        append(state.shoe.joinToString(" ") { it.encode() })
    }

    fun decode(text: String): PokerState {
        val lines = text.trim().lines(); require(lines.size >= 9 && lines[0] == "PK1")
        // Fields are read by line index in the order encode writes them. Blank entries are
        // filtered, so an empty hand or shoe line decodes to an empty list.
        return PokerState(
            shoe = lines[8].split(" ").filter(String::isNotBlank).map(PlayingCard::decode),
            drawIndex = lines[2].toInt(),
            hand = lines[7].split(" ").filter(String::isNotBlank).map(PlayingCard::decode),
            coinValue = lines[3].toLong(), coins = lines[4].toInt(), phase = lines[1],
            rank = lines[5], returned = lines[6].toLong(),
        )
    }

    fun paytableRows(): List<Pair<String, String>> = listOf(
        "Royal flush" to "250 per coin, or 800 per coin with 5 coins",
        "Straight flush" to "50 per coin", "Four of a kind" to "25",
        "Full house" to "9", "Flush" to "6", "Straight" to "4",
        "Three of a kind" to "3", "Two pair" to "2", "Jacks or better" to "1",
        "Return" to "The number is the total credit return per coin, including stake.",
    )
}
