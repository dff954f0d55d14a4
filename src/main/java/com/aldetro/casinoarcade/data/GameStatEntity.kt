/*
 * Holds one aggregate row per game, keyed by gameId: round and win counts, bet and win totals,
 * last play time.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "game_stats")
data class GameStatEntity(
    @PrimaryKey val gameId: String,
    val rounds: Int,
    val wins: Int,
    val totalBet: Long,
    val totalWin: Long,
    val lastPlayedAt: Long,
)
