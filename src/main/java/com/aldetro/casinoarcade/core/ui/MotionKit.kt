/*
 * Reusable View animations: a press with haptic tap, fade-in, rise-in and a short pulse. Each one
 * runs on the view's ViewPropertyAnimator, so a later call on the same view replaces the running
 * animation of those properties.
 */
package com.aldetro.casinoarcade.core.ui

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

object MotionKit {
    fun press(view: View) {
        view.animate().scaleX(.96f).scaleY(.96f).setDuration(MotionPrefs.ms(120))
            .withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(MotionPrefs.ms(180))
                    .setInterpolator(OvershootInterpolator()).start()
            }.start()
        // The haptic tap fires even under reduced motion.
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }

    fun fadeIn(view: View, delay: Long = 0L) {
        view.alpha = 0f
        view.animate().alpha(1f).setStartDelay(if (MotionPrefs.reduced) 0 else delay)
            .setDuration(MotionPrefs.ms(420)).start()
    }

    fun rise(view: View) {
        // Under reduced motion the 28 px offset is dropped, so only the alpha fade runs.
        view.translationY = if (MotionPrefs.reduced) 0f else 28f
        view.alpha = 0f
        view.animate().translationY(0f).alpha(1f).setDuration(MotionPrefs.ms(380))
            .setInterpolator(DecelerateInterpolator()).start()
    }

    fun pulse(view: View) {
        // The pulse uses fixed durations rather than MotionPrefs.ms, so it is skipped entirely
        // under reduced motion.
        if (MotionPrefs.reduced) return
        view.animate().scaleX(1.04f).scaleY(1.04f).setDuration(180)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(220).start() }.start()
    }
}
