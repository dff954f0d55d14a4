package com.aldetro.casinoarcade.data

/**
 * Immutable record; changing progress or claimed means creating a new copy.
 */
data class QuestEntity(
    val questId: String,
    val dayKey: String,
    val templateId: String,
    val progress: Int,
    val target: Int,
    val reward: Long,
    val claimed: Boolean
)
