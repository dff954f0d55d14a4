/*
 * Flat levelling: every 400 XP is one level, starting at level 1. Example: 850 XP is level 3, 50
 * into it.
 */
package com.aldetro.casinoarcade.domain.progression

object LevelCurve {
    const val XP_PER_LEVEL = 400

    fun level(xp: Long): Int = (xp / XP_PER_LEVEL).toInt() + 1

    fun intoLevel(xp: Long): Int = (xp % XP_PER_LEVEL).toInt()

    fun xpForRound(won: Boolean): Int = if (won) 25 else 15
}
