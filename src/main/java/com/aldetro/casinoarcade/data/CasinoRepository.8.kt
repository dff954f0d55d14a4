package com.aldetro.casinoarcade.data

import com.aldetro.casinoarcade.domain.progression.LevelCurve

class CasinoRepository(private val dao: CasinoDao) {

    // Bookkeeping after a round ends: updates game stats and the round record, advances streak and
    // feature counters, adds round XP to the profile, then advances quests and syncs collection
    // and achievements.
    private suspend fun afterRound(gameId: String, bet: Long, prize: Long, flags: Set<String>, roundId: String, summary: String) {
        val now = System.currentTimeMillis(); val won = prize > 0
        val stats = dao.stats().firstOrNull { it.gameId == gameId }
        // A game with no stats row starts from zero.
        dao.upsertStat(GameStatEntity(gameId, (stats?.rounds ?: 0) + 1, (stats?.wins ?: 0) + if (won) 1 else 0, (stats?.totalBet ?: 0) + bet, (stats?.totalWin ?: 0) + prize, now))
        dao.upsertRound(GameRoundEntity(roundId, gameId, bet, prize, summary, now))
        // A zero prize counts as a loss and resets the streak.
        val newStreak = if (won) counter("win_streak") + 1 else 0
        setCounter("win_streak", newStreak); if (newStreak > counter("best_streak")) setCounter("best_streak", newStreak)
        // The bet > 0 guard stops every zero-bet round from counting, since any prize is at least
        // 0 × 10. A big win needs a prize of at least ten times the bet, so a 50 bet needs 500.
        if (bet >= 500) setCounter("high_bet", 1); if (bet > 0 && prize >= bet * 10) addCounter("big_wins", 1)
        if (gameId == "ember_reels" && won) addCounter("ember_wins", 1); if (gameId == "gilded_compass") addCounter("compass_rounds", 1)
        // A round flagged both CASCADE and CLUSTER still adds only one to "cascades".
        if (flags.contains("CASCADE") || flags.contains("CLUSTER")) addCounter("cascades", 1); if (flags.contains("FUSION")) addCounter("fusions", 1)
        if (flags.contains("PHOENIX_BONUS")) addCounter("phoenix", 1); if (flags.contains("VAULT")) addCounter("vaults", 1); if (flags.contains("COMPASS_SHIFT")) addCounter("compass", 1); if (flags.contains("LANTERN_HOLD")) addCounter("lanterns", 1); if (flags.contains("LARGE_CLUSTER")) addCounter("large_clusters", 1); if (flags.contains("BJ_NATURAL")) addCounter("blackjack_naturals", 1)
        if (flags.contains("ROULETTE_STRAIGHT")) addCounter("roulette_straights", 1); if (flags.contains("POKER_PAIR")) addCounter("poker_pairs", 1); if (flags.contains("POKER_FLUSH")) addCounter("poker_flush", 1); if (flags.contains("BAC_NATURAL")) addCounter("baccarat_naturals", 1)
        // With no stored profile, this round's XP is dropped.
        dao.profile()?.let { dao.upsertProfile(it.copy(xp = it.xp + LevelCurve.xpForRound(won))) }
        advanceQuests(gameId, won, flags)
        syncCollection(now)
        syncAchievements(now)
    }
}
