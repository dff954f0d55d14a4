/*
 * Renders hall game cards from HallCatalog.Game entries and passes taps to a callback supplied by
 * the caller. Each view holder's card width is chosen once, from the hosting RecyclerView's layout
 * manager. bind then fills in the art, tint, localized title, genre and new-game badge for each
 * position.
 */
package com.aldetro.casinoarcade.features.shell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.databinding.ItemGameBinding

class GameCardAdapter(private val onOpen: (HallCatalog.Game) -> Unit) : RecyclerView.Adapter<GameCardAdapter.Holder>() {
    /**
     * Replacing the list refreshes every row, with no diffing.
     */
    var items: List<HallCatalog.Game> = emptyList(); set(value) { field = value; notifyDataSetChanged() }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = ItemGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // A parent that is not a RecyclerView, or that has no layout manager, is treated as
        // vertical.
        val horizontal = (parent as? RecyclerView)?.layoutManager?.let {
            it is LinearLayoutManager && it.orientation == RecyclerView.HORIZONTAL
        } ?: false
        // Cards in a horizontal carousel get a fixed 168dp width; otherwise they fill the row
        binding.root.layoutParams = binding.root.layoutParams.apply {
            // At a density of 2.75 this gives 168 × 2.75 = 462 pixels.
            width = if (horizontal) (168 * parent.resources.displayMetrics.density).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
        }
        return Holder(binding)
    }
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])
    inner class Holder(private val binding: ItemGameBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(game: HallCatalog.Game) {
            val context = binding.root.context
            binding.art.setImageResource(game.image)
            binding.art.setColorFilter(game.tint)
            binding.title.text = Copy.text(context, "g.${game.id}")
            binding.genre.text = genreLabel(context, game)
            // The badge shows only for games flagged fresh.
            binding.badge.visibility = if (game.fresh) View.VISIBLE else View.GONE
            binding.openButton.contentDescription = Copy.text(context, "g.${game.id}")
            // The button and the card share one handler, which plays the gold_press motion and
            // then calls onOpen. The handler is rebuilt on every bind, so a recycled holder opens
            // the game it currently shows.
            val open: (View) -> Unit = { MotionCatalog.play(binding.root, "gold_press"); onOpen(game) }
            binding.openButton.setOnClickListener(open)
            binding.root.setOnClickListener(open)
        }
    }
}
