/*
 * Shows a fixed carousel of five hero slides, each pairing a drawable, a copy key and a game id. A
 * holder binds one slide by index. Its play button runs a motion effect and then passes that index
 * to onPlay, so the caller maps positions back to slides.
 */
package com.aldetro.casinoarcade.features.shell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.databinding.ItemHeroBinding

class HeroAdapter(private val onPlay: (Int) -> Unit) : RecyclerView.Adapter<HeroAdapter.Holder>() {
    /**
     * Each triple holds art, title key and game id. List order sets the position handed to onPlay,
     * so reordering changes what each play button reports.
     */
    val slides = listOf(
        Triple(R.drawable.hero_compass, "g.gilded_compass", "gilded_compass"),
        Triple(R.drawable.hero_reels, "g.ember_reels", "ember_reels"),
        Triple(R.drawable.hero_aurora, "g.aurora_cascade", "aurora_cascade"),
        Triple(R.drawable.hero_cards, "g.midnight_blackjack", "midnight_blackjack"),
        Triple(R.drawable.hero_wheel, "wheel", "wheel")
    )

    inner class Holder(private val binding: ItemHeroBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            val (art, titleKey, gameId) = slides[position]
            binding.art.setImageResource(art)
            // Only the wheel slide takes its title from a string resource; every other slide
            // resolves its key through Copy.
            binding.title.text = if (gameId == "wheel") binding.root.context.getString(R.string.wheel_title) else Copy.text(binding.root.context, titleKey)
            binding.playButton.setOnClickListener { MotionCatalog.play(it, "hero_transition"); onPlay(position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHeroBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = slides.size

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(position)
}
