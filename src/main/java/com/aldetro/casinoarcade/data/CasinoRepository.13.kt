package com.aldetro.casinoarcade.data

import com.aldetro.casinoarcade.domain.progression.CollectionCatalog
import com.aldetro.casinoarcade.domain.progression.DailyClock
import java.time.ZoneId

class CasinoRepository(
    private val zone: ZoneId,
    private val dao: CasinoDao,
) {
    companion object {
        /** The slot machine game ids. */
        val SLOT_IDS = setOf(
            "ember_reels", "aurora_cascade", "frostfire_fortune", "obsidian_phoenix",
            "glacier_vault", "gilded_compass", "prism_falls", "solar_lanterns",
        )

        /** The table game ids. */
        val TABLE_IDS = setOf("midnight_blackjack", "golden_roulette", "boreal_baccarat", "cinder_draw_poker")
    }

    /** Grants one fragment to the first collectible that is not yet owned. */
    private suspend fun grantFragment() {
        val all = dao.collection()
        // Catalog order decides which collectible advances; the first without an owned row wins,
        // so each call moves one item.
        val next = CollectionCatalog.all.firstOrNull { def ->
            val entry = all.firstOrNull { it.itemId == def.id }
            entry == null || !entry.owned
        } ?: return
        val current = all.firstOrNull { it.itemId == next.id } ?: return
        // Progress is capped at the target: with target 5, a stored 5 stays 5, and reaching it
        // marks the item owned.
        val progress = (current.progress + 1).coerceAtMost(next.target)
        val owned = progress >= next.target
        // An existing obtainedAt is kept; it is stamped only once the item becomes owned.
        dao.upsertCollection(
            current.copy(
                progress = progress,
                owned = owned,
                obtainedAt = current.obtainedAt ?: if (owned) System.currentTimeMillis() else null,
            )
        )
    }

    /** Records today as a visited day (once per day) and bumps the visit count. */
    private suspend fun noteVisit() {
        val today = DailyClock.epochDay(System.currentTimeMillis(), zone)
        val last = counter("last_visit_day")
        // A repeat call on the same day changes nothing, so visit_days counts distinct days in
        // zone.
        if (last == today) return
        addCounter("visit_days", 1)
        setCounter("last_visit_day", today)
    }

    /** Tracks the highest balance reached and whether it has ever crossed the peak threshold. */
    private suspend fun notePeak(balance: Long) {
        if (balance > counter("peak_balance")) setCounter("peak_balance", balance)
        // The flag is only ever set here, never cleared, even if the balance later drops.
        if (balance >= 150_000L) setCounter("peak_flag", 1)
    }

    private suspend fun setCounter(key: String, value: Long) {
        dao.upsertCounter(CounterEntity(key, value))
    }

    private suspend fun addCounter(key: String, delta: Long) {
        setCounter(key, counter(key) + delta)
    }

    private fun dayKey() =
        DailyClock.epochDay(System.currentTimeMillis(), zone).toString()
}
