/*
 * Turns a named motion cue into a View animation, with durations picked by name and cut to 1 ms by
 * MotionPrefs.ms when reduced motion is on. play sorts many cue names into a few shapes. Most
 * shapes animate a property back to its resting value (alpha 1, scale 1, translation 0), so the
 * starting offset must already be on the view. roll animates credit text, and spinWheel sweeps a
 * named float property and then calls back. Press and celebration cues are handed to MotionKit.
 */
package com.aldetro.casinoarcade.core.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import com.aldetro.casinoarcade.core.util.CreditFormatter

object MotionCatalog {
    fun play(view: View, name: String) {
        // The duration comes from the name's tier. For example, "reward_reveal" gives 700 ms, or 1
        // ms under reduced motion.
        val duration = MotionPrefs.ms(durationFor(name))
        // "credit_roll" does nothing here because roll updates the text. Names not listed fall to
        // a plain fade, which is skipped under reduced motion.
        when (name) {
            "screen_fade", "modal_exit", "splash_reveal" -> view.animate().alpha(1f).setDuration(duration).start()
            "reward_reveal", "collection_reveal", "bonus_reveal", "logo_emergence" -> {
                // These reveal cues are the only ones that set their own starting scale (0.8)
                // before growing back to 1 with overshoot.
                view.scaleX = 0.8f; view.scaleY = 0.8f
                view.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(duration)
                    .setInterpolator(OvershootInterpolator()).start()
            }
            "glow_pulse", "crystal", "sector_glow", "winning_glow" -> if (!MotionPrefs.reduced) {
                // Each half takes half the duration: 180 ms becomes 90 ms down to 0.75 alpha, then
                // 90 ms back to 1.
                view.animate().alpha(.75f).setDuration(duration / 2)
                    .withEndAction { view.animate().alpha(1f).setDuration(duration / 2).start() }.start()
            }
            "selection", "scale_feedback", "gold_press" -> MotionKit.press(view)
            "confirm", "spring_release" -> view.animate().translationY(0f).setDuration(duration)
                .setInterpolator(OvershootInterpolator()).start()
            "page_scale", "hero_transition", "free_spin" -> view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
            "page_slide", "card_slide", "interactive_back" -> view.animate().translationX(0f).setDuration(duration).start()
            "achievement", "quest_done", "level_up", "celebration", "reward_claim" -> MotionKit.pulse(view)
            "credit_roll" -> Unit
            else -> if (!MotionPrefs.reduced) view.animate().alpha(1f).setDuration(duration).start()
        }
    }

    fun roll(view: TextView, from: Long, to: Long) {
        // Under reduced motion, or when nothing changes, the final value is written at once and no
        // animator is made.
        if (MotionPrefs.reduced || from == to) { view.text = CreditFormatter.format(to); return }
        ValueAnimator.ofFloat(0f, 1f).apply {
            // The 480 ms is fixed and does not pass through MotionPrefs.ms. Frames show the
            // animated fraction of the change, so the last frame is exactly the target.
            duration = 480; interpolator = DecelerateInterpolator()
            // Interpolates between the two values. For example, from 1000 to 2000 at an eased
            // fraction of 0.25 shows 1250. A decreasing change works the same way because (to -
            // from) is negative.
            addUpdateListener { view.text = CreditFormatter.format(from + ((to - from) * (it.animatedValue as Float).toDouble()).toLong()) }
            start()
        }
    }

    /**
     * ObjectAnimator finds the property by name on the view (for example "rotation"). The sweep
     * lasts 3600 ms, or 1 ms under reduced motion. onEnd runs from onAnimationEnd, which Animator
     * also reports after a cancel.
     */
    fun spinWheel(view: View, property: String, from: Float, to: Float, onEnd: () -> Unit) {
        ObjectAnimator.ofFloat(view, property, from, to).apply {
            duration = MotionPrefs.ms(3_600); interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() { override fun onAnimationEnd(animation: Animator) = onEnd() })
        }.start()
    }

    /**
     * Three tiers: 700 ms for reveals and celebrations, 320 ms for screen and modal moves, and 180
     * ms for everything else. "modal_entrance" has a 320 ms tier but no case of its own in play,
     * so it uses the default fade.
     */
    private fun durationFor(name: String) = when (name) {
        "celebration", "reward_reveal", "splash_reveal", "bonus_reveal", "logo_emergence" -> 700L
        "modal_entrance", "modal_exit", "screen_fade", "hero_transition", "page_scale", "page_slide" -> 320L
        else -> 180L
    }
}
