/*
 * Binds a video poker screen to PokerViewModel. The buttons forward coin, bet, deal, draw and hold
 * actions to the model, and the deal and draw buttons also play a sound effect. While the view is
 * at least STARTED, four coroutines collect the wallet, the stake, the hand with its holds, and
 * the message, and redraw the matching views. The card row is rebuilt from scratch on every hand
 * or hold change.
 */
package com.aldetro.casinoarcade.features.tables

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.drawing.PlayingCardView
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.databinding.FragmentPokerBinding
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.showPaytable
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** Table game: Cinder Draw (video poker). Hold cards between deal and draw. */
class PokerFragment : Fragment(R.layout.fragment_poker) {
    /**
     * The lazy delegate defers requireActivity() until first use, so the model is not created
     * before the fragment is attached. The model is scoped to this fragment.
     */
    private val model: PokerViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)).get(PokerViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentPokerBinding.bind(view)
        binding.hud.title.text = Copy.text(requireContext(), "g.cinder_draw_poker")
        binding.hud.backButton.setOnClickListener { findNavController().popBackStack() }
        binding.coinMinus.setOnClickListener { model.nudgeCoin(-1) }
        binding.coinPlus.setOnClickListener { model.nudgeCoin(1) }
        binding.coinsMinus.setOnClickListener { model.nudgeCoins(-1) }
        binding.coinsPlus.setOnClickListener { model.nudgeCoins(1) }
        binding.deal.setOnClickListener { graph(this@PokerFragment).audio.effect("shuffle"); model.deal() }
        binding.draw.setOnClickListener { graph(this@PokerFragment).audio.effect("card"); model.draw() }
        binding.pay.setOnClickListener { showPaytable(this@PokerFragment, "cinder_draw_poker") }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view stops and restarted on start, so bindings are
            // never touched while off-screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null wallet shows a balance of 0.
                launch { graph(this@PokerFragment).casino.observeWallet().collect { binding.hud.balance.text = CreditFormatter.format(it?.balance ?: 0L) } }
                // Emits whenever either value changes; the stake shown is coin times coins, e.g.
                // coin 5 with 3 coins shows 15.
                launch { combine(model.coin, model.coins) { c, n -> c to n }.collect { (c, n) ->
                    binding.stake.text = "${getString(R.string.stake_line, CreditFormatter.format(c * n))} · ${getString(R.string.coins_label, n)}"
                } }
                launch { combine(model.state, model.holds) { s, h -> s to h }.collect { (state, holds) ->
                    binding.cardRow.removeAllViews()
                    state?.hand?.forEachIndexed { i, card ->
                        val cv = PlayingCardView(requireContext()).apply {
                            rank = card.rank; suit = card.suit
                            // Only unheld cards are dimmed, and only in the DRAW phase; e.g. with
                            // holds {0,2} in DRAW, cards 1, 3 and 4 show at 0.72.
                            alpha = if (i in holds || state.phase != "DRAW") 1f else 0.72f
                            contentDescription = if (i in holds) getString(R.string.hold) else card.rank.toString()
                            setOnClickListener { model.toggle(i) }
                        }
                        // Sizes are in dp converted to pixels; at density 2 a card is 144 by 208
                        // px.
                        val w = (72 * resources.displayMetrics.density).toInt(); val h = (104 * resources.displayMetrics.density).toInt()
                        binding.cardRow.addView(cv, LinearLayout.LayoutParams(w, h).apply { marginEnd = (8 * resources.displayMetrics.density).toInt() })
                    }
                    // Draw is disabled while the state is null.
                    binding.draw.isEnabled = state?.phase == "DRAW"
                } }
                launch { model.message.collect {
                    // The "insufficient" and "hold" keys map to string resources; any other
                    // message is shown as-is.
                    binding.message.text = when (it) { "insufficient" -> getString(R.string.insufficient); "hold" -> getString(R.string.hold_hint); else -> it }
                } }
            }
        }
    }
    /**
     * Starts the "tables" music on each start.
     */
    override fun onStart() { super.onStart(); graph(this).audio.musicFor("tables") }
}
