/*
 * Room entity for the wheel_state table; its id defaults to 1, so rows built without an id share
 * one primary key.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wheel_state")
data class WheelStateEntity(
    @PrimaryKey val id: Int = 1,
    val lastFreeEpochDay: Long,
    val lastLabel: String,
    val lastAmount: Long,
)
