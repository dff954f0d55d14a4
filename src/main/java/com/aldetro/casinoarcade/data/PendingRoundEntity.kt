package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by gameId, so each game holds at most one pending round, which a new one replaces.
 */
@Entity(tableName = "pending_rounds")
data class PendingRoundEntity(
    @PrimaryKey val gameId: String,
    val roundId: String,
    val payload: String,
    val kind: String,
)
