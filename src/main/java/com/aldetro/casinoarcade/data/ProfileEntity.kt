/*
 * Holds profile data; id defaults to 1, so rows built without an id share one key.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "profile")
data class ProfileEntity(
    @PrimaryKey val id: Int = 1,
    val nickname: String,
    val avatarId: String,
    val xp: Long,
    val createdAt: Long,
)
