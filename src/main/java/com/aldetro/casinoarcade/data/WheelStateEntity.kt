package com.aldetro.casinoarcade.data

/**
 * id defaults to 1, so callers that omit it all share one key.
 */
data class WheelStateEntity(
    val id: Int = 1,
    val lastFreeEpochDay: Long,
    val lastLabel: String,
    val lastAmount: Long,
)
