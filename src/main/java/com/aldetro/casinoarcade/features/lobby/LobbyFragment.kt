/*
 * Runs the lobby: a paged hero carousel, a horizontal row of featured games, navigation buttons
 * and a live balance, with each click routed through open to a destination. A self-reposting
 * main-thread Runnable advances the carousel; onStart posts it, onStop removes it, and the
 * touching flag set by the pager child's touch listener holds it still. The wallet is collected
 * only while the view is started, and lastBalance carries the shown value into the next roll
 * animation. binding is cleared in onDestroyView, so a late tick finds no pager.
 */
package com.aldetro.casinoarcade.features.lobby

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.core.ui.MotionPrefs
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.databinding.FragmentLobbyBinding
import com.aldetro.casinoarcade.features.shell.GameCardAdapter
import com.aldetro.casinoarcade.features.shell.HallCatalog
import com.aldetro.casinoarcade.features.shell.HeroAdapter
import com.aldetro.casinoarcade.features.shell.graph
import com.aldetro.casinoarcade.features.shell.open

import kotlinx.coroutines.launch

/**
 * The hall lobby: a hero carousel that auto-rotates every 4.2 s and pauses
 * while touched, with balance, featured games, floor nav, and bottom nav
 * below. Lobby music starts when the screen starts.
 */
class LobbyFragment : Fragment(R.layout.fragment_lobby) {
    private var binding: FragmentLobbyBinding? = null
    private var touching = false
    /**
     * -1 means nothing has been shown yet; the collector treats any negative value this way.
     */
    private var lastBalance = -1L

    private val handler = Handler(Looper.getMainLooper())
    private val advance = object : Runnable {
        override fun run() {
            // The binding is read through the nullable field, so a tick after onDestroyView
            // touches nothing.
            binding?.hero?.let { pager ->
                if (!touching && isResumed && !MotionPrefs.reduced) {
                    // This wraps around: from page 4 the next index is (4 + 1) % 5 = 0.
                    pager.currentItem = (pager.currentItem + 1) % HERO_COUNT
                }
            }
            // The Runnable reposts itself even while paused by touch, resume state or reduced
            // motion, so ticking continues until onStop removes it.
            handler.postDelayed(this, ROTATE_MILLIS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentLobbyBinding.bind(view).also { binding = it }
        b.logo.progress = 1f

        MotionCatalog.play(b.hero, "hero_transition")
        // Hero carousel: swipe, dots and auto-rotation.
        val heroIds = listOf("gilded_compass", "ember_reels", "aurora_cascade", "midnight_blackjack", "wheel")
        // The click index looks up heroIds, so the list order must match the hero pages; the wheel
        // entry opens its own screen instead of details.
        b.hero.adapter = HeroAdapter { index ->
            val id = heroIds[index]
            if (id == "wheel") open(this, R.id.wheelFragment)
            else open(this, R.id.detailsFragment, bundleOf("gameId" to id))
        }
        b.hero.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showHeroDots(b, position)
        })
        // The dots for page 0 are drawn directly rather than waiting on the callback.
        showHeroDots(b, 0)
        // The listener is attached after a post, once the pager's inner child may exist; if
        // getChildAt(0) is still null, touch pausing is never wired.
        b.hero.post {
            b.hero.getChildAt(0)?.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> touching = true
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> touching = false
                }
                // Returning false leaves the event unconsumed, so swiping still works.
                false // ViewPager2 keeps its own handling
            }
        }

        val adapter = GameCardAdapter { game ->
            open(this, R.id.detailsFragment, bundleOf("gameId" to game.id))
        }
        adapter.items = HallCatalog.games.filter { "featured" in it.groups }
        b.featured.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.featured.adapter = adapter

        b.playCta.setOnClickListener {
            open(this, R.id.detailsFragment, bundleOf("gameId" to "ember_reels"))
        }
        b.navGames.setOnClickListener { open(this, R.id.catalogFragment, bundleOf("filter" to "all")) }
        b.navWheel.setOnClickListener { open(this, R.id.wheelFragment) }
        b.navQuests.setOnClickListener { open(this, R.id.questsFragment) }
        b.navCollection.setOnClickListener { open(this, R.id.collectionFragment) }
        b.navTables.setOnClickListener { open(this, R.id.loungeFragment) }
        b.navSettings.setOnClickListener { open(this, R.id.settingsFragment) }
        b.infoButton.setOnClickListener { open(this, R.id.infoFragment, bundleOf("page" to "about")) }
        b.avatarButton.setOnClickListener { open(this, R.id.profileFragment) } // opens Profile

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null wallet shows as a balance of 0.
                graph(this@LobbyFragment).casino.observeWallet().collect { wallet ->
                    val balance = wallet?.balance ?: 0L
                    // The first emission starts from its own value;
                    // later changes roll from the last shown balance.
                    MotionCatalog.roll(b.balance, if (lastBalance < 0) balance else lastBalance, balance)
                    b.balance.contentDescription = CreditFormatter.format(balance)
                    // The shown balance is stored so the next emission starts from it: a first 500
                    // rolls 500 to 500, then a later 650 rolls 500 to 650.
                    lastBalance = balance
                }
            }
        }
    }

    /**
     * For active 2, the text reads ○ ○ ● ○ ○ and the description reads 3 / 5.
     */
    private fun showHeroDots(b: FragmentLobbyBinding, active: Int) {
        // One mark per hero page; the active one is filled.
        b.heroDots.text = (0 until HERO_COUNT)
            .joinToString(" ") { if (it == active) "\u25cf" else "\u25cb" }
        b.heroDots.contentDescription = "${active + 1} / $HERO_COUNT"
    }

    override fun onStart() {
        super.onStart()
        // Lobby music is requested on every start, including returns from other screens.
        graph(this).audio.musicFor("lobby")
        // The first advance comes ROTATE_MILLIS after start, not at once.
        handler.postDelayed(advance, ROTATE_MILLIS)
    }

    override fun onStop() {
        // Without this removal, the self-reposting loop would keep running while the screen is
        // hidden.
        handler.removeCallbacks(advance)
        super.onStop()
    }

    override fun onDestroyView() {
        // Clearing the binding stops the fragment holding views past their lifetime and turns
        // pending advance ticks into no-ops.
        binding = null
        super.onDestroyView()
    }

    private companion object {
        const val ROTATE_MILLIS = 4_200L
        /**
         * This must equal the number of heroIds entries, because both the modulo in advance and
         * the dots use it.
         */
        const val HERO_COUNT = 5
    }
}
