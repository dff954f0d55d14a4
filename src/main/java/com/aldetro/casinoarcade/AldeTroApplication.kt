/*
 * Creates the shared AppGraph once, when the process starts, so that every screen reads the same
 * settings, database, audio and haptics.
 */
package com.aldetro.casinoarcade

import android.app.Application

/** The manifest's application: builds the one [AppGraph] the screens read. */
class AldeTroApplication : Application() {
    lateinit var graph: AppGraph
        private set

    override fun onCreate() {
        super.onCreate()
        graph = AppGraph(this)
    }
}
