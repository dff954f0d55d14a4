package com.aldetro.casinoarcade.data

import com.aldetro.casinoarcade.domain.progression.DailyClock
import com.aldetro.casinoarcade.domain.progression.QuestCatalog
import java.time.ZoneId

class CasinoRepository(
    private val dao: CasinoDao,
    private val zone: ZoneId,
) {
    // Records the finished game for today and advances every open quest whose metric it counts toward.
    private suspend fun advanceQuests(
        gameId: String,
        won: Boolean,
        flags: Set<String>,
    ) {
        // Today's quests must exist before they are read, or the first game of a day would count
        // toward none.
        ensureQuests()
        val day = dayKey()
        val key = "quest_games:$day"
        // Stored as a comma-separated set, so replaying a game adds nothing and game ids must not
        // contain commas.
        val games = (dao.meta(key)?.split(",")?.filter { it.isNotBlank() } ?: emptyList()).toMutableSet()
        games.add(gameId)
        dao.upsertMeta(MetaTextEntity(key, games.joinToString(",")))
        dao.quests(day).forEach { quest ->
            if (quest.claimed || quest.progress >= quest.target) return@forEach
            // Quests whose template is not in the catalog are left unchanged.
            val template = QuestCatalog.templates.firstOrNull { it.id == quest.templateId } ?: return@forEach
            // For distinct_games the delta brings progress up to the number of different games
            // played today. For example, with 3 games recorded and progress 2 the delta is 1, and
            // a repeated game gives 0.
            val delta =
                when (template.metric) {
                    "any_rounds" -> 1
                    "wins" -> if (won) 1 else 0
                    "cascades" -> if ("CASCADE" in flags || "CLUSTER" in flags) 1 else 0
                    "distinct_games" -> games.size - quest.progress
                    "ember_rounds" -> if (gameId == "ember_reels") 1 else 0
                    "slot_rounds" -> if (gameId in SLOT_IDS) 1 else 0
                    "prism_rounds" -> if (gameId == "prism_falls") 1 else 0
                    "aurora_rounds" -> if (gameId == "aurora_cascade") 1 else 0
                    "frostfire_rounds" -> if (gameId == "frostfire_fortune") 1 else 0
                    "phoenix_rounds" -> if (gameId == "obsidian_phoenix") 1 else 0
                    "vault_game_rounds" -> if (gameId == "glacier_vault") 1 else 0
                    "lantern_rounds" -> if (gameId == "solar_lanterns") 1 else 0
                    "compass_rounds" -> if (gameId == "gilded_compass") 1 else 0
                    "blackjack_rounds" -> if (gameId == "midnight_blackjack") 1 else 0
                    "poker_rounds" -> if (gameId == "cinder_draw_poker") 1 else 0
                    "roulette_rounds" -> if (gameId == "golden_roulette") 1 else 0
                    "baccarat_rounds" -> if (gameId == "boreal_baccarat") 1 else 0
                    else -> 0
                }
            if (delta > 0) {
                // Capped at the target, so a large distinct_games delta never overshoots.
                dao.upsertQuest(quest.copy(progress = (quest.progress + delta).coerceAtMost(quest.target)))
            }
        }
    }

    // Creates any of today's selected quests that are missing, unless at least three already exist.
    private suspend fun ensureQuests() {
        val day = dayKey()
        if (dao.quests(day).size >= 3) return
        val epochDay = DailyClock.epochDay(System.currentTimeMillis(), zone)
        QuestCatalog.selectionFor(epochDay).forEach { template ->
            val id = "$day:${template.id}"
            // Only missing ids are created, so existing progress is never reset to 0.
            if (dao.quest(id) == null) {
                dao.upsertQuest(QuestEntity(id, day, template.id, 0, template.target, template.reward, false))
            }
        }
    }

    private companion object {
        val SLOT_IDS =
            setOf(
                "ember_reels",
                "aurora_cascade",
                "frostfire_fortune",
                "obsidian_phoenix",
                "glacier_vault",
                "gilded_compass",
                "prism_falls",
                "solar_lanterns",
            )
    }
}
