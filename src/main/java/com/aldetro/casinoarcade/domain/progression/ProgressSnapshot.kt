/*
 * Holds a fixed set of Int tallies, each defaulting to zero, so a snapshot built with no arguments
 * starts empty. As a data class it gets value equality and copy, so a caller can change single
 * fields while every other field keeps its value.
 */
package com.aldetro.casinoarcade.domain.progression

data class ProgressSnapshot(
    val rounds: Int = 0,
    val wins: Int = 0,
    val bigWins: Int = 0,
    val bestStreak: Int = 0,
    val currentStreak: Int = 0,
    val slotGames: Int = 0,
    val tableGames: Int = 0,
    val allGames: Int = 0,
    val collection: Int = 0,
    val rareCollection: Int = 0,
    val cascades: Int = 0,
    val wheelSpins: Int = 0,
    val quests: Int = 0,
    val blackjackNaturals: Int = 0,
    val rouletteStraights: Int = 0,
    val pokerPairs: Int = 0,
    val pokerFlush: Int = 0,
    val baccaratNaturals: Int = 0,
    val vaults: Int = 0,
    val fusions: Int = 0,
    val phoenix: Int = 0,
    val compass: Int = 0,
    val lanterns: Int = 0,
    val largeClusters: Int = 0,
    val highBet: Int = 0,
    val named: Int = 0,
    val favorites: Int = 0,
    val days: Int = 0,
    val peak: Int = 0,
    val emberWins: Int = 0,
    val compassRounds: Int = 0
)
