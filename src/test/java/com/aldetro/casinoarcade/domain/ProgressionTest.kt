/*
 * Checks the ember wheel's weighted pick and its rotation-to-sector mapping, and the daily quest
 * selection, using a RandomSource that returns a fixed value so each roll is known in advance.
 */
package com.aldetro.casinoarcade.domain

import com.aldetro.casinoarcade.core.random.RandomSource
import com.aldetro.casinoarcade.domain.progression.EmberWheel
import com.aldetro.casinoarcade.domain.progression.QuestCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ProgressionTest {
    /**
     * nextInt always returns the given value and fails through require unless it is below the
     * bound the wheel asks for, so a roll outside the wheel's range fails the test; nextDouble
     * always returns 0.0.
     */
    private fun roll(value: Int) = object : RandomSource {
        override fun nextInt(bound: Int): Int = value.also { require(it < bound) }
        override fun nextDouble(): Double = 0.0
    }

    @Test
    fun emberWheelPicksByWeightAndTurnsToThePickedSector() {
        // Weights 22, 18, 14, 10, 12, 12, 8, 4: the roll falls into the sector whose range holds it.
        val picks = listOf(0, 21, 22, 39, 40, 53, 54, 63, 64, 75, 76, 87, 88, 95, 96, 99).map { EmberWheel.spinIndex(roll(it)) }
        // The cumulative ranges are 0–21, 22–39, 40–53, 54–63, 64–75, 76–87, 88–95 and 96–99, so
        // each pair of rolls hits the first and last value of one sector.
        assertEquals(listOf(0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7), picks)

        assertEquals(1350f, EmberWheel.rotationFor(2, 3))
        // Every sector must come back from rotationFor through indexAtRotation, with 5 extra turns
        // and with zero turns shifted back by two whole turns and on by 10 degrees.
        for (index in EmberWheel.sectors.indices) {
            assertEquals(index, EmberWheel.indexAtRotation(EmberWheel.rotationFor(index, 5)))
            assertEquals(index, EmberWheel.indexAtRotation(EmberWheel.rotationFor(index, 0) - 720f + 10f))
        }
    }

    @Test
    fun questsAreThreeDistinctTemplatesFixedForTheDay() {
        // selectionFor takes a Long day number: the same day must give an equal list, and across
        // ten later days at least two selections must differ.
        val today = QuestCatalog.selectionFor(20_000)
        assertEquals(3, today.map { it.id }.distinct().size)
        assertEquals(today, QuestCatalog.selectionFor(20_000))
        assertNotEquals((20_001L..20_010L).map { QuestCatalog.selectionFor(it) }.distinct().size, 1)
        assertEquals(22, QuestCatalog.getTemplates().size)
    }
}
