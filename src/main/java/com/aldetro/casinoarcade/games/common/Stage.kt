package com.aldetro.casinoarcade.games.common

/** One stage of a spin result. */
data class Stage(
    val kind: StageKind,
    val title: String,
    val columns: List<List<String>>,   // [reel][row] post-stage grid
    val badges: List<List<String>>,    // parallel to columns
    val highlights: List<Cell>,        // highlighted cells of this stage
    val winAmount: Long,
    val note: String,
)
