/*
 * Converts a set of typed Preferences keys to and from a UserSettings value, and keeps the last
 * known value in memory. Reads go through toSettings, which pulls each key and uses a fixed
 * fallback when the key is absent. Writes go through update, which passes the stored value to a
 * caller transform and saves the result with write. The current field is shared by warm and
 * update, so reading it before warm runs returns whatever UserSettings() builds.
 */
package com.aldetro.casinoarcade.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Thin wrapper over the app's Preferences DataStore plus a cached "current" view for
 * synchronous (non-composable) reads.
 *
 * The cache is filled by [warm] and updated on every write.
 */
class SettingsRepository(private val context: Context) {
    /**
     * All reads and writes in this class go through this single store.
     */
    private val store: DataStore<Preferences> = context.settingsStore

    /** Flow of persisted settings, for reactive UI. */
    val flow: Flow<UserSettings> = store.data.map { it.toSettings() }

    /** Synchronous snapshot. Starts with defaults; refreshed by [warm] and on every [update]. */
    @Volatile
    var current: UserSettings = UserSettings()

    /** Load the persisted settings into the [current] cache, blocking until the first value arrives. */
    fun warm() {
        // runBlocking holds the calling thread until DataStore emits its first value, so the
        // caller pays for the disk read on whichever thread it uses.
        current = runBlocking { flow.first() }
    }

    /** Read-modify-write the settings; also refreshes the [current] cache. */
    suspend fun update(transform: (UserSettings) -> UserSettings) {
        // edit runs the block as one atomic read-modify-write, so transform gets the latest
        // persisted values rather than the possibly older current cache.
        store.edit { prefs ->
            val next = transform(prefs.toSettings())
            // Every field is written, so after the first update all keys exist and the fallbacks
            // in toSettings stop applying. For example, a missing master reads as 80, and a
            // transform that only turns sfx off still stores master=80.
            prefs.write(next)
            // The cache is set inside the block, so it receives exactly the value passed to write
            // and needs no separate re-read.
            current = next
        }
    }

    /**
     * Each missing key falls back to a literal, so a fresh store yields music on, master 80,
     * defaultBet 100 and language "en".
     */
    private fun Preferences.toSettings() = UserSettings(
        music = this[Keys.music] ?: true,
        sfx = this[Keys.sfx] ?: true,
        master = this[Keys.master] ?: 80,
        musicVolume = this[Keys.musicVolume] ?: 70,
        sfxVolume = this[Keys.sfxVolume] ?: 85,
        vibration = this[Keys.vibration] ?: true,
        haptic = this[Keys.haptic] ?: 1,
        graphics = this[Keys.graphics] ?: "auto",
        particles = this[Keys.particles] ?: true,
        reduceMotion = this[Keys.reduceMotion] ?: false,
        highContrast = this[Keys.highContrast] ?: false,
        batterySaver = this[Keys.batterySaver] ?: false,
        spinSpeed = this[Keys.spinSpeed] ?: 1,
        confirmAuto = this[Keys.confirmAuto] ?: true,
        defaultBet = this[Keys.defaultBet] ?: 100L,
        hints = this[Keys.hints] ?: true,
        language = this[Keys.language] ?: "en",
        ageAcknowledged = this[Keys.age] ?: false,
        onboardingDone = this[Keys.onboarding] ?: false,
    )

    private fun MutablePreferences.write(value: UserSettings) {
        this[Keys.music] = value.music
        this[Keys.sfx] = value.sfx
        this[Keys.master] = value.master
        this[Keys.musicVolume] = value.musicVolume
        this[Keys.sfxVolume] = value.sfxVolume
        this[Keys.vibration] = value.vibration
        this[Keys.haptic] = value.haptic
        this[Keys.graphics] = value.graphics
        this[Keys.particles] = value.particles
        this[Keys.reduceMotion] = value.reduceMotion
        this[Keys.highContrast] = value.highContrast
        this[Keys.batterySaver] = value.batterySaver
        this[Keys.spinSpeed] = value.spinSpeed
        this[Keys.confirmAuto] = value.confirmAuto
        this[Keys.defaultBet] = value.defaultBet
        this[Keys.hints] = value.hints
        this[Keys.language] = value.language
        this[Keys.age] = value.ageAcknowledged
        this[Keys.onboarding] = value.onboardingDone
    }

    /**
     * The quoted strings are the stored names, and renaming one orphans its saved value so the
     * fallback returns. The Kotlin property names, such as age for "age_ack", can change freely.
     */
    private object Keys {
        val music = booleanPreferencesKey("music")
        val sfx = booleanPreferencesKey("sfx")
        val master = intPreferencesKey("master")
        val musicVolume = intPreferencesKey("music_volume")
        val sfxVolume = intPreferencesKey("sfx_volume")
        val vibration = booleanPreferencesKey("vibration")
        val haptic = intPreferencesKey("haptic")
        val graphics = stringPreferencesKey("graphics")
        val particles = booleanPreferencesKey("particles")
        val reduceMotion = booleanPreferencesKey("reduce_motion")
        val highContrast = booleanPreferencesKey("high_contrast")
        val batterySaver = booleanPreferencesKey("battery_saver")
        val spinSpeed = intPreferencesKey("spin_speed")
        val confirmAuto = booleanPreferencesKey("confirm_auto")
        val defaultBet = longPreferencesKey("default_bet")
        val hints = booleanPreferencesKey("hints")
        val language = stringPreferencesKey("language")
        val age = booleanPreferencesKey("age_ack")
        val onboarding = booleanPreferencesKey("onboarding_done")
    }
}
