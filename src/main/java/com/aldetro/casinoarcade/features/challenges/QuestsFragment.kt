/*
 * Shows quests as a list of rows and lets the player claim finished ones. Each emission of the
 * observed quest stream rebuilds all rows, and an empty-state view is shown or hidden to match.
 * Tapping a row claims that quest by its id, then plays a sound, a win haptic and a title
 * animation.
 */
package com.aldetro.casinoarcade.features.challenges

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.databinding.FragmentListBinding
import com.aldetro.casinoarcade.features.shell.RowAdapter
import com.aldetro.casinoarcade.features.shell.RowUi
import com.aldetro.casinoarcade.features.shell.graph
import kotlinx.coroutines.launch

class QuestsFragment : Fragment(R.layout.fragment_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentListBinding.bind(view)
        binding.title.setText(R.string.quests)
        binding.subtitle.setText(R.string.disclaimer)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The click callback launches a coroutine so the claim and its effects run outside the
        // adapter's click handling.
        val adapter = RowAdapter { row ->
            lifecycleScope.launch {
                graph(this@QuestsFragment).casino.claimQuest(row.id)
                // These effects follow claimQuest in the same coroutine, so they start only after
                // claimQuest returns.
                graph(this@QuestsFragment).audio.effect("achieve")
                graph(this@QuestsFragment).haptics.win()
                MotionCatalog.play(binding.title, "quest_done")
            }
        }
        binding.list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops while the view is below STARTED and restarts on return, so the rows
            // are rebuilt from the stream then.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Progress is an integer percent (3 of 4 gives 75), and a target of 0 gives 0
                // instead of dividing by zero. Claim is enabled only when progress reaches the
                // target and the quest is unclaimed.
                graph(this@QuestsFragment).casino.observeQuests().collect { quests ->
                    adapter.items = quests.map { quest ->
                        RowUi(
                            id = quest.questId,
                            title = Copy.text(requireContext(), "q.${quest.templateId}"),
                            body = "${CreditFormatter.format(quest.reward)} · ${getString(R.string.progress_line, quest.progress, quest.target)}",
                            progress = if (quest.target == 0) 0 else quest.progress * 100 / quest.target,
                            action = getString(if (quest.claimed) R.string.claimed else R.string.claim),
                            enabled = quest.progress >= quest.target && !quest.claimed,
                        )
                    }
                    // Rows were replaced just above, so the empty view matches the current
                    // emission.
                    binding.empty.visibility = if (quests.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
