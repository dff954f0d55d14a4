/*
 * Shows a splash where the emblem draws in from zero to full progress over a motion-scaled
 * duration. Meanwhile a coroutine seeds the casino data and waits, then routes to the welcome,
 * onboarding or lobby screen based on the saved settings. The coroutine cancels the reveal
 * animator before it navigates.
 */
package com.aldetro.casinoarcade.features.splash

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.core.ui.MotionPrefs
import com.aldetro.casinoarcade.databinding.FragmentSplashBinding
import com.aldetro.casinoarcade.features.shell.graph

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Brand splash: the compass emblem emerges, then the launch routes on the saved settings. */
class SplashFragment : Fragment(R.layout.fragment_splash) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentSplashBinding.bind(view)
        // Start the emblem from nothing and let it draw itself in.
        b.emblem.setProgress(0f)
        MotionCatalog.play(b.emblem, "logo_emergence")
        b.splashMotion.transitionToEnd()
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = MotionPrefs.ms(1_600)
            addUpdateListener { b.emblem.setProgress(it.animatedValue as Float) }
            start()
        }

        // This coroutine is tied to the view lifecycle, so it is cancelled if the view is
        // destroyed before the wait ends.
        viewLifecycleOwner.lifecycleScope.launch {
            // Seeding finishes before the delay starts, so a slow seed lengthens the splash
            // instead of overlapping it.
            graph(this@SplashFragment).casino.ensureSeeded()
            delay(if (MotionPrefs.reduced) 300 else 1_700)      // shorter wait under reduced motion
            // Stops here if the fragment is no longer attached, because navigation needs an
            // attached fragment.
            if (!isAdded) return@launch
            anim.cancel()                                       // stop the reveal before leaving
            val s = graph(this@SplashFragment).settings.current
            // The age check comes first, so a user who has not acknowledged age goes to welcome
            // even if onboarding is done.
            val next = when {
                !s.ageAcknowledged -> R.id.welcomeFragment
                !s.onboardingDone -> R.id.onboardingFragment
                else -> R.id.lobbyFragment
            }
            // Popping the splash inclusively removes it from the back stack, so Back from the next
            // screen does not return here.
            findNavController().navigate(next, null, NavOptions.Builder()
                .setPopUpTo(R.id.splashFragment, true)
                .setEnterAnim(R.anim.fade_in).setExitAnim(R.anim.fade_out).build())
        }
    }
}
