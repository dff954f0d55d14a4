/*
 * Shows the four table games on the lounge layout and labels each button with text looked up by a
 * key. Each button is wired to open the details destination with that game's id, and each text key
 * is that same id prefixed with "g.", so the two must stay in step when a game is added. Every
 * time the fragment starts, it asks the app graph's audio for the "tables" music.
 */
package com.aldetro.casinoarcade.features.tables

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.databinding.FragmentLoungeBinding
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.open

class LoungeFragment : Fragment(R.layout.fragment_lounge) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentLoungeBinding.bind(view)
        // Only the blackjack button gets the "page_slide" motion; the other three buttons are not
        // animated.
        MotionCatalog.play(binding.loungeBlackjack, "page_slide")
        binding.loungeBlackjack.text = Copy.text(requireContext(), "g.midnight_blackjack")
        binding.loungeRoulette.text = Copy.text(requireContext(), "g.golden_roulette")
        binding.loungeBaccarat.text = Copy.text(requireContext(), "g.boreal_baccarat")
        binding.loungePoker.text = Copy.text(requireContext(), "g.cinder_draw_poker")
        binding.loungeBlackjack.setOnClickListener { open(R.id.detailsFragment, bundleOf("gameId" to "midnight_blackjack")) }
        binding.loungeRoulette.setOnClickListener { open(R.id.detailsFragment, bundleOf("gameId" to "golden_roulette")) }
        binding.loungeBaccarat.setOnClickListener { open(R.id.detailsFragment, bundleOf("gameId" to "boreal_baccarat")) }
        binding.loungePoker.setOnClickListener { open(R.id.detailsFragment, bundleOf("gameId" to "cinder_draw_poker")) }
    }

    override fun onStart() {
        super.onStart()
        graph().audio.musicFor("tables")
    }
}
