package com.aldetro.casinoarcade.data

import com.aldetro.casinoarcade.domain.progression.CollectibleDef
import com.aldetro.casinoarcade.domain.progression.CollectionCatalog

class CasinoRepository(private val dao: CasinoDao) {
    private companion object {
        val TABLE_IDS = setOf("midnight_blackjack", "golden_roulette", "boreal_baccarat", "cinder_draw_poker")
    }

    // Brings the stored collection progress up to date from the game statistics and counters;
    // progress never goes down, and an item stays owned once its target has been reached.
    private suspend fun syncCollection(now: Long) {
        val stats = dao.stats()
        // Counts table games with at least one round played, from 0 to 4.
        val tableGames = TABLE_IDS.count { gameId -> stats.any { it.gameId == gameId && it.rounds > 0 } }
        CollectionCatalog.all.forEach { def ->
            val existing = dao.collection().firstOrNull { it.itemId == def.id } ?: CollectionEntity(def.id, 0, false, null)
            // Clamping to stored progress before the target keeps progress from dropping and caps
            // it at the target. With target 5 and stored 3, a count of 2 gives 3 and a count of 9
            // gives 5.
            val metricValue = when (def.metric) {
                "lanterns" -> counter("lanterns")
                "quests" -> counter("quests_claimed")
                "vaults" -> counter("vaults")
                "phoenix" -> counter("phoenix")
                "ember_wins" -> counter("ember_wins")
                "cascades" -> counter("cascades")
                "table_games" -> tableGames.toLong()
                "compass_rounds" -> counter("compass_rounds")
                else -> 0L
            }.toInt().coerceAtLeast(existing.progress).coerceAtMost(def.target)
            val owned = existing.owned || metricValue >= def.target
            // The first owned timestamp is kept, and now is recorded only on first ownership.
            dao.upsertCollection(existing.copy(progress = metricValue, owned = owned, obtainedAt = existing.obtainedAt ?: if (owned) now else null))
        }
    }
}
