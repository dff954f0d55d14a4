/*
 * Hosts the app in a single activity whose layout carries the navigation host. attachBaseContext
 * runs before onCreate and swaps in a context configured with the default locale.
 */
package com.aldetro.casinoarcade

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aldetro.casinoarcade.databinding.ActivityMainBinding
import java.util.Locale

/** The launcher activity: hosts the navigation graph, which starts on the splash screen. */
class MainActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        // The locale AppGraph.applyLocale set, so screens rebuilt after a language change read it.
        val configuration = Configuration(newBase.resources.configuration).apply { setLocale(Locale.getDefault()) }
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No binding is kept: the screens live in the nav host fragment declared by the layout,
        // which AppDriver finds by R.id.navHost.
        setContentView(ActivityMainBinding.inflate(layoutInflater).root)
    }
}
