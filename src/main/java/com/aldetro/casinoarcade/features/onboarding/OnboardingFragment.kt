/*
 * Each page is a triple of image, title and body resources, bound by a local adapter that reuses
 * one item layout. A shared refresh lambda reads the pager's current item to set the page label,
 * Back's enabled state and Next's text. It runs once at setup and again from the page-change
 * callback, which fires for swipes and for button-driven moves alike. Finishing writes the
 * onboarding flag to settings and then navigates to the lobby, clearing the earlier screens from
 * the back stack.
 */
package com.aldetro.casinoarcade.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.databinding.FragmentOnboardingBinding
import com.aldetro.casinoarcade.databinding.ItemOnboardBinding
import com.aldetro.casinoarcade.features.shell.graph
import kotlinx.coroutines.launch

/**
 * Three-page onboarding pager; finishing or skipping it marks onboarding
 * as done and navigates to the lobby.
 */
class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentOnboardingBinding.bind(view)
        val pages = listOf(
            Triple(R.drawable.bg_lobby,    R.string.onboard_1_title, R.string.onboard_1_body),
            Triple(R.drawable.hero_reels,  R.string.onboard_2_title, R.string.onboard_2_body),
            Triple(R.drawable.hero_wheel,  R.string.onboard_3_title, R.string.onboard_3_body),
        )
        // Every page uses the same layout, so the adapter needs no view types and picks its
        // content only by position.
        binding.pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = pages.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inner = ItemOnboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The holder only carries the root view, and onBindViewHolder binds the item views
                // again from itemView on each bind.
                return object : RecyclerView.ViewHolder(inner.root) {}
            }
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = ItemOnboardBinding.bind(holder.itemView)
                // The position runs from 0 to pages.lastIndex because getItemCount returns
                // pages.size, so the lookup stays in range.
                val (art, title, body) = pages[position]
                item.art.setImageResource(art)
                item.title.setText(title)
                item.body.setText(body)
            }
        }
        // The label's total is the number of pages. On the last page the next button reads as the
        // lobby entry.
        val refresh = {
            val idx = binding.pager.currentItem
            binding.pageLabel.text = "${idx + 1} / ${pages.size}"
            binding.backButton.isEnabled = idx > 0
            binding.nextButton.setText(if (idx == pages.lastIndex) R.string.enter_casino else R.string.next)
        }
        // The buttons only change currentItem and leave label and button updates to this callback.
        // For example, moving to index 2 shows "3 / 3", enables Back and gives Next the
        // enter_casino text.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) { refresh() }
        })
        // Back is disabled on page 0 by refresh, so this click only happens on pages 1 and 2.
        binding.backButton.setOnClickListener { binding.pager.currentItem = binding.pager.currentItem - 1 }
        binding.nextButton.setOnClickListener {
            // On indexes 0 and 1 Next moves forward one page, and on index 2 (lastIndex) it
            // finishes onboarding instead.
            if (binding.pager.currentItem < pages.lastIndex) binding.pager.currentItem = binding.pager.currentItem + 1
            else finishOnboarding()
        }
        binding.skipButton.setOnClickListener { finishOnboarding() }
        // This first call sets up the label and buttons for the starting page without waiting for
        // a page change.
        refresh()
    }

    private fun finishOnboarding() {
        // The onboarding flag is written before navigate is called. lifecycleScope cancels this
        // coroutine if the fragment is destroyed first.
        lifecycleScope.launch {
            graph(this@OnboardingFragment).settings.update { it.copy(onboardingDone = true) }
            // popUpTo removes everything up to and including the entry below this screen, or this
            // screen if none exists. With welcome → onboarding on the stack, both are popped, so
            // Back from the lobby does not return to them.
            findNavController().navigate(
                R.id.lobbyFragment,
                null,
                NavOptions.Builder()
                    .setPopUpTo(findNavController().previousBackStackEntry?.destination?.id ?: R.id.onboardingFragment, inclusive = true)
                    .setEnterAnim(R.anim.fade_in)
                    .setExitAnim(R.anim.fade_out)
                    .build()
            )
        }
    }
}
