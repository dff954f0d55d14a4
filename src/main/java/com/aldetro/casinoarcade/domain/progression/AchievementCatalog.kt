/*
 * Fixed list of achievement definitions, each naming a progress metric, the count that unlocks it
 * and the credit reward it grants. ProgressMetrics.unlocked reads the metric from a
 * ProgressSnapshot and compares it to the target. Several entries share a metric with rising
 * targets, so one counter can unlock a ladder of rewards, as rounds does at 1, 10, 50 and 100.
 */
package com.aldetro.casinoarcade.domain.progression

object AchievementCatalog {
    /**
     * Arguments are positional: id, metric, target, reward. Every metric string here has a branch
     * in ProgressMetrics.value; a misspelled one falls to its else branch, reads 0 and never
     * reaches a positive target. full_collection's target of 8 equals the number of
     * CollectionCatalog entries, and the all_games target of 12 is the sum of the slot_games
     * target (8) and the table_games target (4).
     */
    val all: List<AchievementDef> = listOf(
        AchievementDef("first_spin", "rounds", 1, 200),
        AchievementDef("ten_rounds", "rounds", 10, 500),
        AchievementDef("fifty_rounds", "rounds", 50, 1_500),
        AchievementDef("hundred_rounds", "rounds", 100, 3_000),
        AchievementDef("first_win", "wins", 1, 250),
        AchievementDef("big_win", "big_wins", 1, 1_000),
        AchievementDef("golden_streak", "best_streak", 3, 800),
        AchievementDef("slot_explorer", "slot_games", 8, 2_000),
        AchievementDef("table_explorer", "table_games", 4, 2_000),
        AchievementDef("all_games", "all_games", 12, 5_000),
        AchievementDef("crystal_collector", "collection", 4, 1_500),
        AchievementDef("full_collection", "collection", 8, 4_000),
        AchievementDef("aurora_discovery", "cascades", 3, 800),
        AchievementDef("wheel_visitor", "wheel_spins", 1, 300),
        AchievementDef("wheel_regular", "wheel_spins", 3, 900),
        AchievementDef("quest_starter", "quests", 1, 400),
        AchievementDef("quest_week", "quests", 5, 1_500),
        AchievementDef("blackjack_natural", "blackjack_naturals", 1, 1_200),
        AchievementDef("roulette_straight", "roulette_straights", 1, 1_500),
        AchievementDef("poker_pair", "poker_pairs", 1, 400),
        AchievementDef("poker_flush", "poker_flush", 1, 2_000),
        AchievementDef("baccarat_natural", "baccarat_naturals", 1, 1_000),
        AchievementDef("vault_opener", "vaults", 1, 1_200),
        AchievementDef("fusion_spark", "fusions", 1, 800),
        AchievementDef("phoenix_rise", "phoenix", 1, 1_200),
        AchievementDef("compass_shift", "compass", 1, 800),
        AchievementDef("lantern_hold", "lanterns", 1, 800),
        AchievementDef("cluster_burst", "large_clusters", 1, 1_000),
        AchievementDef("high_roller", "high_bet", 1, 600),
        AchievementDef("collector_rare", "rare_collection", 1, 1_000),
        AchievementDef("profile_named", "named", 1, 200),
        AchievementDef("favorite_marked", "favorites", 1, 200),
        AchievementDef("daily_return", "days", 2, 500),
        AchievementDef("credit_milestone", "peak", 1, 1_000),
    )
}
