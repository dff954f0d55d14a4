/*
 * Turns the three feedback kinds into waveforms. vibrate checks the settings on every call,
 * multiplies each timing by the haptic level and derives the pulse strength from that level.
 */
package com.aldetro.casinoarcade

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.aldetro.casinoarcade.data.SettingsRepository

/**
 * Vibration feedback under the vibration settings: off at haptic level 0, and level 2 both longer
 * and stronger than level 1.
 */
class AppHaptics(context: Context, private val settings: SettingsRepository) {
    private val vibrator: Vibrator? = context.getSystemService(Vibrator::class.java)

    fun tap() = vibrate(longArrayOf(0, 15))

    fun stop() = vibrate(longArrayOf(0, 35))

    fun win() = vibrate(longArrayOf(0, 30, 50, 30, 50, 70))

    /** [timings] alternate pauses and pulses, as VibrationEffect.createWaveform reads them. */
    private fun vibrate(timings: LongArray) {
        val current = settings.current
        if (!current.vibration || current.haptic <= 0) return
        // Levels above 2 act as 2. At level 2 every timing doubles, so tap becomes a 30 ms pulse.
        val level = current.haptic.coerceAtMost(2)
        val scaled = LongArray(timings.size) { timings[it] * level }
        // Odd indices are pulses, at strength 127 for level 1 and 255 for level 2. Even indices
        // are pauses, at strength 0.
        val amplitudes = IntArray(timings.size) { if (it % 2 == 1) 255 * level / 2 else 0 }
        // Without a vibrator service there is no feedback. A repeat index of -1 plays the waveform
        // once.
        vibrator?.vibrate(VibrationEffect.createWaveform(scaled, amplitudes, -1))
    }
}
