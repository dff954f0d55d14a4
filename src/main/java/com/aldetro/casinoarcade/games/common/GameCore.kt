package com.aldetro.casinoarcade.games.common

/** Counts how often [scatter] appears on the whole grid. */
fun scatterCount(columns: List<List<String>>, scatter: String): Int =
    columns.sumOf { col -> col.count { it == scatter } }

/** Adds [Flags.BIG_WIN] when the win is at least 10x the bet. */
fun withFlag(flags: Set<String>, totalWin: Long, bet: Long): Set<String> =
    if (bet > 0 && totalWin >= bet * 10) flags + Flags.BIG_WIN else flags
