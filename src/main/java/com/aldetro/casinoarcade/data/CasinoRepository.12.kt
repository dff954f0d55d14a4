package com.aldetro.casinoarcade.data

import com.aldetro.casinoarcade.domain.progression.CollectionCatalog
import com.aldetro.casinoarcade.domain.progression.ProgressSnapshot

class CasinoRepository(private val dao: CasinoDao) {

    companion object {
        /**
         * Membership here decides whether a played game adds to the slot or the table count.
         */
        private val SLOT_IDS = setOf(
            "ember_reels", "aurora_cascade", "frostfire_fortune", "obsidian_phoenix",
            "glacier_vault", "gilded_compass", "prism_falls", "solar_lanterns",
        )
        private val TABLE_IDS = setOf(
            "midnight_blackjack", "golden_roulette", "boreal_baccarat", "cinder_draw_poker",
        )
    }

    private suspend fun buildSnapshot(): ProgressSnapshot {
        val stats = dao.stats()
        // A game counts as played only with at least one round; stats rows with zero rounds are
        // ignored.
        val playedIds = stats.filter { it.rounds > 0 }.map { it.gameId }.toSet()
        val collection = dao.collection()
        val owned = collection.count { it.owned }
        // Only owned items whose id appears in CollectionCatalog.all count here, so an owned item
        // missing from the catalog adds to the collection count but never to the rare count.
        val rareOwned = collection.count { entity ->
            entity.owned && CollectionCatalog.all.any {
                it.id == entity.itemId && CollectionCatalog.isRareOrBetter(it.rarity)
            }
        }
        // With no wallet row the total is 0, while totalWins still sums the stats rows.
        val totalRounds = dao.wallet()?.roundsPlayed ?: 0
        val totalWins = stats.sumOf { it.wins }
        // gamesMasteredCount counts every played id, including ids in neither SLOT_IDS nor
        // TABLE_IDS.
        val progressSnapshot = ProgressSnapshot(
            totalRounds = totalRounds,
            totalWins = totalWins,
            biggestWin = counter("big_wins").toInt(),
            bestStreak = counter("best_streak").toInt(),
            winStreak = counter("win_streak").toInt(),
            slotGamesPlayed = SLOT_IDS.count(playedIds::contains),
            tableGamesPlayed = TABLE_IDS.count(playedIds::contains),
            gamesMasteredCount = playedIds.size,
            collectionCount = owned,
            rareOrBetterCount = rareOwned,
            cascadeWins = counter("cascades").toInt(),
            wheelSpins = counter("wheel_spins").toInt(),
            questsClaimed = counter("quests_claimed").toInt(),
            blackjackNaturals = counter("blackjack_naturals").toInt(),
            rouletteStraights = counter("roulette_straights").toInt(),
            pokerPairs = counter("poker_pairs").toInt(),
            pokerFlushes = counter("poker_flush").toInt(),
            baccaratNaturals = counter("baccarat_naturals").toInt(),
            vaultTriggers = counter("vaults").toInt(),
            fusionCharges = counter("fusions").toInt(),
            flashoverRespins = counter("phoenix").toInt(),
            diceExactCaptures = counter("compass").toInt(),
            lastCallUsed = counter("lanterns").toInt(),
            largeFallSparksWins = counter("large_clusters").toInt(),
            highWagerRounds = counter("high_bet").toInt(),
            slotWagerMastered = counter("named").toInt(),
            favoritedGames = counter("favorites").toInt(),
            multiDayVisitor = counter("visit_days").toInt(),
            peakTierReached = counter("peak_flag").toInt(),
            emberCrownWins = counter("ember_wins").toInt(),
            exactDiceEndings = counter("compass_rounds").toInt(),
        )
        return progressSnapshot
    }
}
