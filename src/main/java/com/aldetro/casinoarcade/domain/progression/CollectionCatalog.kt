/*
 * Fixed list of eight collectibles, each tied to a progress metric and target, plus a rarity test.
 */
package com.aldetro.casinoarcade.domain.progression

object CollectionCatalog {
    val all: List<CollectibleDef> = listOf(
        CollectibleDef("golden_compass", "Legendary", 5, "compass_rounds"),
        CollectibleDef("aurora_prism", "Epic", 3, "cascades"),
        CollectibleDef("ember_crystal", "Rare", 1, "ember_wins"),
        CollectibleDef("obsidian_feather", "Epic", 1, "phoenix"),
        CollectibleDef("glacier_key", "Rare", 1, "vaults"),
        CollectibleDef("solar_lantern", "Rare", 1, "lanterns"),
        CollectibleDef("midnight_card", "Epic", 4, "table_games"),
        CollectibleDef("bronze_medallion", "Common", 5, "quests"),
    )

    /**
     * Case-sensitive exact match, so "Common" or any other spelling is false; in this catalog only
     * bronze_medallion fails the test.
     */
    fun isRareOrBetter(rarity: String): Boolean =
        rarity == "Rare" || rarity == "Epic" || rarity == "Legendary"
}
