/*
 * Paints one symbol card into a given rectangle. It picks a base colour from substrings of the art
 * key and fills a rounded card with a gradient from a lightened base down to the base. It then
 * outlines the card, with the width and colour set by the glow and MotionPrefs.contrast. Next it
 * draws a centre shape chosen by further substrings, and last an optional badge. The three Paint
 * objects are shared across calls, so each call sets every property it relies on before drawing.
 */
package com.aldetro.casinoarcade.core.drawing

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.aldetro.casinoarcade.core.ui.MotionPrefs
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws game symbols from their `art` key as framed, legible artwork.
 */
object SymbolPainter {
    /**
     * fill carries the card's gradient shader, then a flat colour for the centre shape.
     */
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val stroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /** [art] key, optional short [badge] label, [glow] 0..1 for win highlight. */
    fun draw(canvas: Canvas, rect: RectF, art: String, badge: String, glow: Float) {
        val base = colorFor(art)
        // Frame card
        fill.shader = LinearGradient(
            rect.left, rect.top, rect.right, rect.bottom,
            lighten(base), base, Shader.TileMode.CLAMP,
        )
        canvas.drawRoundRect(rect, rect.width() * 0.18f, rect.height() * 0.18f, fill)
        // Without clearing the shader, the centre shape would also be drawn with the card
        // gradient.
        fill.shader = null
        val high = MotionPrefs.contrast
        // For a 200 px wide card this gives 16 px with high contrast and 9 px otherwise.
        stroke.strokeWidth = rect.width() * if (high) 0.08f else 0.045f
        // Only the sign of glow is tested, so any positive value gives the light outline.
        stroke.color = if (glow > 0f || high) 0xFFFFE69A.toInt() else 0xFFA86D23.toInt()
        canvas.drawRoundRect(rect, rect.width() * 0.18f, rect.height() * 0.18f, stroke)

        val cx = rect.centerX()
        val cy = rect.centerY()
        val r = rect.width() * 0.22f
        fill.color = 0xFFFFF7E6.toInt()
        // The first matching branch wins; for example, "bronze_coin" draws a circle, and
        // "golden_compass" matches none of these and falls through to the gem shape.
        when {
            art.contains("wild") -> canvas.drawCircle(cx, cy, r, fill)
            art.contains("scatter") -> drawStar(canvas, cx, cy, r)
            art.contains("coin") || art.contains("medallion") -> canvas.drawCircle(cx, cy, r, fill)
            art.contains("key") -> {
                canvas.drawCircle(cx - r * 0.3f, cy, r * 0.55f, fill)
                canvas.drawRect(cx, cy - r * 0.15f, cx + r, cy + r * 0.15f, fill)
            }
            else -> {
                // gem / diamond shapes
                val path = Path().apply {
                    moveTo(cx, cy - r)
                    lineTo(cx + r * 0.8f, cy)
                    lineTo(cx, cy + r)
                    lineTo(cx - r * 0.8f, cy)
                    close()
                }
                // The gem uses the lightened base colour instead of the cream set above.
                fill.color = lighten(base)
                canvas.drawPath(path, fill)
            }
        }
        // Blank and whitespace-only badges are skipped; ReelBoardView passes "" while spinning.
        if (badge.isNotBlank()) {
            text.color = 0xFF080A36.toInt()
            text.textSize = rect.height() * 0.16f
            // The baseline sits 12% of the card height above the bottom edge.
            canvas.drawText(badge, cx, rect.bottom - rect.height() * 0.12f, text)
        }
    }

    private fun drawStar(canvas: Canvas, cx: Float, cy: Float, r: Float) {
        val path = Path()
        // Ten vertices, 36° apart starting from the top, alternate between the outer radius r and
        // 0.45r, which makes a five-pointed star.
        for (i in 0 until 10) {
            val radius = if (i % 2 == 0) r else r * 0.45f
            val a = Math.toRadians(-90.0 + i * 36.0)
            val x = cos(a).toFloat() * radius + cx
            val y = sin(a).toFloat() * radius + cy
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()
        canvas.drawPath(path, fill)
    }

    /**
     * The first matching rule wins; for example, "flame_crystal" is red, "emerald_gem" green,
     * "golden_compass" gold, and "bronze_coin" takes the default.
     */
    private fun colorFor(art: String): Int = when {
        art.contains("frost") || art.contains("ice") || art.contains("cyan") || art.contains("sapphire") -> 0xFF34DCE8.toInt()
        art.contains("flame") || art.contains("ember") || art.contains("phoenix") || art.contains("ruby") || art.contains("fire") -> 0xFFD93D1B.toInt()
        art.contains("emerald") || art.contains("aurora_emerald") -> 0xFF168A62.toInt()
        art.contains("violet") || art.contains("amethyst") || art.contains("prism_violet") -> 0xFFB547EC.toInt()
        art.contains("gold") || art.contains("compass") || art.contains("sun") || art.contains("lantern") || art.contains("amber") -> 0xFFF6C453.toInt()
        else -> 0xFFC8892E.toInt()
    }

    private fun lighten(color: Int): Int {
        // Red and green gain 80 and blue gains 60, each capped at 255; for example, (217, 61, 27)
        // becomes (255, 141, 87).
        val r = (Color.red(color) + 80).coerceAtMost(255)
        val g = (Color.green(color) + 80).coerceAtMost(255)
        val b = (Color.blue(color) + 60).coerceAtMost(255)
        return Color.rgb(r, g, b)
    }
}
