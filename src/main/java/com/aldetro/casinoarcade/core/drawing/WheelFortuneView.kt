/*
 * Draws a prize wheel of equal segments coloured from a fixed table, with a gold rim, a cyan hub
 * and a pointer at the top. There is no animation here: callers set wheelRotation, whose setter
 * invalidates, and onDraw rotates every segment by that angle.
 */
package com.aldetro.casinoarcade.core.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/** Prize wheel; rotation driven by the caller. */
class WheelFortuneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * labels.size sets the segment count, and colors is read with the same index, so both arrays
     * must keep the same length.
     */
    private val labels = arrayOf("500", "750", "1K", "1.5K", "Token", "Shard", "2K", "2.5K")
    private val colors = intArrayOf(
        0xFF8E1E2D.toInt(), 0xFF0E6B4E.toInt(), 0xFF163A78.toInt(),
        0xFFA86D23.toInt(), 0xFF5A2A86.toInt(), 0xFF0E6B4E.toInt(), 0xFF8E1E2D.toInt(),
        0xFF163A78.toInt(),
    )
    var wheelRotation: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = min(cx, cy) * 0.86f
        // With 8 labels each segment spans 45°.
        val seg = 360f / labels.size
        paint.style = Paint.Style.FILL
        labels.indices.forEach { i ->
            paint.color = colors[i]
            canvas.drawArc(
                cx - r, cy - r, cx + r, cy + r,
                wheelRotation + i * seg - 90f, seg - 1.5f, true, paint,
            )
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r * 0.08f
        paint.color = 0xFFF6C453.toInt()
        canvas.drawCircle(cx, cy, r, paint)
        paint.style = Paint.Style.FILL
        paint.color = 0xFF34DCE8.toInt()
        canvas.drawCircle(cx, cy, r * 0.16f, paint)
        paint.color = 0xFFFFE69A.toInt()
        // The apex sits 8 px above the rim, and the base sits 28 px inside it.
        val pointer = Path().apply { moveTo(cx, cy - r - 8f); lineTo(cx - 16f, cy - r + 28f); lineTo(cx + 16f, cy - r + 28f); close() }
        canvas.drawPath(pointer, paint)
    }
}
