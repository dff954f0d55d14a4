package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by roundId rather than gameId, so one game may have several pending rounds.
 */
@Entity(tableName = "pending_rounds")
data class PendingRoundEntity(
    val gameId: String,
    @PrimaryKey val roundId: String,
    val payload: String,
    val kind: String,
)
