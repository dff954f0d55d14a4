/*
 * Settings screen that shows the stored user settings as switches, sliders and cycling buttons,
 * and writes each change back through the app graph. onViewCreated fills the controls once from
 * the current settings and then registers listeners. Most listeners call update, which applies a
 * copy-transform to the settings store in a coroutine, reapplies motion and audio, and repaints
 * the button labels through paint. The language button instead recreates the activity, and the
 * reset buttons ask for confirmation before calling the casino store. The view binding lives in a
 * nullable field that is cleared in onDestroyView, so late coroutine work skips the UI.
 */
package com.aldetro.casinoarcade.features.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.data.UserSettings
import com.aldetro.casinoarcade.databinding.FragmentSettingsBinding
import com.aldetro.casinoarcade.features.shell.confirm
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.open
import kotlinx.coroutines.launch

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    /**
     * Non-null only between onViewCreated and onDestroyView; paint returns early and update skips
     * repainting when it is null.
     */
    private var binding: FragmentSettingsBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val screen = FragmentSettingsBinding.bind(view)
        binding = screen

        val initial = graph().settings.current
        // Controls are filled before any listener is attached, so setting their initial values
        // here does not write back to the store.
        bind(screen, initial)

        screen.musicSwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(music = value) }
        }
        screen.sfxSwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(sfx = value) }
        }
        screen.vibrationSwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(vibration = value) }
        }
        screen.particlesSwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(particles = value) }
        }
        screen.motionSwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(reduceMotion = value) }
        }
        screen.contrastSwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(highContrast = value) }
        }
        screen.batterySwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(batterySaver = value) }
        }
        screen.hintsSwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(hints = value) }
        }
        screen.autoConfirmSwitch.setOnCheckedChangeListener { _, value ->
            update { it.copy(confirmAuto = value) }
        }

        // The fromUser check ignores programmatic value changes, such as those made by bind; the
        // Float value is truncated, so 42.7 is stored as 42.
        screen.masterSeek.addOnChangeListener { _, value, fromUser ->
            if (fromUser) update { it.copy(master = value.toInt()) }
        }
        screen.musicSeek.addOnChangeListener { _, value, fromUser ->
            if (fromUser) update { it.copy(musicVolume = value.toInt()) }
        }
        screen.sfxSeek.addOnChangeListener { _, value, fromUser ->
            if (fromUser) update { it.copy(sfxVolume = value.toInt()) }
        }

        screen.hapticButton.setOnClickListener {
            // Haptic strength cycles 0, 1, 2, 0; every press also sets vibration to true.
            update { it.copy(vibration = true, haptic = (it.haptic + 1) % 3) }
        }
        screen.graphicsButton.setOnClickListener {
            val options = listOf("auto", "low", "medium", "high")
            update {
                // An unknown graphics value gives indexOf -1, which advances to index 0, "auto";
                // "high" at index 3 wraps to (3 + 1) % 4 = 0, also "auto".
                it.copy(graphics = options[(options.indexOf(it.graphics) + 1) % options.size])
            }
        }
        screen.speedButton.setOnClickListener {
            update { it.copy(spinSpeed = (it.spinSpeed + 1) % 3) }
        }
        screen.betButton.setOnClickListener {
            val presets = listOf(20L, 50L, 100L, 200L, 500L, 1000L)
            update { settings ->
                // Unknown bets are treated as the first preset before advancing
                val index = presets.indexOf(settings.defaultBet).let { if (it < 0) 0 else it }
                // The last preset wraps around: 1000 is at index 5, and (5 + 1) % 6 = 0 gives 20;
                // an unknown bet such as 75 advances to 50.
                settings.copy(defaultBet = presets[(index + 1) % presets.size])
            }
        }
        screen.languageButton.setOnClickListener {
            // Any language other than "uk", not only "en", switches to "uk"; after saving, locale
            // and motion are applied and the activity is recreated so the new language takes
            // effect, which is why paint is not called here.
            lifecycleScope.launch {
                val settings = graph().settings
                settings.update {
                    it.copy(language = if (it.language == "uk") "en" else "uk")
                }
                graph().applyLocale()
                graph().applyMotion()
                requireActivity().recreate()
            }
        }

        screen.resetProgress.setOnClickListener {
            // The reset runs only inside the callback passed to confirm, and it is launched on the
            // fragment's lifecycle scope.
            confirm(getString(R.string.confirm_progress)) {
                lifecycleScope.launch { graph().casino.resetProgress() }
            }
        }
        screen.resetBalance.setOnClickListener {
            confirm(getString(R.string.confirm_balance)) {
                lifecycleScope.launch { graph().casino.resetBalance() }
            }
        }
        screen.clearHistory.setOnClickListener {
            confirm(getString(R.string.confirm_history)) {
                lifecycleScope.launch { graph().casino.clearHistory() }
            }
        }

        // All five buttons open the same destination and differ only in the "page" argument.
        screen.aboutButton.setOnClickListener { open(R.id.infoFragment, bundleOf("page" to "about")) }
        screen.privacyButton.setOnClickListener { open(R.id.infoFragment, bundleOf("page" to "privacy")) }
        screen.termsButton.setOnClickListener { open(R.id.infoFragment, bundleOf("page" to "terms")) }
        screen.rulesButton.setOnClickListener { open(R.id.infoFragment, bundleOf("page" to "rules")) }
        screen.responsibleButton.setOnClickListener { open(R.id.infoFragment, bundleOf("page" to "responsible")) }

        MotionCatalog.play(screen.root, "screen_fade")
    }

    /**
     * Switches and sliders are set directly here; the cycling buttons show their values only as
     * text, which paint builds.
     */
    private fun bind(screen: FragmentSettingsBinding, settings: UserSettings) {
        screen.musicSwitch.isChecked = settings.music
        screen.sfxSwitch.isChecked = settings.sfx
        screen.vibrationSwitch.isChecked = settings.vibration
        screen.particlesSwitch.isChecked = settings.particles
        screen.motionSwitch.isChecked = settings.reduceMotion
        screen.contrastSwitch.isChecked = settings.highContrast
        screen.batterySwitch.isChecked = settings.batterySaver
        screen.hintsSwitch.isChecked = settings.hints
        screen.autoConfirmSwitch.isChecked = settings.confirmAuto
        screen.masterSeek.value = settings.master.toFloat()
        screen.musicSeek.value = settings.musicVolume.toFloat()
        screen.sfxSeek.value = settings.sfxVolume.toFloat()
        paint(settings)
    }

    private fun paint(settings: UserSettings) {
        val screen = binding ?: return
        // Only 0 and 2 have their own labels; 1 and any other value show as light.
        val haptic = when (settings.haptic) {
            0 -> R.string.haptic_off
            2 -> R.string.haptic_strong
            else -> R.string.haptic_light
        }
        val graphics = when (settings.graphics) {
            "low" -> R.string.graphics_low
            "medium" -> R.string.graphics_medium
            "high" -> R.string.graphics_high
            else -> R.string.graphics_auto
        }
        // As with haptic, only 0 and 2 are matched, and every other speed shows as normal.
        val speed = when (settings.spinSpeed) {
            0 -> R.string.speed_slow
            2 -> R.string.speed_fast
            else -> R.string.speed_normal
        }
        screen.hapticButton.text = getString(R.string.haptic_label, getString(haptic))
        screen.graphicsButton.text = getString(R.string.graphics, getString(graphics))
        screen.speedButton.text = getString(R.string.spin_speed, getString(speed))
        screen.betButton.text = getString(R.string.default_bet, CreditFormatter.format(settings.defaultBet))
        // The language name is a fixed literal, not a resource, and any code other than "uk" is
        // shown as English.
        screen.languageButton.text = getString(
            R.string.language_value,
            if (settings.language == "uk") "Українська" else "English",
        )
    }

    /**
     * The store update happens before current is read, so the repaint and the motion and audio
     * refresh all see the new values.
     */
    private fun update(transform: (UserSettings) -> UserSettings) {
        lifecycleScope.launch {
            graph().settings.update(transform)
            val settings = graph().settings.current
            graph().applyMotion()
            graph().audio.refreshVolume()
            // musicFor starts the lobby tune while music is on and stops the music when it is off.
            graph().audio.musicFor("lobby")
            // The coroutine is tied to the fragment's lifecycle, not the view's, so it can finish
            // after onDestroyView; the check avoids painting a destroyed view.
            if (binding != null) paint(settings)
        }
    }

    override fun onDestroyView() {
        // Clearing the field drops the reference to the destroyed view hierarchy while the
        // fragment itself may live on.
        binding = null
        super.onDestroyView()
    }
}
