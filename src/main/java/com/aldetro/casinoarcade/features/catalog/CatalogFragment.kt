/*
 * Shows the hall's games as a two-column grid plus a horizontal strip of recently played games.
 * The grid is narrowed by the checked chip, a search query and a featured-only flag, and ordered
 * by one of four sort modes. onViewCreated wires the adapters and listeners, then collects
 * favorites and play stats while the view is started. Every input change funnels into render,
 * which rebuilds both lists from HallCatalog.games. The binding exists only between onViewCreated
 * and onDestroyView, and render does nothing outside that window.
 */
package com.aldetro.casinoarcade.features.catalog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.data.GameStatEntity
import com.aldetro.casinoarcade.databinding.FragmentCatalogBinding
import com.aldetro.casinoarcade.features.shell.GameCardAdapter
import com.aldetro.casinoarcade.features.shell.HallCatalog
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.open
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/** Every hall game with search, a recent strip, and a sort control. */
class CatalogFragment : Fragment(R.layout.fragment_catalog) {

    private var binding: FragmentCatalogBinding? = null
    private var favorites: Set<String> = emptySet()
    private var stats: List<GameStatEntity> = emptyList()
    private var sort = 0   // 0 alphabetical · 1 recently played · 2 date added · 3 category
    /**
     * True only while selectChip checks a chip in code, so the chip listener can tell that check
     * apart from a user tap.
     */
    private var applyingChip = false
    /**
     * Set only when the start filter is "featured", which checks the All chip. It then limits
     * "all" to games in the "featured" group until the user changes chips.
     */
    private var featuredOnly = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentCatalogBinding.bind(view)
        binding = b
        // With no saved state the sort falls back to 0, alphabetical.
        sort = savedInstanceState?.getInt("sort") ?: 0
        // The arguments may name which slice of the catalogue to start on.
        val start = arguments?.getString("filter") ?: "all"
        // The chip listener is registered further down, so this initial check does not trigger
        // render. The render call at the end draws the first frame.
        selectChip(b, start)

        // Each list gets its own adapter because each holds its own items. Both adapters open the
        // details screen with the tapped game's id.
        val adapter = GameCardAdapter { game ->
            open(this, R.id.detailsFragment, bundleOf("gameId" to game.id))
        }
        val recentAdapter = GameCardAdapter { game ->
            open(this, R.id.detailsFragment, bundleOf("gameId" to game.id))
        }
        b.list.layoutManager = GridLayoutManager(requireContext(), 2)
        b.list.adapter = adapter
        b.list.isNestedScrollingEnabled = false
        b.recent.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.recent.adapter = recentAdapter
        b.recent.isNestedScrollingEnabled = false

        b.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = render()
        })
        b.sortButton.setOnClickListener {
            // Cycles through the modes 0 → 1 → 2 → 3 → 0.
            sort = (sort + 1) % 4
            render()
        }
        b.chips.setOnCheckedStateChangeListener { _, _ ->
            if (!applyingChip) featuredOnly = false
            render()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emits once both flows have produced a value, then again on every change of
                // either.
                combine(
                    graph(this@CatalogFragment).casino.observeFavorites(),
                    graph(this@CatalogFragment).casino.observeStats(),
                ) { favs, gameStats -> favs to gameStats }
                    .collect { (favs, gameStats) ->
                    favorites = favs.toSet()
                    stats = gameStats
                    render()
                }
            }
        }
        // Draws right away with empty favorites and stats, so the grid appears before the flows
        // emit.
        render()
    }

    /** Checks the chip for a start filter; the featured flag survives the resulting change callback. */
    private fun selectChip(b: FragmentCatalogBinding, filter: String) {
        val chip = when (filter) {
            "tables" -> R.id.chipTables
            "crystal" -> R.id.chipCrystal
            "favorites" -> R.id.chipFavorites
            "featured" -> R.id.chipAll
            "bonus" -> R.id.chipBonus
            "cascades" -> R.id.chipCascades
            "slots" -> R.id.chipSlots
            else -> R.id.chipAll
        }
        featuredOnly = filter == "featured"
        applyingChip = true
        b.chips.check(chip)
        applyingChip = false
    }

    private fun render() {
        val b = binding ?: return
        // Any other id, including no chip checked, is treated as "all".
        val filter = when (b.chips.checkedChipId) {
            R.id.chipSlots -> "slots"
            R.id.chipTables -> "tables"
            R.id.chipBonus -> "bonus"
            R.id.chipCascades -> "cascades"
            R.id.chipCrystal -> "crystal"
            R.id.chipFavorites -> "favorites"
            else -> "all"
        }
        // A null field yields an empty query, which matches every game.
        val query = b.search.text?.toString()?.trim()?.lowercase().orEmpty()

        val filtered = HallCatalog.games.filter { g ->
            val byChip = when (filter) {
                "favorites" -> g.id in favorites
                "all" -> !featuredOnly || "featured" in g.groups
                else -> filter in g.groups
            }
            // The query is checked against the title text, the "b." text, the genre and the raw
            // group names. Group names are not lowercased, so that check only hits lowercase
            // groups.
            val byQuery = query.isBlank() ||
                Copy.text(requireContext(), "g.${g.id}").lowercase().contains(query) ||
                Copy.text(requireContext(), "b.${g.id}").lowercase().contains(query) ||
                HallCatalog.genre(this, g).lowercase().contains(query) ||
                g.groups.any { it.contains(query) }
            byChip && byQuery
        }

        // Game ids ordered newest play first.
        val recentIds = stats.sortedByDescending { it.lastPlayedAt }.map { it.gameId }
        val sorted = when (sort) {
            // With recentIds [c, a, b], c scores 3, a 2, b 1 and any unplayed game -1. The result
            // is c, a, b, then unplayed games in their filtered order.
            1 -> filtered.sortedByDescending { g ->
                // not-yet-played cabinets sink to the bottom, not the top
                recentIds.indexOf(g.id).let { if (it < 0) -1 else recentIds.size - it }
            }
            2 -> filtered.sortedByDescending { it.added }
            // Orders by each game's alphabetically smallest group. A game with no groups gives
            // null, which sortedBy places first.
            3 -> filtered.sortedBy { g -> g.groups.minOrNull() }
            else -> filtered.sortedBy { Copy.text(requireContext(), "g.${it.id}") }
        }

        (b.list.adapter as GameCardAdapter).items = sorted

        // The strip ignores the chip and query. Ids with no matching catalogue game are dropped,
        // and at most 6 remain.
        val recent = recentIds
            .mapNotNull { id -> HallCatalog.games.find { it.id == id } }
            .take(6)
        (b.recent.adapter as GameCardAdapter).items = recent
        // The strip appears only in the unfiltered, unsearched view.
        val showRecent = recent.isNotEmpty() && filter == "all" && query.isBlank() && !featuredOnly
        b.recent.visibility = if (showRecent) View.VISIBLE else View.GONE
        b.recentLabel.visibility = b.recent.visibility

        b.empty.visibility = if (sorted.isEmpty()) View.VISIBLE else View.GONE
        b.count.text = getString(R.string.games_count, sorted.size)
        b.sortButton.text = getString(
            when (sort) {
                1 -> R.string.sort_recent
                2 -> R.string.sort_added
                3 -> R.string.sort_category
                else -> R.string.sort_alpha
            },
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the sort mode goes into the saved state here.
        outState.putInt("sort", sort)
    }

    override fun onDestroyView() {
        // Once this is null, any later render call returns immediately.
        binding = null
        super.onDestroyView()
    }
}
