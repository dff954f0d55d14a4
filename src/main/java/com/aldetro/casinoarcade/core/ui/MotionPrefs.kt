/*
 * Holds the process-wide motion and graphics flags that the animation helpers read. apply writes
 * them from UserSettings, and ms shortens any animation duration to 1 ms when reduced motion is
 * on.
 */
package com.aldetro.casinoarcade.core.ui

import android.app.ActivityManager
import android.content.Context
import com.aldetro.casinoarcade.data.UserSettings

object MotionPrefs {
    @Volatile var reduced = false
    @Volatile var contrast = false
    @Volatile var particles = true
    @Volatile var quality = 2
    @Volatile var spinScale = 1f

    fun apply(context: Context, settings: UserSettings) {
        val activity = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // With "auto", the device memory class chooses the level: 160 gives low, 200 gives medium,
        // and 256 or more gives high.
        val resolved = if (settings.graphics != "auto") settings.graphics else when {
            activity.memoryClass < 192 -> "low"
            activity.memoryClass < 256 -> "medium"
            else -> "high"
        }
        quality = when (resolved) { "low" -> 0; "medium" -> 1; else -> 2 }
        reduced = settings.reduceMotion
        // Particles are computed before battery saver caps quality, but battery saver turns
        // particles off anyway.
        particles = settings.particles && !settings.batterySaver && quality > 0
        spinScale = when (settings.spinSpeed) { 0 -> 1.35f; 2 -> .72f; else -> 1f }
        if (settings.batterySaver) quality = minOf(quality, 1)
        contrast = settings.highContrast
    }

    fun ms(normal: Long) = if (reduced) 1L else normal
}
