/*
 * Runs one slot game's screen. Button clicks go to the SlotViewModel, with motion, audio and
 * haptic feedback added on the way. While the view is at least STARTED, several collectors copy
 * the model's flows (wallet, bet, win, keys, message, visible stage, vault) into the bound views.
 * A spin animates only when the model says the stage's animation is unconsumed, and the model is
 * told when it lands. A non-null vault value opens a chest-picking dialog, and onStop turns
 * screenActive off and halts auto play.
 */
package com.aldetro.casinoarcade.features.slots

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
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
import com.aldetro.casinoarcade.databinding.FragmentSlotBinding
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.showPaytable
import com.aldetro.casinoarcade.games.SlotRegistry
import kotlinx.coroutines.launch

class SlotFragment : Fragment(R.layout.fragment_slot) {
    /**
     * Read once on first use; if the argument is absent, the !! throws.
     */
    private val gameId by lazy { requireArguments().getString("gameId")!! }
    /**
     * The view model is scoped to this fragment, and its factory receives the application and
     * gameId.
     */
    private val model by lazy { ViewModelProvider(this, SlotViewModelFactory(requireActivity().application, gameId))[SlotViewModel::class.java] }
    /**
     * True while a vault dialog is open, so later vault emissions don't stack a second dialog.
     */
    private var vaultDialog = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSlotBinding.bind(view)
        binding.title.text = Copy.text(requireContext(), "g.$gameId")
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
        graph(this).audio.musicFor(SlotRegistry.music(gameId))
        binding.minus.setOnClickListener { MotionCatalog.play(it, "selection"); model.nudge(-1) }
        binding.plus.setOnClickListener { MotionCatalog.play(it, "selection"); model.nudge(1) }
        binding.spin.setOnClickListener { MotionCatalog.play(it, "gold_press"); graph(this).audio.effect("spin"); graph(this).haptics.tap(); model.spin() }
        // When the confirmAuto setting is on, auto play starts only after the dialog is confirmed;
        // the message is formatted with 10.
        binding.auto.setOnClickListener { if (graph(this).settings.current.confirmAuto) MaterialAlertDialogBuilder(requireContext()).setMessage(getString(R.string.auto_count, 10)).setPositiveButton(R.string.confirm) { _, _ -> model.auto() }.setNegativeButton(R.string.cancel, null).show() else model.auto() }
        binding.stop.setOnClickListener { model.stopAuto() }
        binding.info.setOnClickListener { MaterialAlertDialogBuilder(requireContext()).setTitle(R.string.rules_label).setMessage(Copy.text(requireContext(), "r.$gameId")).setPositiveButton(R.string.confirm, null).show() }
        binding.pay.setOnClickListener { showPaytable(this, gameId) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and relaunched on return,
            // so views only update while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null wallet is shown as a balance of 0.
                launch { graph(this@SlotFragment).casino.observeWallet().collect { binding.balance.text = CreditFormatter.format(it?.balance ?: 0L) } }
                launch { model.bet.collect { binding.bet.text =getString(R.string.bet_label, CreditFormatter.format(it)) } }
                launch { model.win.collect { binding.win.text = getString(R.string.win_line, CreditFormatter.format(it)) } }
                // The keys row appears only for glacier_vault and is hidden for every other game.
                launch { model.keys.collect { if (gameId == "glacier_vault") { binding.keys.visibility = View.VISIBLE; binding.keys.text = getString(R.string.keys_line, it) } else binding.keys.visibility = View.GONE } }
                // The known codes map to string resources; any other message is shown verbatim.
                launch { model.message.collect { binding.message.text = when (it) { "insufficient" -> getString(R.string.insufficient); "cosmetic" -> getString(R.string.cosmetic_only); "vault" -> getString(R.string.vault_ready); else -> it } } }
                // When consumeAnimation returns true, the board animates. On landing it plays win
                // or stop feedback and then calls onStageLanded. Otherwise the stage is drawn at
                // once without feedback or the landing call.
                launch { model.visible.collect { it?.stage?.let { stage -> if (model.consumeAnimation(it)) binding.board.spinTo(stage) { if (stage.winAmount > 0) { graph(this@SlotFragment).audio.effect("win"); graph(this@SlotFragment).haptics.win(); MotionCatalog.play(binding.win, "celebration") } else graph(this@SlotFragment).audio.effect("stop"); model.onStageLanded() } else binding.board.show(stage) } } }
                launch { model.vault.collect { chests -> chests?.let { if (!vaultDialog) showVault(it) } } }
            }
        }
    }

    private fun showVault(chests: List<Long>) {
        vaultDialog = true
        val selected = mutableListOf<Int>()
        // One label per chest, numbered from 1; three chests give the open_chest text followed by
        // 1, 2 and 3.
        val labels = chests.mapIndexed { index, _ -> "${getString(R.string.open_chest)} ${index + 1}" }.toTypedArray()
        var confirmed = false
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.vault_title)
            .setMultiChoiceItems(labels, null) { _, index, checked -> if (checked) selected.add(index) else selected.remove(index) }
            .setPositiveButton(R.string.confirm, null)
            .setCancelable(false)
            .create()
        // The positive button's listener is replaced after showing, so a click no longer dismisses
        // by default. Only exactly three distinct picks claim the chests and close the dialog;
        // with two picks it stays open.
        dialog.setOnShowListener { dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { if (selected.distinct().size == 3) { confirmed = true; model.claimVault(selected.distinct()); dialog.dismiss() } } }
        // Reopen the vault until three chests have been claimed
        dialog.setOnDismissListener { vaultDialog = false; if (!confirmed && model.vault.value != null) view?.post { showVault(chests) } }
        dialog.show()
    }

    /**
     * Marks the screen active and restarts this game's music whenever the fragment becomes
     * visible.
     */
    override fun onStart() { super.onStart(); model.screenActive = true; graph(this).audio.musicFor(SlotRegistry.music(gameId)) }
    /**
     * The model is marked inactive, auto play stopped and skipToEnd called before the superclass
     * stop runs.
     */
    override fun onStop() { model.screenActive = false; model.stopAuto(); model.skipToEnd(); super.onStop() }
}
