/*
 * Runs the baccarat table screen. Clicks pass stake nudges, side choices and deals to a view model
 * built with the application's AndroidViewModel factory. Coroutines tied to the view lifecycle
 * redraw the wallet balance, stake line, dealt cards and status message from flows. Audio cues
 * accompany shuffling, each non-null result and the screen starting.
 */
package com.aldetro.casinoarcade.features.tables

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.databinding.FragmentBaccaratBinding
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.showCards
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BaccaratFragment : Fragment(R.layout.fragment_baccarat) {
    /**
     * Built on first use, which here is a click or a collector after the view exists, so
     * requireActivity has an attached activity.
     */
    private val model: BaccaratViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[BaccaratViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val ui = FragmentBaccaratBinding.bind(view)
        ui.hud.title.text = Copy.text(requireContext(), "g.boreal_baccarat")
        ui.hud.backButton.setOnClickListener { findNavController().popBackStack() }
        ui.minus.setOnClickListener { model.nudge(-1) }
        ui.plus.setOnClickListener { model.nudge(1) }
        ui.playerBet.setOnClickListener { model.choose("PLAYER") }
        ui.bankerBet.setOnClickListener { model.choose("BANKER") }
        ui.tieBet.setOnClickListener { model.choose("TIE") }
        // The shuffle sound plays before deal is called, whatever deal then does.
        ui.deal.setOnClickListener { graph().audio.effect("shuffle"); model.deal() }
        ui.info.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(Copy.text(requireContext(), "r.boreal_baccarat"))
                .setPositiveButton(R.string.confirm, null)
                .show()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Child collectors are cancelled when the view drops below STARTED and relaunched on
            // return, so no UI writes happen while it is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null wallet shows a balance of 0.
                launch { graph().casino.observeWallet().collect { ui.hud.balance.text = CreditFormatter.format(it?.balance ?: 0L) } }
                launch {
                    // Combine emits nothing until both flows have a value, then emits again
                    // whenever either one changes.
                    model.stake.combine(model.side) { stake, side -> stake to side }.collect { (stake, side) ->
                        ui.stake.text = "$side · ${getString(R.string.stake_line, CreditFormatter.format(stake))}"
                    }
                }
                launch {
                    model.result.collect { result ->
                        ui.playerRow.showCards(result?.player.orEmpty())
                        ui.bankerRow.showCards(result?.banker.orEmpty())
                        if (result != null) {
                            graph().audio.effect("card")
                            MotionCatalog.play(ui.message, "dealer_reveal")
                        }
                    }
                }
                // Only the message "insufficient" is swapped for the localized string, and any
                // other text is shown as it is.
                launch { model.message.collect { ui.message.text = if (it == "insufficient") getString(R.string.insufficient) else it } }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Music is requested on every start, including a return from the background.
        graph().audio.musicFor("tables")
    }
}
