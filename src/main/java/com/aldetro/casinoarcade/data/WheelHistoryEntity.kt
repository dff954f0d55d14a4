/*
 * Room row for the wheel_history table, keyed by a string id; cosmetic is nullable.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wheel_history")
data class WheelHistoryEntity(
    @PrimaryKey val id: String,
    val label: String,
    val amount: Long,
    val cosmetic: String?,
    val at: Long,
)
