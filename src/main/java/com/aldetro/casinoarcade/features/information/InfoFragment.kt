/*
 * Shows one static information page: the page argument picks a title and a body string resource,
 * and both are set on the bound views once the view exists.
 */
package com.aldetro.casinoarcade.features.information

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.databinding.FragmentInfoBinding

/** Copy for About, rules, responsible play, privacy, and terms, picked by the "page" argument. */
class InfoFragment : Fragment(R.layout.fragment_info) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentInfoBinding.bind(view)
        // A missing argument bundle or key falls back to about, and any unrecognised value also
        // lands on about through the else branches below.
        val page = arguments?.getString("page") ?: "about"
        val title = when (page) {
            "rules" -> R.string.game_rules
            "responsible" -> R.string.responsible
            "privacy" -> R.string.privacy
            "terms" -> R.string.terms
            else -> R.string.about
        }
        val body = when (page) {
            "rules" -> R.string.rules_body
            "responsible" -> R.string.responsible_body
            "privacy" -> R.string.privacy_body
            "terms" -> R.string.terms_body
            else -> R.string.about_body
        }
        binding.title.setText(title)
        binding.body.setText(body)
    }
}
