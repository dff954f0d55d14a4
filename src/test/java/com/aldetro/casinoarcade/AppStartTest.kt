/*
 * Walks a first run end to end. Continue stays disabled until the age box is ticked, three Next
 * taps finish onboarding, and each step's flag is checked in the settings. Launching again with
 * the same driver must land directly in the lobby, because those flags are now stored.
 */
package com.aldetro.casinoarcade

import android.widget.CheckBox
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun aFirstRunGoesThroughWelcomeAndOnboardingToTheLobbyAndALaterLaunchStraightThere() {
        val app = AppDriver().launch().await("welcomeFragment")

        val continueButton = app.view<MaterialButton>(R.id.continueButton)
        assertFalse(continueButton.isEnabled)
        app.view<CheckBox>(R.id.ageCheck).performClick()
        assertTrue(continueButton.isEnabled)
        app.click(R.id.continueButton)
        app.await("onboardingFragment")
        assertTrue(app.graph.settings.current.ageAcknowledged)

        repeat(3) { app.click(R.id.nextButton) }
        app.await("lobbyFragment")
        assertTrue(app.graph.settings.current.onboardingDone)

        app.launch().await("lobbyFragment")
    }
}
