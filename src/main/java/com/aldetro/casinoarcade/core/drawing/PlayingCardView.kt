/*
 * Draws a rounded card, then, for a face-up card, its rank above its suit. Setting any of rank,
 * suit or faceUp triggers a redraw, so a card can be flipped or changed in place.
 */
package com.aldetro.casinoarcade.core.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** One playing card: the face with rank and suit when [faceUp], else the back. */
class PlayingCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val card = RectF()
    /**
     * 1 to 13, ace to king, read as RANKS[rank - 1]. Values outside that range throw when the card
     * is drawn.
     */
    var rank = 1
        set(value) { field = value; invalidate() }
    /**
     * 0 to 3 for spades, hearts, diamonds and clubs, used as an index into SUITS. Any other value
     * throws on a face-up draw.
     */
    var suit = 0
        set(value) { field = value; invalidate() }
    var faceUp = true
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        card.set(2f, 2f, width - 2f, height - 2f)
        val corner = width * 0.1f
        paint.color = if (faceUp) 0xFFFFF7E6.toInt() else 0xFF163A78.toInt()
        canvas.drawRoundRect(card, corner, corner, paint)
        // The back is only the rounded rectangle in the back colour.
        if (!faceUp) return
        // Hearts and diamonds (suits 1 and 2) are red.
        paint.color = if (suit == 1 || suit == 2) 0xFFD93D1B.toInt() else 0xFF140E08.toInt()
        paint.textSize = width * 0.36f
        // Text baselines at 42% and 82% of the height put the rank in the upper half and the suit
        // near the bottom.
        canvas.drawText(RANKS[rank - 1], width / 2f, height * 0.42f, paint)
        canvas.drawText(SUITS[suit], width / 2f, height * 0.82f, paint)
    }

    private companion object {
        val RANKS = arrayOf("A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K")
        val SUITS = arrayOf("♠", "♥", "♦", "♣")
    }
}
