/*
 * Draws a European roulette wheel as one wedge per entry of WHEEL_CLOCKWISE, rotated by
 * wheelRotation, with a gold rim and a fixed pointer at the top. spinTo() works out an angle that
 * puts the chosen number's pocket under the pointer, then animates wheelRotation, whose setter
 * redraws on every frame. landed is set only once the motion ends, and onDraw shows it in the
 * centre. With reduced motion the wheel jumps straight to the target.
 */
package com.aldetro.casinoarcade.core.drawing

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.aldetro.casinoarcade.core.ui.MotionPrefs
import com.aldetro.casinoarcade.games.roulette.EuropeanRouletteMath
import kotlin.math.min

/** European roulette wheel drawn from the clockwise number order. */
class RouletteWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The setter invalidates, so animators and callers only need to assign a value.
     */
    var wheelRotation: Float = 0f
        set(value) {
            field = value
            invalidate()
        }
    /**
     * -1 means no result, and onDraw draws no number.
     */
    var landed = -1
    private var animator: ValueAnimator? = null
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun spinTo(number: Int, onEnd: () -> Unit) {
        animator?.cancel()
        val pocket = EuropeanRouletteMath.pocketIndex(number)
        val seg = 360f / EuropeanRouletteMath.WHEEL_CLOCKWISE.size
        // Five full turns on from the current whole turn, then the chosen pocket centred under the
        // top pointer.
        val target = wheelRotation - wheelRotation % 360f + 1800f - pocket * seg - seg / 2f
        if (MotionPrefs.reduced) { wheelRotation = target; landed = number; onEnd(); return }
        animator = ValueAnimator.ofFloat(wheelRotation, target).apply {
            duration = (2400 * MotionPrefs.spinScale).toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { wheelRotation = it.animatedValue as Float }
            addListener(object : AnimatorListenerAdapter() {
                // landed is written only here, so the number appears after the wheel stops, or
                // when a cancel ends the spin early.
                override fun onAnimationEnd(a: Animator) { landed = number; invalidate(); onEnd() }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = min(cx, cy) * 0.9f
        val n = EuropeanRouletteMath.WHEEL_CLOCKWISE.size
        val seg = 360f / n
        paint.style = Paint.Style.FILL
        EuropeanRouletteMath.WHEEL_CLOCKWISE.forEachIndexed { index, number ->
            paint.color = when {
                number == 0 -> 0xFF168A62.toInt()
                EuropeanRouletteMath.isRed(number) -> 0xFFD93D1B.toInt()
                else -> 0xFF140E08.toInt()
            }
            // Subtracting 0.6° from each sweep leaves a thin gap between wedges; the -90° offset
            // starts index 0 at the top when the rotation is 0.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, wheelRotation + index * seg - 90f, seg - 0.6f, true, paint)
        }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = r * 0.06f
        paint.color = 0xFFF6C453.toInt()
        canvas.drawCircle(cx, cy, r, paint)
        paint.style = Paint.Style.FILL
        paint.color = 0xFFFFE69A.toInt()
        // Fixed pointer at top of visual wheel
        val pointer = Path().apply { moveTo(cx, cy - r + 6f); lineTo(cx - 14f, cy - r - 18f); lineTo(cx + 14f, cy - r - 18f); close() }
        canvas.drawPath(pointer, paint)
        if (landed >= 0) {
            text.color = 0xFFFFF7E6.toInt()
            text.textSize = r * 0.28f
            // Moving the baseline down by 0.3 of the text size roughly centres the digits
            // vertically.
            canvas.drawText(landed.toString(), cx, cy + text.textSize * 0.3f, text)
        }
    }
}
