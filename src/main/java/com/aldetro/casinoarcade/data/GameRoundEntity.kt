/*
 * Stores one round per row: its game, bet, win, text summary and creation time.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "game_rounds")
data class GameRoundEntity(
    @PrimaryKey val roundId: String,
    val gameId: String,
    val bet: Long,
    val win: Long,
    val summary: String,
    val createdAt: Long,
)
