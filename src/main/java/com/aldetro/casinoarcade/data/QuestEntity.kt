/*
 * Describes one row of the daily_quests table, keyed by questId, tracking a day's progress toward
 * a target and whether its reward was claimed.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "daily_quests")
data class QuestEntity(
    @PrimaryKey val questId: String,
    val dayKey: String,
    val templateId: String,
    val progress: Int,
    val target: Int,
    val reward: Long,
    val claimed: Boolean
)
