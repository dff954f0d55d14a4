/*
 * Shows one scrolling list that merges played rounds with credit transactions and rebuilds it
 * whenever either source changes. The fragment binds the shared list layout, attaches a RowAdapter
 * and collects the combined flow only while the view is started. Each emission replaces the
 * adapter's items and toggles the empty view.
 */
package com.aldetro.casinoarcade.features.history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.databinding.FragmentListBinding
import com.aldetro.casinoarcade.features.shell.RowAdapter
import com.aldetro.casinoarcade.features.shell.RowUi
import com.aldetro.casinoarcade.features.shell.graph
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class HistoryFragment : Fragment(R.layout.fragment_list) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentListBinding.bind(view)
        binding.title.setText(R.string.history)
        binding.subtitle.setText(R.string.virtual_note)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The empty lambda means tapping a row does nothing on this screen.
        val adapter = RowAdapter { }
        binding.list.adapter = adapter
        // Using the view's lifecycle cancels collection when the view is destroyed, so the binding
        // is not touched afterward.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, subscribing to both flows
            // again; combine emits nothing until each flow has emitted once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Rounds come first, followed by the first 40 credit transactions
                combine(graph(this@HistoryFragment).casino.observeRounds(), graph(this@HistoryFragment).casino.observeTransactions()) { rounds, transactions ->
                    rounds.map { RowUi(it.roundId, Copy.text(requireContext(), "g." + it.gameId), "${it.summary} · ${CreditFormatter.format(it.bet)} / ${CreditFormatter.format(it.win)}", -1, null, false) } +
                        transactions.take(40).map { RowUi(it.id, "${it.type} ${CreditFormatter.format(it.amount)}", "${CreditFormatter.format(it.balanceBefore)} → ${CreditFormatter.format(it.balanceAfter)} · ${it.source}", -1, null, false) }
                }.collect { items ->
                    adapter.items = items
                    // The empty view shows only when there are no rounds and no transactions; a
                    // single transaction hides it.
                    binding.empty.isVisible = items.isEmpty()
                }
            }
        }
    }
}
