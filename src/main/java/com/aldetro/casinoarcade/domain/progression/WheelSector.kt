/*
 * Describes one wheel sector: credits, an optional cosmetic and an integer weight.
 */
package com.aldetro.casinoarcade.domain.progression

data class WheelSector(
    val id: String,
    val credits: Long,
    val cosmetic: String?,
    val weight: Int,
    val label: String,
)
