/*
 * Weighted prize wheel: spinIndex picks a sector at random, rotationFor turns that index into a
 * rotation for the spin, and indexAtRotation reads the sector back from a rotation.
 */
package com.aldetro.casinoarcade.domain.progression

import com.aldetro.casinoarcade.core.random.RandomSource
import kotlin.math.roundToInt

object EmberWheel {
    const val PRACTICE_COST = 1_000L

    val sectors: List<WheelSector> = listOf(
        WheelSector("c500", 500, null, 22, "500"),
        WheelSector("c750", 750, null, 18, "750"),
        WheelSector("c1000", 1_000, null, 14, "1 000"),
        WheelSector("c1500", 1_500, null, 10, "1 500"),
        WheelSector("token", 0, "token", 12, "Token"),
        WheelSector("fragment", 0, "fragment", 12, "Fragment"),
        WheelSector("c2000", 2_000, null, 8, "2 000"),
        WheelSector("c2500", 2_500, null, 4, "2 500"),
    )

    // Weighted pick: walks the sectors, subtracting each weight until the roll falls inside one.
    fun spinIndex(random: RandomSource): Int {
        val totalWeight = sectors.sumOf { it.weight }
        // Example with weights 3 then 5 and a roll of 4: 4 is not below 3, the cursor drops to 1,
        // and 1 is below 5, so index 1 is returned.
        var cursor = random.nextInt(totalWeight)
        sectors.forEachIndexed { index, sector ->
            if (cursor < sector.weight) return index
            cursor -= sector.weight
        }
        // Reached only if the roll is at or above the summed weight; the last sector absorbs it.
        return sectors.lastIndex
    }

    fun rotationFor(index: Int, extraTurns: Int): Float {
        // With eight sectors, each sector spans 45 degrees.
        val sectorAngle = 360f / sectors.size
        val centeredAngle = index * sectorAngle
        // Example: index 2 gives 90, then 270; with 3 extra turns the result is 1080 + 270 = 1350.
        val target = (360f - centeredAngle) % 360f
        return extraTurns * 360f + target
    }

    // Inverse of rotationFor: maps any rotation (including negative) back to the nearest sector.
    fun indexAtRotation(rotation: Float): Int {
        // The double modulo keeps negatives in range: -90 becomes 270.
        val normalized = ((rotation % 360f) + 360f) % 360f
        val angle = (360f - normalized) % 360f
        val sectorAngle = 360f / sectors.size
        // Rounding picks the nearest sector center and mod wraps the top end: an angle of 350
        // gives 7.78, which rounds to 8 and maps to index 0.
        return (angle / sectorAngle).roundToInt().mod(sectors.size)
    }
}
