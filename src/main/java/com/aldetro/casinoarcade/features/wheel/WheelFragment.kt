/*
 * Runs the reward wheel screen, where a player taps either the daily button (a free spin) or the
 * practice button (not free), and the screen shows the result. Two flows collected while the view
 * is started keep the screen current: the wheel row drives the daily button, status, countdown and
 * last reward, and the history flow fills the list. spin asks the casino graph for an outcome and
 * animates the wheel toward the landed slot. The spinning and freeSpinReady fields link the
 * observer and the spin path, so the daily button returns only when no spin runs and today's spin
 * is unclaimed.
 */
package com.aldetro.casinoarcade.features.wheel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.random.RandomSources
import com.aldetro.casinoarcade.core.ui.MotionPrefs
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.data.WheelOutcome
import com.aldetro.casinoarcade.databinding.FragmentWheelBinding
import com.aldetro.casinoarcade.domain.progression.DailyClock
import com.aldetro.casinoarcade.domain.progression.EmberWheel
import com.aldetro.casinoarcade.domain.wallet.WalletApplyResult
import com.aldetro.casinoarcade.features.shell.RowAdapter
import com.aldetro.casinoarcade.features.shell.RowUi
import com.aldetro.casinoarcade.features.shell.graph
import kotlinx.coroutines.launch
import java.time.ZoneId

class WheelFragment : Fragment(R.layout.fragment_wheel) {
    /**
     * True from the moment a spin is requested until its outcome is handled or its animation ends,
     * so a second tap is ignored.
     */
    private var spinning = false
    /**
     * Last availability the wheel observer computed, so paths that end a spin can restore the
     * daily button without querying again.
     */
    private var freeSpinReady = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentWheelBinding.bind(view)
        b.history.layoutManager = LinearLayoutManager(requireContext())
        val adapter = RowAdapter {}
        b.history.adapter = adapter

        // This runs on the fragment's scope rather than the view's, so it fires once per
        // onViewCreated call.
        lifecycleScope.launch { graph().casino.track("wheel_opened") }
        b.daily.setOnClickListener { spin(b, true) }
        b.practice.setOnClickListener { spin(b, false) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view drops below STARTED and start again when it
            // returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    graph().casino.observeWheel().collect { row ->
                        val today = DailyClock.epochDay(System.currentTimeMillis(), ZoneId.systemDefault())
                        // A null row, meaning no wheel record yet, counts as the free spin being
                        // available.
                        val available = row == null || DailyClock.canClaimFreeSpin(row.lastFreeEpochDay, today)
                        freeSpinReady = available
                        // The daily button stays off while a spin runs, even if today's free spin
                        // is still unclaimed. Spin completion turns it back on while it is.
                        b.daily.isEnabled = available && !spinning
                        b.status.text = getString(if (available) R.string.daily_spin else R.string.wheel_used)
                        val remaining = DailyClock.millisUntilNextDay(System.currentTimeMillis(), ZoneId.systemDefault())
                        // Example: 5,430,000 ms remaining gives 1 hour, and 90 whole minutes mod
                        // 60 gives 30, shown as 1:30.
                        val hours = remaining / 3_600_000
                        val minutes = remaining / 60_000 % 60
                        b.countdown.text = getString(R.string.countdown, String.format("%d:%02d", hours, minutes))
                        // A null or blank label shows a dash.
                        b.lastReward.text = getString(R.string.last_reward, row?.lastLabel?.takeIf { it.isNotBlank() } ?: "—")
                    }
                }
                launch {
                    graph().casino.observeWheelHistory().collect { rows ->
                        adapter.items = rows.map { row ->
                            RowUi(row.id, row.label, CreditFormatter.format(row.amount) + " " + (row.cosmetic ?: ""), -1, null, false)
                        }
                    }
                }
            }
        }
    }

    private fun spin(b: FragmentWheelBinding, free: Boolean) {
        // Re-entry guard: both buttons call this, and a double tap must not start two spins.
        if (spinning) return
        spinning = true
        b.daily.isEnabled = false
        b.practice.isEnabled = false

        lifecycleScope.launch {
            val outcome = graph().casino.spinWheel(free, RandomSources.secure())
            when (outcome) {
                is WheelOutcome.Landed -> {
                    val from = b.wheel.wheelRotation
                    // Example: from 1000 gives 1000 − 280 = 720, the start of the current whole
                    // turn, before rotationFor is added. Its second argument is 6, or 0 when
                    // MotionPrefs.reduced is set.
                    val target = from - from % 360f + EmberWheel.rotationFor(outcome.index, if (MotionPrefs.reduced) 0 else 6)
                    graph().audio.effect("wheel")
                    // The animation starts from the wheel's current rotation and turns on from its
                    // current whole turn, so each spin continues from where the last one stopped.
                    ValueAnimator.ofFloat(from, target).apply {
                        // MotionPrefs.ms scales the 3.8-second base duration.
                        duration = MotionPrefs.ms(3_800)
                        interpolator = DecelerateInterpolator()
                        addUpdateListener { b.wheel.wheelRotation = it.animatedValue as Float }
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                spinning = false
                                // The daily button comes back only while today's free spin is
                                // unclaimed, as the wheel observer last saw it.
                                b.practice.isEnabled = true
                                b.daily.isEnabled = freeSpinReady
                                val visualIndex = EmberWheel.indexAtRotation(b.wheel.wheelRotation)
                                b.status.text = "${outcome.label} · ${CreditFormatter.format(outcome.credits)}"
                                // When the slot under the stopped wheel differs from the outcome
                                // index, the credit part is dropped and only the label shows.
                                if (visualIndex != outcome.index) b.status.text = outcome.label
                                // Any positive credit amount plays the win sound, and zero or less
                                // plays the bonus sound.
                                graph().audio.effect(if (outcome.credits > 0) "win" else "bonus")
                                graph().haptics.win()
                            }
                        })
                        start()
                    }
                }
                is WheelOutcome.Unavailable -> {
                    // These paths play no animation, so they restore the buttons here, just as
                    // onAnimationEnd does.
                    spinning = false
                    b.practice.isEnabled = true
                    b.daily.isEnabled = freeSpinReady
                    b.status.text = getString(R.string.wheel_used)
                }
                is WheelOutcome.Failed -> {
                    spinning = false
                    b.practice.isEnabled = true
                    b.daily.isEnabled = freeSpinReady
                    // Only an Insufficient wallet result gets its own message. Any other failure
                    // reuses the wheel-used text.
                    b.status.text = getString(if (outcome.result is WalletApplyResult.Insufficient) R.string.insufficient else R.string.wheel_used)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so reward music resumes after the screen returns from the
        // background.
        graph().audio.musicFor("reward")
    }
}
