/*
 * Converts wall-clock millis into calendar days in a given zone to decide when the daily free spin
 * returns.
 */
package com.aldetro.casinoarcade.domain.progression

import java.time.Instant
import java.time.ZoneId

object DailyClock {
    fun epochDay(nowMillis: Long, zone: ZoneId): Long =
        Instant.ofEpochMilli(nowMillis).atZone(zone).toLocalDate().toEpochDay()

    /**
     * Clamped at 0, so the countdown never shows a negative value.
     */
    fun millisUntilNextDay(nowMillis: Long, zone: ZoneId): Long =
        (nextMidnightMillis(nowMillis, zone) - nowMillis).coerceAtLeast(0)

    fun nextMidnightMillis(nowMillis: Long, zone: ZoneId): Long =
        Instant.ofEpochMilli(nowMillis)
            .atZone(zone)
            .toLocalDate()
            .plusDays(1)
            .atStartOfDay(zone)
            .toInstant()
            .toEpochMilli()

    /**
     * Strictly greater: same day, or a clock set backwards, gives false. Example: last 19000,
     * today 19001 gives true.
     */
    fun canClaimFreeSpin(lastEpochDay: Long, today: Long): Boolean = today > lastEpochDay
}
