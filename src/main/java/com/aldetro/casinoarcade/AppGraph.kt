/*
 * Builds the app's shared services once, in declaration order: settings are loaded before audio
 * and haptics receive them. The init block then applies the saved language and motion preferences.
 * applyLocale and applyMotion stay public so they can run again after the settings change, as
 * AppDriver does.
 */
package com.aldetro.casinoarcade

import android.app.Application
import android.content.res.Configuration
import androidx.room.Room
import com.aldetro.casinoarcade.core.ui.MotionPrefs
import com.aldetro.casinoarcade.data.AldeTroDatabase
import com.aldetro.casinoarcade.data.CasinoRepository
import com.aldetro.casinoarcade.data.SettingsRepository
import java.util.Locale

/** What the screens share: the stored data, the settings and the feedback they drive. */
class AppGraph(private val app: Application) {
    /**
     * Warmed first, so that current holds the stored settings, not defaults, when init and the
     * other services read it.
     */
    val settings = SettingsRepository(app).apply { warm() }
    val casino = CasinoRepository(Room.databaseBuilder(app, AldeTroDatabase::class.java, "aldetro.db").build())
    val audio = AppAudio(settings)
    val haptics = AppHaptics(app, settings)

    init {
        applyLocale()
        applyMotion()
    }

    /** Makes the saved language, English or Ukrainian, the locale that resources and Copy read. */
    fun applyLocale() {
        // Any language other than uk falls back to English.
        val locale = Locale(if (settings.current.language == "uk") "uk" else "en")
        Locale.setDefault(locale)
        val configuration = Configuration(app.resources.configuration).apply { setLocale(locale) }
        @Suppress("DEPRECATION")
        app.resources.updateConfiguration(configuration, app.resources.displayMetrics)
    }

    fun applyMotion() = MotionPrefs.apply(app, settings.current)
}
