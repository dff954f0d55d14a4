/*
 * Shows one game's detail screen, filling art, title, genre, description and rules from
 * HallCatalog and Copy using the "gameId" argument, then plays a hero motion on the art. Its
 * buttons open the game, show its paytable or toggle it as a favorite, and the favorite button's
 * label follows the casino favorites flow while the view is started.
 */
package com.aldetro.casinoarcade.features.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.databinding.FragmentDetailsBinding
import com.aldetro.casinoarcade.features.shell.HallCatalog
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.showPaytable
import kotlinx.coroutines.launch

class DetailsFragment : Fragment(R.layout.fragment_details) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDetailsBinding.bind(view)
        // Without a "gameId" argument the method returns before binding anything, so the layout
        // keeps its defaults and no button gets a listener.
        val gameId = requireArguments().getString("gameId") ?: return
        val game = HallCatalog.byId(gameId)
        binding.art.setImageResource(game.image)
        binding.art.setColorFilter(game.tint)
        // Title, body and rules are looked up by prefixing the id with "g.", "b." and "r.", so an
        // id of "x" reads "g.x".
        binding.title.text = Copy.text(requireContext(), "g.$gameId")
        binding.genre.text = HallCatalog.genre(this, game)
        binding.body.text = Copy.text(requireContext(), "b.$gameId")
        binding.rules.text = Copy.text(requireContext(), "r.$gameId")
        MotionCatalog.play(binding.art, "hero_transition")
        binding.playButton.setOnClickListener { HallCatalog.openGame(this, gameId) }
        binding.payButton.setOnClickListener { showPaytable(this, gameId) }
        binding.favoriteButton.setOnClickListener {
            // The toggle only changes stored favorites, and the label updates when the favorites
            // flow below emits.
            lifecycleScope.launch { graph(this@DetailsFragment).casino.toggleFavorite(gameId) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resubscribes on return, so
            // the label is brought up to date from the flow each time.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                graph(this@DetailsFragment).casino.observeFavorites().collect {
                    binding.favoriteButton.setText(if (gameId in it) R.string.favorite_remove else R.string.favorite_add)
                }
            }
        }
    }
}
