package com.aldetro.casinoarcade.games.common

/** Counts how often [scatter] appears on the whole grid. */
fun List<List<String>>.scatterCount(scatter: String): Int =
    sumOf { col -> col.count { it == scatter } }

/** Adds [Flags.BIG_WIN] when the win is at least 10x the bet. */
fun Set<String>.withFlag(totalWin: Long, bet: Long): Set<String> =
    if (bet > 0 && totalWin >= bet * 10) this + Flags.BIG_WIN else this
