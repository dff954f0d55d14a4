package com.aldetro.casinoarcade.games.common

/**
 * Result of one round: the ordered [Stage]s, flags and a summary.
 *
 * - [vaultChests]: chest amounts in order; null when not used.
 * - [keysAfter]: key count after the round; null when not used.
 */
data class Outcome(
    val gameId: String,
    val bet: Long,
    val totalWin: Long,
    val stages: List<Stage>,
    val flags: Set<String>,      // see [Flags]
    val summary: String,         // short summary text
    val vaultChests: List<Long>? = null,
    val keysAfter: Int? = null,
)
