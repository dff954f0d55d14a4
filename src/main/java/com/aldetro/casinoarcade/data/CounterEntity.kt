/*
 * Stores named long values in the counters table, one row per key.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "counters")
data class CounterEntity(
    @PrimaryKey val key: String,
    val value: Long,
)
