package com.aldetro.casinoarcade.data

import androidx.room.withTransaction
import com.aldetro.casinoarcade.domain.progression.QuestCatalog
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.domain.wallet.WalletCommand

class CasinoRepository(
    private val database: AldeTroDatabase,
    private val dao: CasinoDao
) {
    suspend fun setNickname(name: String) {
        // Trimmed, then cut to 16 characters; a result under 3 characters is ignored without
        // error.
        val clean = name.trim().take(16)
        if (clean.length < 3) return
        database.withTransaction {
            // With no profile, nothing is written, including counters and achievements.
            val profile = dao.profile() ?: return@withTransaction
            dao.upsertProfile(profile.copy(nickname = clean))
            // The "Ember Guest" name, in any letter case, does not set the "named" counter.
            if (!clean.equals("Ember Guest", ignoreCase = true)) setCounter("named", 1)
            syncAchievements(System.currentTimeMillis())
        }
    }

    suspend fun setAvatar(avatarId: String) {
        val profile = dao.profile() ?: return
        dao.upsertProfile(profile.copy(avatarId = avatarId))
    }

    suspend fun track(metric: String) = database.withTransaction {
        ensureQuests()
        dao.quests(dayKey()).forEach { quest ->
            val template = QuestCatalog.templates.firstOrNull { it.id == quest.templateId } ?: return@forEach
            // Claimed quests stop counting, and progress stops at the target, so it never goes
            // past it.
            if (quest.claimed || template.metric != metric || quest.progress >= quest.target) {
                return@forEach
            }
            dao.upsertQuest(quest.copy(progress = quest.progress + 1))
        }
    }

    suspend fun claimQuest(questId: String): WalletApplyResult = database.withTransaction {
        val quest = dao.quest(questId) ?: return@withTransaction WalletApplyResult.Rejected("missing")
        if (quest.claimed || quest.progress < quest.target) return@withTransaction WalletApplyResult.Rejected("not_ready")
        // The operation id is built only from the quest's day key and template id, so claiming the
        // same quest twice yields the same id and cannot grant coins twice.
        val result = applyCommand(
            WalletCommand.Grant(
                operationId = "quest:${quest.dayKey}:${quest.templateId}",
                coins = quest.reward,
                reason = "daily_quest",
                createdAtEpochMs = System.currentTimeMillis(),
                aggregate = true
            )
        )
        // A duplicate grant still marks the quest as claimed.
        if (result is WalletApplyResult.Applied || result is WalletApplyResult.Duplicate) {
            dao.upsertQuest(quest.copy(progress = quest.target, claimed = true))
            addCounter("quests_claimed", 1)
            syncCollection(System.currentTimeMillis())
            syncAchievements(System.currentTimeMillis())
        }
        result
    }
}
