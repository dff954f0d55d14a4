/*
 * Draws a filled circle whose colour comes from a hash of the emblem name, and writes the name's
 * first letter on it in upper case. setEmblem stores the name and requests a redraw.
 */
package com.aldetro.casinoarcade.core.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/** A round avatar badge: the emblem's colour with its initial. */
class AvatarBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private var emblem = ""

    fun setEmblem(name: String) {
        emblem = name
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // The radius comes from the shorter half, so the circle fits a view that is not square.
        val r = min(cx, cy)
        // One colour per emblem name, from a fixed palette.
        paint.color = PALETTE[Math.floorMod(emblem.hashCode(), PALETTE.size)]
        canvas.drawCircle(cx, cy, r, paint)
        paint.color = 0xFFFFF7E6.toInt()
        paint.textSize = r
        // drawText positions the baseline, so shifting it down by a third of the radius roughly
        // centres a capital letter of size r.
        canvas.drawText(emblem.take(1).uppercase(), cx, cy + r / 3, paint)
    }

    private companion object {
        val PALETTE = intArrayOf(
            0xFFB3401E.toInt(), 0xFF163A78.toInt(), 0xFF0E6B4E.toInt(), 0xFF5A2A86.toInt(),
            0xFF8E1E2D.toInt(), 0xFF7A5514.toInt(), 0xFF1E4E79.toInt(),
        )
    }
}
