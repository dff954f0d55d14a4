package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexing createdAt speeds queries that order or filter rounds by time.
 */
@Entity(tableName = "game_rounds", indices = [Index("roundId", unique = true), Index("createdAt")])
data class GameRoundEntity(
    @PrimaryKey val roundId: String,
    val gameId: String,
    val bet: Long,
    val win: Long,
    val summary: String,
    val createdAt: Long,
)
