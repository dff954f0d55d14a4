/*
 * Builds the achievements list screen, with one row for every entry in AchievementCatalog merged
 * with the stored progress rows streamed from graph().casino.observeAchievements(). Each emission
 * rebuilds the whole row list and assigns it to the adapter, so the catalog decides order and
 * count while the stream supplies only progress and unlock state.
 */
package com.aldetro.casinoarcade.features.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.databinding.FragmentListBinding
import com.aldetro.casinoarcade.domain.progression.AchievementCatalog
import com.aldetro.casinoarcade.features.shell.RowAdapter
import com.aldetro.casinoarcade.features.shell.RowUi
import com.aldetro.casinoarcade.features.shell.graph
import kotlinx.coroutines.launch

class AchievementsFragment : Fragment(R.layout.fragment_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentListBinding.bind(view)
        binding.title.setText(R.string.achievements)
        // The subtitle shows the catalog size, not how many achievements are unlocked.
        binding.subtitle.text = AchievementCatalog.all.size.toString()
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        val adapter = RowAdapter { }
        binding.list.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is started and restarts each time it returns to
            // that state, so rows are not pushed to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                graph().casino.observeAchievements().collect { rows ->
                    adapter.items = AchievementCatalog.all.map { def ->
                        val row = rows.firstOrNull { it.achievementId == def.id }
                        val unlocked = row?.unlockedAt != null
                        // Percent uses integer division, so progress 3 of target 8 gives 37; a
                        // zero target yields 0 instead of dividing by zero.
                        RowUi(def.id, Copy.text(requireContext(), "a.${def.id}"), Copy.text(requireContext(), "ad.${def.id}") + " · " + CreditFormatter.format(def.reward) + if (unlocked) " · " + getString(R.string.owned) else "", if (def.target == 0) 0 else ((row?.progress ?: 0) * 100 / def.target), null, false)
                    }
                }
            }
        }
    }
}
