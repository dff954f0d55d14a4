/*
 * Reads a named metric from a ProgressSnapshot so the string metrics in both catalogs can be
 * checked against their targets.
 */
package com.aldetro.casinoarcade.domain.progression

object ProgressMetrics {
    /**
     * Lookup by exact string; every metric used by AchievementCatalog and CollectionCatalog has a
     * branch here. Any other name returns 0 instead of failing, so a mistyped metric reads as no
     * progress.
     */
    fun value(snapshot: ProgressSnapshot, metric: String): Int = when (metric) {
        "rounds" -> snapshot.rounds
        "wins" -> snapshot.wins
        "big_wins" -> snapshot.bigWins
        "best_streak" -> snapshot.bestStreak
        "slot_games" -> snapshot.slotGames
        "table_games" -> snapshot.tableGames
        "all_games" -> snapshot.allGames
        "collection" -> snapshot.collection
        "rare_collection" -> snapshot.rareCollection
        "cascades" -> snapshot.cascades
        "wheel_spins" -> snapshot.wheelSpins
        "quests" -> snapshot.quests
        "blackjack_naturals" -> snapshot.blackjackNaturals
        "roulette_straights" -> snapshot.rouletteStraights
        "poker_pairs" -> snapshot.pokerPairs
        "poker_flush" -> snapshot.pokerFlush
        "baccarat_naturals" -> snapshot.baccaratNaturals
        "vaults" -> snapshot.vaults
        "fusions" -> snapshot.fusions
        "phoenix" -> snapshot.phoenix
        "compass" -> snapshot.compass
        "lanterns" -> snapshot.lanterns
        "large_clusters" -> snapshot.largeClusters
        "high_bet" -> snapshot.highBet
        "favorites" -> snapshot.favorites
        "days" -> snapshot.days
        "peak" -> snapshot.peak
        "named" -> snapshot.named
        "ember_wins" -> snapshot.emberWins
        "compass_rounds" -> snapshot.compassRounds
        else -> 0
    }

    /**
     * Unlocks once the value reaches the target, not only when it passes it. Example: 10 rounds
     * unlocks both first_spin (target 1) and ten_rounds (target 10), but not fifty_rounds.
     */
    fun unlocked(def: AchievementDef, snapshot: ProgressSnapshot): Boolean =
        value(snapshot, def.metric) >= def.target
}
