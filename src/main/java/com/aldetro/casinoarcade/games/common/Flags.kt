/*
 * Defines outcome flag names whose values equal their constant names; withFlag adds BIG_WIN when
 * the win reaches ten times the bet.
 */
package com.aldetro.casinoarcade.games.common

/** Outcome flag identifiers. */
object Flags {
    const val CASCADE = "CASCADE"
    const val BIG_WIN = "BIG_WIN"
    const val FUSION = "FUSION"
    const val COMPASS_SHIFT = "COMPASS_SHIFT"
    const val PHOENIX_BONUS = "PHOENIX_BONUS"
    const val LANTERN_HOLD = "LANTERN_HOLD"
    const val CLUSTER = "CLUSTER"
    const val VAULT = "VAULT"
}
