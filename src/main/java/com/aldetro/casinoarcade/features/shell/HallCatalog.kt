/*
 * Static catalog of the hall's twelve games, with helpers for lookup, genre labels and navigation.
 * Genre and destination are derived from each game's id and group tags rather than stored. Adding
 * a game therefore means choosing groups that give the intended label and, for a table game,
 * adding a branch to openGame.
 */
package com.aldetro.casinoarcade.features.shell

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.aldetro.casinoarcade.R

object HallCatalog {
    /**
     * groups drives the genre label; fresh controls the card badge in GameCardAdapter.
     */
    data class Game(val id: String, val image: Int, val tint: Int, val groups: Set<String>, val added: Int, val fresh: Boolean)

    val games = listOf(
        Game("ember_reels", R.drawable.hero_reels, 0x00000000, setOf("slots", "featured"), 1, false),
        Game("aurora_cascade", R.drawable.hero_aurora, 0x00000000, setOf("cascades", "featured"), 2, false),
        Game("frostfire_fortune", R.drawable.bg_fire, 0x66FFFFFF, setOf("slots"), 3, false),
        Game("obsidian_phoenix", R.drawable.bg_fire, 0x66FF7926, setOf("slots", "bonus"), 4, false),
        Game("glacier_vault", R.drawable.bg_glacier, 0x00000000, setOf("slots", "bonus"), 5, false),
        Game("gilded_compass", R.drawable.hero_compass, 0x00000000, setOf("slots", "featured"), 6, false),
        Game("prism_falls", R.drawable.hero_aurora, 0x66B547EC, setOf("crystal", "cascades"), 7, true),
        Game("solar_lanterns", R.drawable.hero_wheel, 0x66F6C453, setOf("slots", "bonus"), 8, true),
        Game("midnight_blackjack", R.drawable.hero_cards, 0x00000000, setOf("tables", "featured"), 9, false),
        Game("golden_roulette", R.drawable.hero_wheel, 0x00000000, setOf("tables", "bonus"), 10, false),
        Game("boreal_baccarat", R.drawable.bg_lounge, 0x00000000, setOf("tables"), 11, false),
        Game("cinder_draw_poker", R.drawable.hero_cards, 0x66FF7926, setOf("tables"), 12, false)
    )

    /**
     * Throws NoSuchElementException when no game has the id.
     */
    fun byId(id: String) = games.first { it.id == id }

    /**
     * Checks run in a fixed priority, so a game with several tags gets the first match.
     * golden_roulette (tables, bonus) is a table game, prism_falls (crystal, cascades) is crystal,
     * and ember_reels (slots, featured) falls through to slots.
     */
    fun genre(fragment: Fragment, game: Game): String = fragment.getString(
        when {
            game.groups.contains("tables") -> R.string.genre_table
            game.groups.contains("crystal") -> R.string.genre_crystal
            game.groups.contains("cascades") -> R.string.genre_cascades
            game.groups.contains("bonus") -> R.string.genre_bonus
            else -> R.string.genre_slots
        }
    )

    /**
     * Only the four table ids have their own destinations. Every other id, including unknown ones,
     * opens the slot screen with the id passed as gameId.
     */
    fun openGame(fragment: Fragment, id: String) = when (id) {
        "midnight_blackjack" -> fragment.open(R.id.blackjackFragment)
        "golden_roulette" -> fragment.open(R.id.rouletteFragment)
        "boreal_baccarat" -> fragment.open(R.id.baccaratFragment)
        "cinder_draw_poker" -> fragment.open(R.id.pokerFragment)
        else -> fragment.open(R.id.slotFragment, bundleOf("gameId" to id))
    }
}
