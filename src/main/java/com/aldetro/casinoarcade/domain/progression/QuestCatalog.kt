/*
 * Keeps a fixed list of quest templates and picks three of them for a given day number. The Random
 * seed comes only from that day, so every call for the same day returns the same three templates
 * in the same order. A different day seeds differently and so normally gives another pick.
 */
package com.aldetro.casinoarcade.domain.progression

import java.util.Collections
import java.util.Random

object QuestCatalog {
    private val templates = listOf(
        QuestTemplate("play_slots_5", "slot_rounds", 5, 600),
        QuestTemplate("play_blackjack_3", "blackjack_rounds", 3, 700),
        QuestTemplate("visit_roulette", "roulette_rounds", 1, 400),
        QuestTemplate("trigger_cascade", "cascades", 1, 800),
        QuestTemplate("try_3_games", "distinct_games", 3, 700),
        QuestTemplate("open_collection", "collection_opened", 1, 300),
        QuestTemplate("finish_poker", "poker_rounds", 1, 500),
        QuestTemplate("play_baccarat_2", "baccarat_rounds", 2, 600),
        QuestTemplate("spin_any_10", "any_rounds", 10, 800),
        QuestTemplate("win_any_3", "wins", 3, 700),
        QuestTemplate("play_ember_3", "ember_rounds", 3, 500),
        QuestTemplate("play_aurora_2", "aurora_rounds", 2, 500),
        QuestTemplate("play_frostfire_2", "frostfire_rounds", 2, 500),
        QuestTemplate("play_prism_2", "prism_rounds", 2, 500),
        QuestTemplate("favorite_a_game", "favorites", 1, 250),
        QuestTemplate("open_wheel", "wheel_opened", 1, 250),
        QuestTemplate("play_vault_2", "vault_game_rounds", 2, 500),
        QuestTemplate("play_compass_2", "compass_rounds", 2, 500),
        QuestTemplate("play_lanterns_2", "lantern_rounds", 2, 500),
        QuestTemplate("play_phoenix_2", "phoenix_rounds", 2, 500),
        QuestTemplate("change_bet", "bet_changes", 1, 200),
        QuestTemplate("view_paytable", "paytable_views", 1, 200)
    )

    fun getTemplates(): List<QuestTemplate> = templates

    fun selectionFor(epochDay: Long): List<QuestTemplate> {
        // The seed depends only on the day: day 0 gives 17 and day 1 gives 9990. A
        // java.util.Random built from a fixed seed always yields the same sequence.
        val random = Random(epochDay * 9973 + 17)
        // The shuffle runs on a copy, so the shared list that getTemplates returns keeps its
        // order.
        val pool = templates.toMutableList()
        Collections.shuffle(pool, random)
        // The 22 entries are distinct, so the three taken never repeat within one day.
        return pool.take(3)
    }
}
