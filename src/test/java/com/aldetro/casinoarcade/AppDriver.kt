package com.aldetro.casinoarcade

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.aldetro.casinoarcade.data.UserSettings
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the app as a phone's launcher does: MainActivity in Robolectric, with the main looper
 * driven and Room's background thread given time to answer.
 */
class AppDriver {
    val graph: AppGraph = (RuntimeEnvironment.getApplication() as AldeTroApplication).graph
    lateinit var activity: MainActivity
        private set
    private val host: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    val nav: NavController
        get() = host.navController
    /** The screen's fragment; a screen leaving may still show its views while it animates out. */
    val fragment: Fragment
        get() = host.childFragmentManager.primaryNavigationFragment!!
    val screen: String
        get() = activity.resources.getResourceEntryName(nav.currentDestination!!.id)

    init {
        // The settings DataStore is one per process and outlives each test's application.
        runBlocking { graph.settings.update { UserSettings() } }
    }

    fun launch(): AppDriver {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return this
    }

    fun idle(millis: Long = 300) {
        repeat((millis / 50).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /** Idles until [destination] shows, or fails after about ten seconds of app time. */
    fun await(destination: String): AppDriver {
        until("$destination, not $screen") { screen == destination }
        return this
    }

    /** Idles until [done] holds, or fails after about ten seconds of app time. */
    fun until(what: String = "", done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            idle(100)
        }
        error("Waited in vain for $what")
    }

    /** Launches straight into the lobby, as a returning player does. */
    fun launchReturning(): AppDriver {
        runBlocking { graph.settings.update { it.copy(ageAcknowledged = true, onboardingDone = true) } }
        return launch().await("lobbyFragment")
    }

    fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** The texts a person sees on the screen now. */
    fun texts(root: View = fragment.requireView()): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
