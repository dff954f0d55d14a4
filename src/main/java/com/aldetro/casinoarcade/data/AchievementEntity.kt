/*
 * Stores one achievement's progress, and unlockedAt stays null until it is unlocked.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity

@Entity(tableName = "achievements", primaryKeys = ["achievementId"])
data class AchievementEntity(val achievementId: String, val progress: Int, val unlockedAt: Long?)
