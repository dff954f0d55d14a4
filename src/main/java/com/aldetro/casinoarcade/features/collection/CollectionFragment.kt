/*
 * Lists every collection catalog entry as a row, joining each definition with the player's
 * matching record from the collection stream to show ownership and progress. On view creation it
 * binds the list layout, attaches a row adapter with a no-op click handler, logs an opening event,
 * and then rebuilds all rows on each stream emission while the view is started.
 */
package com.aldetro.casinoarcade.features.collection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.databinding.FragmentListBinding
import com.aldetro.casinoarcade.domain.progression.CollectionCatalog
import com.aldetro.casinoarcade.features.shell.RowAdapter
import com.aldetro.casinoarcade.features.shell.RowUi
import com.aldetro.casinoarcade.features.shell.graph
import kotlinx.coroutines.launch

class CollectionFragment : Fragment(R.layout.fragment_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentListBinding.bind(view)
        b.title.setText(R.string.collection)
        b.subtitle.setText(R.string.disclaimer)
        b.list.layoutManager = LinearLayoutManager(requireContext())
        val adapter = RowAdapter {}
        b.list.adapter = adapter
        // Runs in the fragment's scope rather than the view's, so a view teardown does not cancel
        // the event.
        lifecycleScope.launch { graph(this@CollectionFragment).casino.track("collection_opened") }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves STARTED and restarts from a fresh subscription
            // on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                graph(this@CollectionFragment).casino.observeCollection().collect { owned ->
                    adapter.items = CollectionCatalog.all.map { def ->
                        val entity = owned.firstOrNull { it.itemId == def.id }
                        // With no matching record, the row shows locked at zero progress.
                        val progress = entity?.progress ?: 0
                        RowUi(def.id, Copy.text(requireContext(), "c.${def.id}"),
                            "${def.rarity} · ${Copy.text(requireContext(), "cd.${def.id}")} · ${getString(if (entity != null && entity.owned) R.string.owned else R.string.locked)} ${getString(R.string.progress_line, progress, def.target)}",
                            progress * 100 / def.target, null, false)
                    }
                    b.empty.visibility = View.GONE
                }
            }
        }
    }
}
