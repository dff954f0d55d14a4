package com.aldetro.casinoarcade.data

/**
 * One recorded wheel result; cosmetic is nullable, so entries may lack one.
 */
data class WheelHistoryEntity(
    val id: String,
    val label: String,
    val amount: Long,
    val cosmetic: String?,
    val at: Long,
)
