/*
 * Collectible record: rarity is a tier string, metric and target its progress requirement.
 */
package com.aldetro.casinoarcade.domain.progression

data class CollectibleDef(
    val id: String,
    val rarity: String,
    val target: Int,
    val metric: String,
)
