/*
 * Test harness that starts MainActivity under Robolectric. Tests use it to query the current
 * screen, find and click views, and read the visible text. The init block resets process-wide
 * state left by earlier tests before anything launches. launch or launchReturning must come before
 * any accessor, because activity is set only when an activity is created. Waiting works by
 * stepping the main looper in small slices with short real sleeps, so Room's query thread can
 * deliver results between them.
 */
package com.aldetro.casinoarcade

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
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
    /**
     * The graph built by AldeTroApplication.onCreate for this test's application.
     */
    val graph: AppGraph = (RuntimeEnvironment.getApplication() as AldeTroApplication).graph
    /** The activity showing now; a language change recreates it. */
    lateinit var activity: MainActivity
        private set
    /**
     * Looked up on each access, so after a recreate it reads the new activity's host.
     */
    private val host: NavHostFragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
    val nav: NavController
        get() = host.navController
    /** The screen's fragment; a screen leaving may still show its views while it animates out. */
    val fragment: Fragment
        get() = host.childFragmentManager.primaryNavigationFragment!!
    /**
     * The destination's resource name, such as lobbyFragment, which await compares against.
     */
    val screen: String
        get() = activity.resources.getResourceEntryName(nav.currentDestination!!.id)

    init {
        // Robolectric gives each test a new application in the same process. The settings
        // DataStore is one per process, and the shared AndroidViewModelFactory keeps the first
        // application it saw: both are set back for this test's application.
        runBlocking { graph.settings.update { UserSettings() } }
        // Run again after the settings reset, so that the locale and motion preferences match the
        // default settings.
        graph.applyLocale()
        graph.applyMotion()
        // Setting the static field to null forces the factory to be rebuilt for the next ViewModel
        // request.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Each newly created activity replaces the last one, including the one that a language
            // change recreates.
            override fun onActivityCreated(created: Activity, state: Bundle?) { activity = created as MainActivity }
            override fun onActivityStarted(started: Activity) = Unit
            override fun onActivityResumed(resumed: Activity) = Unit
            override fun onActivityPaused(paused: Activity) = Unit
            override fun onActivityStopped(stopped: Activity) = Unit
            override fun onActivitySaveInstanceState(saved: Activity, state: Bundle) = Unit
            override fun onActivityDestroyed(destroyed: Activity) = Unit
        })
    }

    fun launch(): AppDriver {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return this
    }

    fun idle(millis: Long = 300) {
        // Works in 50 ms slices: the default 300 ms is six slices, and anything under 100 ms still
        // gets one.
        repeat((millis / 50).toInt().coerceAtLeast(1)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Real time for Room's own thread, which advancing the looper shadow does not run.
            Thread.sleep(5)
        }
    }

    /** Idles until [destination] shows. */
    fun await(destination: String): AppDriver {
        until("$destination, not $screen") { screen == destination }
        return this
    }

    /** Idles until [done] holds, or fails after twenty seconds: Room answers on its own thread. */
    fun until(what: String = "", done: () -> Boolean) {
        // Uses a wall-clock deadline, because looper time advances only as idle steps it.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) error("Waited in vain for $what")
            idle(50)
            Thread.sleep(20)
        }
    }

    /** Launches straight into the lobby, as a returning player does. */
    fun launchReturning(): AppDriver {
        // Both flags are written before launch, so the start flow goes straight to the lobby.
        runBlocking { graph.settings.update { it.copy(ageAcknowledged = true, onboardingDone = true) } }
        return launch().await("lobbyFragment")
    }

    fun <T : View> view(id: Int): T = fragment.requireView().requireViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** The texts a person sees on the screen now. */
    fun texts(root: View = fragment.requireView()): List<String> = when {
        // Hidden subtrees add nothing and blank texts are dropped. Buttons count because they are
        // TextViews.
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root.text.toString()).filter { it.isNotBlank() }
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
