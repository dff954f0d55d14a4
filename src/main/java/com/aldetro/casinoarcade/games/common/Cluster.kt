package com.aldetro.casinoarcade.games.common

/** A group of same-symbol cells found by flood-fill. */
data class Cluster(val symbol: String, val cells: List<Cell>)
