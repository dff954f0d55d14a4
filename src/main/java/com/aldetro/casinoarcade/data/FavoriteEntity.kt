/*
 * Marks a game as a favorite; keying by gameId allows one row per game.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey val gameId: String,
    val addedAt: Long,
)
