/*
 * Models a card with rank 1 to 13 and suit 0 to 3. Its companion builds and shuffles 52-card decks
 * and converts cards to and from three-character text.
 */
package com.aldetro.casinoarcade.games.common.cards

import com.aldetro.casinoarcade.core.random.RandomSource

data class PlayingCard(val rank: Int, val suit: Int) {
    init { require(rank in 1..13 && suit in 0..3) }
    /**
     * Writes a two-digit rank and then the suit letter, so rank 1 of suit 0 becomes 01S.
     */
    fun encode(): String = "%02d%s".format(rank, SUITS[suit])

    companion object {
        private const val SUITS = "SHDC"

        fun standardDeck(): List<PlayingCard> =
            (0..3).flatMap { suit -> (1..13).map { rank -> PlayingCard(rank, suit) } }

        // Fisher-Yates shuffle of a fresh deck
        fun shuffled(random: RandomSource): List<PlayingCard> {
            val cards = standardDeck().toMutableList()
            for (index in cards.lastIndex downTo 1) {
                val swap = random.nextInt(index + 1)
                val old = cards[index]; cards[index] = cards[swap]; cards[swap] = old
            }
            return cards
        }

        // Reverses encode; an unknown suit letter gives index -1, which the init check rejects.
        fun decode(text: String): PlayingCard =
            PlayingCard(text.substring(0, 2).toInt(), SUITS.indexOf(text[2]))
    }
}
