package com.aldetro.casinoarcade.data

import com.aldetro.casinoarcade.domain.progression.AchievementCatalog
import com.aldetro.casinoarcade.domain.progression.AchievementDef
import com.aldetro.casinoarcade.domain.progression.ProgressMetrics
import com.aldetro.casinoarcade.domain.progression.ProgressSnapshot
import com.aldetro.casinoarcade.domain.wallet.WalletCommand

class CasinoRepository(
    private val dao: CasinoDao,
) {

    // Grants the reward for newly unlocked achievements and stores progress changes.
    private suspend fun syncAchievements(now: Long) {
        val snapshot: ProgressSnapshot = buildSnapshot()
        AchievementCatalog.all.forEach { def: AchievementDef ->
            val current = dao.achievement(def.id) ?: AchievementEntity(def.id, 0, null)
            // Progress is capped at the target; a metric of 12 against a target of 10 stores 10.
            val progress = ProgressMetrics.value(snapshot, def.metric).coerceAtMost(def.target)

            // The unlockedAt check keeps the reward to one grant per achievement, and the grant
            // runs before the row is marked, so a throwing grant leaves it unlocked for the next
            // sync.
            if (current.unlockedAt == null && ProgressMetrics.unlocked(def, snapshot)) {
                applyCommand(
                    WalletCommand.Grant(
                        "ach:${def.id}",
                        def.reward,
                        "achievement",
                        now,
                        false,
                    ),
                )
                dao.upsertAchievement(
                    current.copy(
                        progress = def.target,
                        unlockedAt = now,
                    ),
                )
            } else if (current.progress != progress) {
                // Writes only when progress has changed.
                dao.upsertAchievement(current.copy(progress = progress))
            }
        }
    }

}
