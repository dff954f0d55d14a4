/*
 * Achievement record: metric and target decide unlocking, reward holds the credit amount.
 */
package com.aldetro.casinoarcade.domain.progression

data class AchievementDef(
    val id: String,
    val metric: String,
    val target: Int,
    val reward: Long,
)
