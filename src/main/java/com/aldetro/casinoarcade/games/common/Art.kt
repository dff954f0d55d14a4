/*
 * Maps symbol constants to drawable name strings, so all games share one set of symbol ids. These
 * values are the strings placed in grid columns, and ClusterFinder and LineEvaluator compare them
 * by exact equality, so two constants with equal values count as one symbol. A symbol acts as wild
 * or scatter only when a game passes its id to the evaluators in that role.
 */
package com.aldetro.casinoarcade.games.common

/**
 * Symbol id -> drawable name.
 */
object Art {
    /**
     * Being const val, each value is inlined as a literal at compile time, so a change here
     * reaches only code that is recompiled.
     */
    const val COIN = "bronze_coin"
    const val BRONZE_RUNE = "bronze_rune"
    const val SAND_RUNE = "sand_rune"
    const val GOLD_RUNE = "gold_rune"
    const val EMBER_RUNE = "ember_rune"
    const val ICE_RUNE = "ice_rune"
    const val COIN_STACK = "coin_stack"
    const val GOLD_BAR = "gold_bar"
    const val ICE_GEM = "ice_gem"
    const val FROST_CRYSTAL = "frost_crystal"
    const val FLAME_CRYSTAL = "flame_crystal"
    const val PRISM_CYAN = "prism_cyan"
    const val PRISM_EMERALD = "prism_emerald"
    const val PRISM_RUBY = "prism_ruby"
    const val PRISM_SAPPHIRE = "prism_sapphire"
    const val PRISM_VIOLET = "prism_violet"
    const val PRISM_AMBER = "prism_amber"
    const val ROPE = "rope_knot"
    const val ANCHOR = "gold_anchor"
    const val MASK = "ember_mask"
    const val COMPASS = "golden_compass"
    const val SEXTANT = "sextant"
    const val EMERALD = "emerald_gem"
    const val AMETHYST = "amethyst"
    const val AURORA_CYAN = "aurora_cyan"
    const val AURORA_EMERALD = "aurora_emerald"
    const val AURORA_GOLD = "aurora_gold"
    const val AURORA_ICE = "aurora_ice"
    const val AURORA_ROSE = "aurora_rose"
    const val AURORA_VIOLET = "aurora_violet"
    const val VOLCANIC = "volcanic_crystal"
    const val OBSIDIAN = "obsidian"
    const val FIRE_SHIELD = "fire_shield"
    const val WILD_FROST = "wild_frost"
    const val RUBY = "ruby"
    const val SUNSTONE = "sunstone"
    const val SHIELD = "sapphire_shield"
    /**
     * Holds the same string as FLAME_CRYSTAL, so grids using either constant see a single symbol
     * for pays and clusters.
     */
    const val CRYSTAL = "flame_crystal"
    const val WILD_EMBER = "wild_ember"
    const val FEATHER = "obsidian_feather"
    const val MAP_ROSE = "map_rose"
    const val KEY = "golden_key"
    const val SUN_DISK = "sun_disk"
    const val AMULET = "gold_amulet"
    const val FUSION = "fusion_crystal"
    const val GLACIER_KEY = "glacier_key"
    const val GOLD_ARCH = "gold_arch"
    const val LANTERN = "solar_lantern"
    const val LOCK_RING = "lock_ring"
    const val PHOENIX = "phoenix_mark"
    /**
     * The SCATTER_ and WILD_ groups are plain strings here as well.
     */
    const val SCATTER_ASH = "scatter_ash"
    const val SCATTER_COMPASS = "scatter_compass"
    const val SCATTER_FROST = "scatter_frost"
    const val SCATTER_SOLAR = "scatter_solar"
    const val SCATTER_STAR = "scatter_star"
    const val SCATTER_VAULT = "scatter_vault"
    const val SNOW_SHIELD = "snow_shield"
    const val STAR_NAV = "star_nav"
    const val TEMPLE_KEY = "temple_key"
    const val VAULT_DOOR = "vault_door"
    const val WILD_COMPASS = "wild_compass"
    const val WILD_SOLAR = "wild_solar"
    const val WILD_VAULT = "wild_vault"
}
