/*
 * Routes each slot request by game id string to that game's engine object, so callers never name
 * engines directly. Bets, spins and paytable rows come straight from the matched engine. Previews
 * and music are worked out here from the id alone. An unknown id gets a single bet of 20, an empty
 * paytable and a 3-by-5 preview, but spin throws for it. This means a new game must be added to
 * each when block to become playable.
 */
package com.aldetro.casinoarcade.games

import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.games.auroracascade.AuroraCascadeEngine
import com.aldetro.casinoarcade.games.common.Outcome
import com.aldetro.casinoarcade.games.common.ReelWindow
import com.aldetro.casinoarcade.games.common.Stage
import com.aldetro.casinoarcade.games.common.StageKind
import com.aldetro.casinoarcade.games.emberreels.EmberReelsEngine
import com.aldetro.casinoarcade.games.frostfire.FrostfireEngine
import com.aldetro.casinoarcade.games.gildedcompass.GildedCompassEngine
import com.aldetro.casinoarcade.games.glaciervault.GlacierVaultEngine
import com.aldetro.casinoarcade.games.obsidianphoenix.ObsidianPhoenixEngine
import com.aldetro.casinoarcade.games.prismfalls.PrismFallsEngine
import com.aldetro.casinoarcade.games.solarlanterns.SolarLanternsEngine

/** Per-slot bets, spins, paytables, previews and music, looked up by game id. */
object SlotRegistry {
    /**
     * An id not in the list gets one bet level of 20 credits, so bet pickers still have a value to
     * show.
     */
    fun bets(gameId: String): LongArray = when (gameId) {
        "ember_reels" -> EmberReelsEngine.bets
        "obsidian_phoenix" -> ObsidianPhoenixEngine.bets
        "aurora_cascade" -> AuroraCascadeEngine.bets
        "prism_falls" -> PrismFallsEngine.bets
        "solar_lanterns" -> SolarLanternsEngine.bets
        "frostfire_fortune" -> FrostfireEngine.bets
        "glacier_vault" -> GlacierVaultEngine.bets
        "gilded_compass" -> GildedCompassEngine.bets
        else -> longArrayOf(20)
    }

    /** Static placeholder stage filled with a fixed symbol pattern. */
    fun preview(gameId: String): Stage {
        // cols sets how many entries each inner list has, and rows sets how many inner lists there
        // are. These lists are what the Stage receives as columns.
        val cols = when (gameId) {
            "prism_falls" -> 5
            "frostfire_fortune", "aurora_cascade" -> 4
            else -> 3
        }
        val rows = when (gameId) {
            "aurora_cascade", "prism_falls" -> 6
            else -> 5
        }
        // Cycle through the real symbols so the preview always shows art, whatever the reel count.
        val sequence = listOf(
            "bronze_coin",
            "ruby",
            "emerald_gem",
            "flame_crystal",
            "golden_compass",
            "amethyst",
            "golden_key",
            "sapphire_shield",
        )
        // Each row starts three symbols further into the sequence, so the pattern moves
        // diagonally. For example, row 1, column 2 gives (3 + 2) % 8 = 5, which is "amethyst". Row
        // 2, column 2 gives 8 % 8 = 0, which wraps to "bronze_coin".
        val reels = List(rows) { row -> List(cols) { column -> sequence[(row * 3 + column) % sequence.size] } }
        // The preview is a SPIN stage with zero win and no highlights. Its badges come from
        // ReelWindow.blanks for the same grid, so their shape matches the reels.
        return Stage(
            kind = StageKind.SPIN,
            title = "",
            columns = reels,
            badges = ReelWindow.blanks(reels),
            highlights = emptyList(),
            winAmount = 0,
            note = "")
    }

    /**
     * Only glacier_vault receives glacierKeys, and every other engine ignores it. An unknown id
     * makes error throw IllegalStateException, so callers should check the id with the other
     * lookups first.
     */
    fun spin(gameId: String, bet: Long, random: RandomSource, glacierKeys: Int): Outcome = when (gameId) {
        "ember_reels" -> EmberReelsEngine.spin(bet, random)
        "obsidian_phoenix" -> ObsidianPhoenixEngine.spin(bet, random)
        "aurora_cascade" -> AuroraCascadeEngine.spin(bet, random)
        "prism_falls" -> PrismFallsEngine.spin(bet, random)
        "solar_lanterns" -> SolarLanternsEngine.spin(bet, random)
        "frostfire_fortune" -> FrostfireEngine.spin(bet, random)
        "glacier_vault" -> GlacierVaultEngine.spin(bet, random, glacierKeys)
        "gilded_compass" -> GildedCompassEngine.spin(bet, random)
        else -> error("Unknown slot $gameId")
    }

    /**
     * Rows are pairs of strings built by each engine. An unknown id gives an empty list, not an
     * error.
     */
    fun paytable(gameId: String): List<Pair<String, String>> = when (gameId) {
        "ember_reels" -> EmberReelsEngine.paytableRows()
        "obsidian_phoenix" -> ObsidianPhoenixEngine.paytableRows()
        "aurora_cascade" -> AuroraCascadeEngine.paytableRows()
        "prism_falls" -> PrismFallsEngine.paytableRows()
        "solar_lanterns" -> SolarLanternsEngine.paytableRows()
        "frostfire_fortune" -> FrostfireEngine.paytableRows()
        "glacier_vault" -> GlacierVaultEngine.paytableRows()
        "gilded_compass" -> GildedCompassEngine.paytableRows()
        else -> emptyList()
    }

    /** Which music plays while this slot is open. */
    fun music(gameId: String): String = when (gameId) {
        "aurora_cascade", "prism_falls" -> "aurora"
        else -> "ember"
    }
}
