/*
 * Pairs a quest id and metric name with a target count and reward.
 */
package com.aldetro.casinoarcade.domain.progression

data class QuestTemplate(
    val id: String,
    val metric: String,
    val target: Int,
    val reward: Long
)
