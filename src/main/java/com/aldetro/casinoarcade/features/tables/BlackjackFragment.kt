/*
 * Runs the blackjack table screen. Button taps send bet changes, deals and moves to
 * BlackjackViewModel, and deal and hit also play a sound through graph().audio first. While the
 * view is at least STARTED, four child coroutines collect the wallet, bet, round-state and message
 * flows, and each one rewrites its own views. Every state emission re-evaluates the
 * BlackjackEngine checks for the move buttons, so a null state disables all four.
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
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.databinding.FragmentBlackjackBinding
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.showCards
import com.aldetro.casinoarcade.games.blackjack.BlackjackEngine
import com.aldetro.casinoarcade.games.common.cards.BlackjackMath
import kotlinx.coroutines.launch

class BlackjackFragment : Fragment(R.layout.fragment_blackjack) {
    /**
     * The lazy delegate builds the view model only on first use, because requireActivity() throws
     * before the fragment is attached.
     */
    val model: BlackjackViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application))[BlackjackViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentBlackjackBinding.bind(view)
        b.hud.title.text = Copy.text(requireContext(), "g.midnight_blackjack")
        b.hud.backButton.setOnClickListener { findNavController().popBackStack() }
        b.minus.setOnClickListener { model.nudge(-1) }
        b.plus.setOnClickListener { model.nudge(1) }
        b.deal.setOnClickListener { graph().audio.effect("shuffle"); model.deal() }
        b.hit.setOnClickListener { graph().audio.effect("card"); model.act("hit") }
        b.stand.setOnClickListener { model.act("stand") }
        b.doubleDown.setOnClickListener { model.act("double") }
        b.split.setOnClickListener { model.act("split") }
        b.info.setOnClickListener { MaterialAlertDialogBuilder(requireContext()).setMessage(Copy.text(requireContext(), "r.midnight_blackjack")).setPositiveButton(R.string.confirm, null).show() }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels all four collectors when the view falls below STARTED and
            // relaunches them when it returns, so the binding is never written while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null wallet is shown as a zero balance.
                launch { graph().casino.observeWallet().collect { b.hud.balance.text = CreditFormatter.format(it?.balance ?: 0L) } }
                launch { model.bet.collect { b.bet.text = getString(R.string.bet_label, CreditFormatter.format(it)) } }
                launch {
                    model.state.collect {
                        val done = it?.phase == "DONE"
                        b.hit.isEnabled = it != null && BlackjackEngine.canHit(it)
                        b.stand.isEnabled = it != null && BlackjackEngine.canStand(it)
                        b.doubleDown.isEnabled = it != null && BlackjackEngine.canDouble(it)
                        b.split.isEnabled = it != null && BlackjackEngine.canSplit(it)
                        // While a round is running the dealer's second card stays face down
                        showCards(b.dealerRow, it?.dealer ?: emptyList(), if (done || (it?.dealer?.size ?: 0) < 2) Int.MAX_VALUE else 1)
                        // Split hands share one flattened row. The label below still gives each
                        // hand its own total, so two hands read like "18 / 21".
                        showCards(b.playerRow, it?.hands?.flatten() ?: emptyList())
                        val p = it?.hands?.joinToString(" / ") { cards -> BlackjackMath.value(cards).toString() } ?: ""
                        // The dealer total stays blank until DONE, so the face-down card's value
                        // is not shown early.
                        val d = if (it?.phase == "DONE") BlackjackMath.value(it.dealer).toString() else ""
                        b.playerLabel.text = getString(R.string.player) + " " + p
                        b.dealerLabel.text = getString(R.string.house) + " " + d
                    }
                }
                launch {
                    model.message.collect {
                        // "insufficient" and "move" are codes mapped to strings, and "move" shows
                        // only when hints are on in settings. Any other message is displayed as
                        // received.
                        b.message.text = when (it) {
                            "insufficient" -> getString(R.string.insufficient)
                            "move" -> if (graph().settings.current.hints) getString(R.string.your_move) else ""
                            else -> it
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Table music is requested on every start, including a return from the background.
        graph().audio.musicFor("tables")
    }
}
