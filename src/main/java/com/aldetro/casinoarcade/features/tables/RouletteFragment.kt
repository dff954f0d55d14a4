/*
 * Builds the roulette table screen, with buttons for outside bets, dozens, columns and the numbers
 * 0 to 36, each of which passes a bet key and number to RouletteViewModel.add. Chip, undo, clear
 * and spin buttons call the matching model methods. While the view is started, several coroutines
 * collect the wallet and the model's flows and write the results into the bound views. The wheel
 * animation is driven by the landed flow.
 */
package com.aldetro.casinoarcade.features.tables

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.databinding.FragmentRouletteBinding
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.games.roulette.EuropeanRouletteMath
import com.aldetro.casinoarcade.games.roulette.RouletteEngine
import kotlinx.coroutines.launch

class RouletteFragment : Fragment(R.layout.fragment_roulette) {
  /**
   * The model is created on first access through the application factory, so it must not be
   * touched before the fragment is attached to an activity.
   */
  private val model: RouletteViewModel by lazy {
    ViewModelProvider(
      this,
      ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    )[RouletteViewModel::class.java]
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val b = FragmentRouletteBinding.bind(view)
    b.hud.title.text = Copy.text(requireContext(), "g.golden_roulette")
    b.hud.backButton.setOnClickListener { findNavController().popBackStack() }
    // Outside bets carry no number of their own, so 0 is passed as a filler second argument.
    listOf("RED" to R.string.red, "BLACK" to R.string.black, "EVEN" to R.string.even, "ODD" to R.string.odd, "LOW" to R.string.low, "HIGH" to R.string.high).forEach { (key, label) ->
      b.outside.addView(chipButton(getString(label)) { model.add(key, 0) }, outsideParams())
    }
    (1..3).forEach { d ->
      b.outside.addView(chipButton(getString(R.string.dozen, d)) { model.add("DOZEN", d) }, outsideParams())
      b.outside.addView(chipButton(getString(R.string.column, d)) { model.add("COLUMN", d) }, outsideParams())
    }
    val density = resources.displayMetrics.density
    for (n in 0..36) {
      val button = chipButton(n.toString()) { model.add("STRAIGHT", n) }
      // Zero gets its own background, numbers for which isRed returns true get a second one, and
      // all others get a third.
      button.setBackgroundColor(if (n == 0) 0xFF168A62.toInt() else if (EuropeanRouletteMath.isRed(n)) 0xFFD93D1B.toInt() else 0xFF140E08.toInt())
      button.setTextColor(0xFFFFF7E6.toInt())
      // Each cell is 44 dp square with 4 dp margins, converted to pixels by density; at density
      // 2.0 that is 88 px with 8 px margins.
      val params = GridLayout.LayoutParams().apply { width = (44 * density).toInt(); height = (44 * density).toInt(); setMargins((4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt(), (4 * density).toInt()) }
      b.numbers.addView(button, params)
    }
    b.chip.setOnClickListener { model.cycleChip() }
    b.undo.setOnClickListener { model.undo() }
    b.clear.setOnClickListener { model.clear() }
    b.spin.setOnClickListener { graph().audio.effect("spin"); model.spin() }
    b.info.setOnClickListener { MaterialAlertDialogBuilder(requireContext()).setMessage(Copy.text(requireContext(), "r.golden_roulette")).setPositiveButton(R.string.confirm, null).show() }
    // The collectors run only while the view lifecycle is at least STARTED and are restarted on
    // each start, so they never write to the binding after the view is gone.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A null wallet shows a balance of 0.
        launch { graph().casino.observeWallet().collect { b.hud.balance.text = CreditFormatter.format(it?.balance ?: 0L) } }
        launch { model.chip.collect { b.chip.text = getString(R.string.chip_value, CreditFormatter.format(it)) } }
        // Each revision emission is used only as a trigger, and the total stake is recomputed from
        // model.wagers.
        launch { model.revision.collect { b.selected.text = getString(R.string.selected_bets, CreditFormatter.format(RouletteEngine.stake(model.wagers))) } }
        launch { model.landed.collect { b.wheel.spinTo(it) { graph().audio.effect("stop"); graph().haptics.stop() } } }
        // The two known keys map to string resources, and any other message is shown as is.
        launch { model.message.collect { b.message.text = when (it) { "insufficient" -> getString(R.string.insufficient); "empty" -> getString(R.string.place_a_bet); else -> it } } }
      }
    }
  }

  private fun outsideParams(): GridLayout.LayoutParams {
    val margin = (6 * resources.displayMetrics.density).toInt()
    // With width 0 and weight 1, the buttons in a row share the row's width equally.
    return GridLayout.LayoutParams().apply { width = 0; height = GridLayout.LayoutParams.WRAP_CONTENT; columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f); setMargins(margin, margin, margin, margin) }
  }

  /**
   * The default insets, minimum sizes and padding are cleared so the label fits the small grid
   * cells, and every click plays the chip effect before the action.
   */
  private fun chipButton(label: String, action: () -> Unit): MaterialButton {
    val density = resources.displayMetrics.density
    return MaterialButton(requireContext()).apply {
      text = label
      isAllCaps = false
      isSingleLine = true
      maxLines = 1
      gravity = Gravity.CENTER
      typeface = ResourcesCompat.getFont(requireContext(), R.font.body_bold)
      textSize = 15f
      includeFontPadding = false
      insetTop = 0
      insetBottom = 0
      minWidth = 0
      minimumWidth = 0
      minHeight = (40 * density).toInt()
      setPadding(0, 0, 0, 0)
      setOnClickListener { graph().audio.effect("chip"); action() }
    }
  }

  override fun onStart() {
    super.onStart()
    // The tables music is requested again on every start.
    graph().audio.musicFor("tables")
  }
}
