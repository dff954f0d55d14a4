package com.aldetro.casinoarcade.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A text value stored under a key, such as the games played on a quest day.
 */
@Entity(tableName = "meta_text")
data class MetaTextEntity(
    @PrimaryKey val key: String,
    val value: String,
)
