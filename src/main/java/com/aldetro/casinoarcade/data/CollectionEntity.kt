/*
 * Stores a collectible's progress and owned flag. obtainedAt stays null until the item is owned.
 */
package com.aldetro.casinoarcade.data

import androidx.room.Entity

@Entity(tableName = "collection_items", primaryKeys = ["itemId"])
data class CollectionEntity(val itemId: String, val progress: Int, val owned: Boolean, val obtainedAt: Long?)
