/*
 * Plays an intro motion on the title and holds Continue behind the age checkbox. Continue then
 * saves the acknowledgement to settings and opens onboarding, while the learn button opens the
 * info screen with a "page" argument.
 */
package com.aldetro.casinoarcade.features.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.databinding.FragmentWelcomeBinding
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.open
import kotlinx.coroutines.launch

class WelcomeFragment : Fragment(R.layout.fragment_welcome) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentWelcomeBinding.bind(view)
        MotionCatalog.play(binding.title, "splash_reveal")
        // Continue is enabled only while the box is checked, and its state before the first toggle
        // comes from the layout.
        binding.ageCheck.setOnCheckedChangeListener { _, checked ->
            binding.continueButton.isEnabled = checked
        }
        binding.continueButton.setOnClickListener {
            // Here it is the clicked button, so the "confirm" motion plays on the button while the
            // settings update runs.
            MotionCatalog.play(it, "confirm")
            lifecycleScope.launch {
                // The age acknowledgement is saved before onboarding opens.
                graph(this@WelcomeFragment).settings.update { it.copy(ageAcknowledged = true) }
                open(this@WelcomeFragment, R.id.onboardingFragment)
            }
        }
        binding.learnButton.setOnClickListener {
            // This path writes no settings, so the info page can be reached without checking the
            // age box.
            open(this, R.id.infoFragment, bundleOf("page" to "responsible"))
        }
    }
}
