/*
 * Renders RowUi entries as rows with an optional progress bar and an optional action button.
 * Assigning items replaces the whole list and redraws every row. Pressing an enabled action plays
 * a motion effect and hands that row back through onAction.
 */
package com.aldetro.casinoarcade.features.shell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.databinding.ItemRowBinding

class RowAdapter(private val onAction: (RowUi) -> Unit) : RecyclerView.Adapter<RowAdapter.Holder>() {
    var items: List<RowUi> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    inner class Holder(private val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: RowUi) {
            binding.title.text = row.title
            binding.body.text = row.body
            // A negative progress hides the bar. A progress of 150 still shows the bar, and the
            // next line clamps it to a full 100.
            binding.bar.visibility = if (row.progress >= 0) View.VISIBLE else View.GONE
            binding.bar.progress = row.progress.coerceIn(0, 100)
            // Both branches set visibility because holders are recycled, so a row without an
            // action must hide a button that an earlier row showed.
            if (row.action == null) binding.action.visibility = View.GONE else {
                binding.action.visibility = View.VISIBLE
                binding.action.text = row.action
                binding.action.isEnabled = row.enabled
                binding.action.setOnClickListener { MotionCatalog.play(it, "reward_claim"); onAction(row) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(items[position])
}
