/*
 * Checks that AppAudio and AppHaptics obey settings.current. The tests assign it directly between
 * calls and read back what Robolectric's shadows recorded: the tones played, the tracks written
 * with their play state, and the vibrator's duration and pattern.
 */
package com.aldetro.casinoarcade

import android.media.AudioTrack
import android.media.ToneGenerator
import android.os.Vibrator
import com.aldetro.casinoarcade.data.SettingsRepository
import com.aldetro.casinoarcade.data.UserSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One repository is shared by the object under test and the test, so each assignment to
     * current applies on the next call.
     */
    private val settings = SettingsRepository(context)

    @Test
    fun effectsSoundOnlyWhileSoundEffectsAreOn() {
        val audio = AppAudio(settings)
        audio.effect("win")
        audio.effect("nav")
        // win is at index 7 and nav at index 0 in EFFECTS.
        assertEquals(listOf(ToneGenerator.TONE_DTMF_7, ToneGenerator.TONE_DTMF_0), ShadowToneGenerator.getPlayedTones().map { it.type() })
        settings.current = UserSettings(sfx = false)
        audio.effect("win")
        // Still two, because the effect played with sound effects off recorded nothing.
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size)
    }

    @Test
    fun musicLoopsOneTrackAndStopsWhenMusicIsOff() {
        val written = mutableListOf<AudioTrack>()
        // Each write means a new track was built, so replaying the current track adds none.
        ShadowAudioTrack.addAudioDataListener { track, _, _ -> written += track }
        val audio = AppAudio(settings)
        audio.musicFor("lobby")
        assertEquals(1, written.size)
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, written[0].playState)
        audio.musicFor("lobby")
        assertEquals(1, written.size)
        audio.musicFor("tables")
        assertEquals(2, written.size)
        // Changing track stopped the first one before the second was built.
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, written[0].playState)
        settings.current = UserSettings(music = false)
        audio.musicFor("tables")
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, written[1].playState)
        audio.musicFor("lobby")
        // With music off, asking for another track builds nothing.
        assertEquals(2, written.size)
    }

    @Test
    fun vibrationFollowsTheHapticLevel() {
        val vibrator = shadowOf(context.getSystemService(Vibrator::class.java))
        val haptics = AppHaptics(context, settings)
        settings.current = UserSettings(haptic = 0)
        haptics.tap()
        settings.current = UserSettings(vibration = false, haptic = 2)
        haptics.win()
        assertFalse(vibrator.isVibrating)

        settings.current = UserSettings(haptic = 1)
        haptics.tap()
        assertTrue(vibrator.isVibrating)
        // Level 1 keeps tap's 15 ms, and level 2 doubles it to 30 ms.
        assertEquals(15L, vibrator.milliseconds)
        settings.current = UserSettings(haptic = 2)
        haptics.tap()
        assertEquals(30L, vibrator.milliseconds)
        haptics.win()
        // win's 0, 30, 50, 30, 50, 70, doubled at level 2 with the pauses included.
        assertEquals(listOf(0L, 60L, 100L, 60L, 100L, 140L), vibrator.pattern.toList())
    }
}
