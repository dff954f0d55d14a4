/*
 * Launches with default settings, lets four seconds of looper time pass, then prints the screen's
 * resource name and each visible text. It asserts nothing.
 */
package com.aldetro.casinoarcade

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app and prints the screen it shows: `mvn -q test -Dtest=StartApp`. Not one of the
 * tests that `mvn test` runs by name.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val app = AppDriver().launch()
        app.idle(4_000)
        println("Screen: ${app.screen}")
        app.texts().forEach { println("  $it") }
    }
}
