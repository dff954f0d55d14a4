/*
 * Collects helpers shared by the shell screens: reaching the app graph, navigating with fixed
 * animations and a sound, formatting credits, paytable and confirmation dialogs, drawing card rows
 * and choosing genre labels. Several extensions have a JvmName top-level twin that only forwards
 * to them, so Java callers get a plain static function.
 */
package com.aldetro.casinoarcade.features.shell

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.aldetro.casinoarcade.AppGraph
import com.aldetro.casinoarcade.AldeTroApplication
import com.aldetro.casinoarcade.R
import com.aldetro.casinoarcade.core.drawing.PlayingCardView
import com.aldetro.casinoarcade.core.ui.Copy
import com.aldetro.casinoarcade.core.ui.MotionCatalog
import com.aldetro.casinoarcade.core.util.CreditFormatter
import com.aldetro.casinoarcade.data.CasinoRepository
import com.aldetro.casinoarcade.games.SlotRegistry
import com.aldetro.casinoarcade.games.common.cards.PlayingCard
import com.aldetro.casinoarcade.games.drawpoker.DrawPokerEngine
import kotlinx.coroutines.launch

/**
 * Requires an attached fragment whose application is AldeTroApplication; otherwise requireActivity
 * or the cast throws.
 */
fun Fragment.graph(): AppGraph = (requireActivity().application as AldeTroApplication).graph

@JvmName("graphOf")
fun graph(fragment: Fragment): AppGraph = fragment.graph()

fun Fragment.open(destination: Int, args: Bundle? = null) {
    val options = NavOptions.Builder()
        .setEnterAnim(R.anim.slide_in)
        .setExitAnim(R.anim.fade_out)
        .setPopEnterAnim(R.anim.fade_in)
        .setPopExitAnim(R.anim.slide_out)
        .build()
    findNavController().navigate(destination, args, options)
    // The sound plays only after navigate returns, so a navigation that throws makes no sound.
    graph().audio.effect("nav")
}

@JvmName("openFrom")
fun open(fragment: Fragment, destination: Int, args: Bundle? = null) = fragment.open(destination, args)

fun Fragment.credits(amount: Long): String = CreditFormatter.format(amount)

fun Fragment.showPaytable(gameId: String) {
    // Slot ids and the draw poker id have row paytables. Any other id gets an empty list, which
    // falls through to the copy text below.
    val rows = when {
        gameId in CasinoRepository.SLOT_IDS -> SlotRegistry.paytable(gameId)
        gameId == "cinder_draw_poker" -> DrawPokerEngine.paytableRows()
        else -> emptyList()
    }
    val message = rows
        .joinToString("\n") { "${it.first}: ${it.second}" }
        .ifBlank { Copy.text(requireContext(), "r.$gameId") }
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.paytable)
        .setMessage("$message\n\n${getString(R.string.disclaimer)}")
        .setPositiveButton(R.string.confirm, null)
        .show()
    // The view is counted after the dialog shows, and only while the fragment is still added.
    if (isAdded) lifecycleScope.launch { graph().casino.track("paytable_views") }
}

@JvmName("showPaytableOf")
fun showPaytable(fragment: Fragment, gameId: String) = fragment.showPaytable(gameId)

fun Fragment.confirm(message: String, onYes: () -> Unit) {
    MaterialAlertDialogBuilder(requireContext())
        .setMessage(message)
        .setPositiveButton(R.string.confirm) { _, _ -> onYes() }
        .setNegativeButton(R.string.cancel, null)
        .show()
}

// Cards at index hideFrom and beyond are shown face down.
fun LinearLayout.showCards(cards: List<PlayingCard>, hideFrom: Int = Int.MAX_VALUE) {
    removeAllViews()
    // Sizes are dp converted to pixels. At density 2.0 a card is 144 by 208 px with a 16 px gap.
    val width = (72 * resources.displayMetrics.density).toInt()
    val height = (104 * resources.displayMetrics.density).toInt()
    cards.forEachIndexed { index, card ->
        val view = PlayingCardView(context).apply {
            rank = card.rank
            suit = card.suit
            faceUp = index < hideFrom
            // Face-down cards announce the house string instead of their rank, so accessibility
            // output does not reveal a hidden card.
            contentDescription = if (faceUp) card.rank.toString() else context.getString(R.string.house)
            layoutParams = LinearLayout.LayoutParams(width, height).apply { marginEnd = (8 * resources.displayMetrics.density).toInt() }
        }
        MotionCatalog.play(view, "card_slide")
        addView(view)
    }
}

@JvmName("showCardsIn")
fun showCards(row: LinearLayout, cards: List<PlayingCard>, hideFrom: Int = Int.MAX_VALUE) = row.showCards(cards, hideFrom)

/**
 * Groups are checked in a fixed order, so a game in both tables and bonus is labelled table. A
 * game in none of these groups falls back to slots.
 */
internal fun genreLabel(context: Context, game: HallCatalog.Game): String = context.getString(when {
    game.groups.contains("tables") -> R.string.genre_table
    game.groups.contains("crystal") -> R.string.genre_crystal
    game.groups.contains("cascades") -> R.string.genre_cascades
    game.groups.contains("bonus") -> R.string.genre_bonus
    else -> R.string.genre_slots
})

fun MaterialButton.press() {
    setOnClickListener { MotionCatalog.play(this, "gold_press") }
}

fun ImageView.tintIfNeeded() = Unit
