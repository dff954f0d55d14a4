/*
 * Draws a grid of reels, one column per inner list, with each cell painted by SymbolPainter.
 * show() puts a stage on screen at once. spinTo() gives every reel an 8-symbol random filler strip
 * and animates spinOffset from 0 to 1, and onDraw() uses that value to index into filler-plus-real
 * strips, so symbols scroll and then settle on the stage. Highlights, badges and
 * contentDescription stay hidden until the end listener clears filler and calls onEnd. With
 * reduced motion, spinTo() falls back to show() and calls onEnd straight away.
 */
package com.aldetro.casinoarcade.core.drawing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.aldetro.casinoarcade.core.ui.MotionPrefs
import com.aldetro.casinoarcade.games.common.Cell
import com.aldetro.casinoarcade.games.common.Stage

/** Reel board spin: a random filler strip scrolls past each reel and settles on the real stage. */
class ReelBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val frame = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val cell = RectF()
    /**
     * Outer index is the reel (column) and inner index is the row; reels may differ in length.
     */
    private var columns: List<List<String>> = emptyList()
    private var badges: List<List<String>> = emptyList()
    private var highlights: Set<Cell> = emptySet()
    private var spinOffset = 0f
    /**
     * One strip per column while a spin runs, otherwise empty; onDraw treats a non-empty value as
     * "spinning".
     */
    private var filler: List<List<String>> = emptyList()
    private var animator: ValueAnimator? = null

    fun show(stage: Stage) {
        // Animator.cancel() also runs onAnimationEnd, so an unfinished spin's listener and its
        // onEnd fire here, before the new stage is written.
        animator?.cancel()
        columns = stage.columns
        badges = stage.badges
        highlights = stage.highlights.toSet()
        spinOffset = 0f
        filler = emptyList()
        // Reels are joined by " | " and symbols by ","; for example, [[a,b],[c]] gives "a,b | c".
        contentDescription = columns.joinToString(" | ") { it.joinToString(",") }
        invalidate()
    }

    fun spinTo(stage: Stage, onEnd: () -> Unit) {
        animator?.cancel()
        if (MotionPrefs.reduced) {
            show(stage); onEnd(); return
        }
        columns = stage.columns
        badges = stage.badges
        // Highlights are cleared so no winning glow shows while the filler scrolls.
        highlights = emptySet()
        val fillerSymbols = listOf(
            "bronze_coin", "flame_crystal", "emerald_gem", "golden_compass", "ruby", "amethyst",
        )
        // The strip length of 8 must match the factor 8 in onDraw's index, or the scroll would
        // skip or repeat.
        filler = columns.map { List(8) { fillerSymbols.random() } }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // At a spinScale of 1 this is 900 ms.
            duration = (900 * MotionPrefs.spinScale).toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { spinOffset = it.animatedValue as Float; invalidate() }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(a: Animator) {
                    highlights = stage.highlights.toSet()
                    filler = emptyList()
                    // Setting spinOffset to 1 and emptying filler both switch onDraw back to real
                    // symbols with badges.
                    spinOffset = 1f
                    contentDescription = columns.joinToString(" | ") { it.joinToString(",") }
                    invalidate()
                    onEnd()
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (columns.isEmpty()) return
        val reelCount = columns.size
        // Rows come from the tallest reel; the floor of 1 keeps cellH from dividing by zero.
        val rows = columns.maxOf { it.size }.coerceAtLeast(1)
        val gap = width * 0.015f
        // The width left after reelCount+1 gaps is split evenly; for example, width 1000 with 5
        // reels gives gap 15 and cellW (1000 - 90) / 5 = 182.
        val cellW = (width - gap * (reelCount + 1)) / reelCount
        val cellH = (height - gap * (rows + 1)) / rows

        frame.color = 0xFFF6C453.toInt()
        frame.strokeWidth = 4f
        canvas.drawRoundRect(2f, 2f, width - 2f, height - 2f, 24f, 24f, frame)

        columns.forEachIndexed { col, reel ->
            val yBase = gap + ((rows - reel.size) * (cellH + gap)) / 2f
            reel.forEachIndexed { row, symbol ->
                val art = if (filler.isNotEmpty() && spinOffset < 1f) {
                    // The strip is the filler followed by the real reel, so the scroll runs into
                    // the stage symbols; for example, row 1 at spinOffset 0.9 reads index 1 + 7 =
                    // 8, which is reel[0].
                    val strip = filler[col] + reel
                    // Clamping to lastIndex keeps the lower rows in range near the end of the
                    // spin.
                    strip[minOf((row + (spinOffset * 8).toInt()), strip.lastIndex)]
                } else symbol
                val left = gap + col * (cellW + gap)
                val top = yBase + row * (cellH + gap)
                cell.set(left, top, left + cellW, top + cellH)
                val badge = badges.getOrNull(col)?.getOrNull(row).orEmpty()
                val glow = if (Cell(col, row) in highlights) 1f else 0f
                // Badges are passed only once the spin has settled.
                SymbolPainter.draw(canvas, cell, art, if (spinOffset >= 1f || filler.isEmpty()) badge else "", glow)
            }
        }
    }
}
