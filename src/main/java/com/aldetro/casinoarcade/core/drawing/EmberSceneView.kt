/*
 * Fills the view with a vertical gradient built for its height. When MotionPrefs.particles is set,
 * it also draws four fixed dots at positions scaled to the view's size.
 */
package com.aldetro.casinoarcade.core.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.aldetro.casinoarcade.core.ui.MotionPrefs

/** Splash backdrop: a night-to-ember gradient with a few rising embers while particles are on. */
class EmberSceneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val sky = Paint()
    private val ember = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFF6C453.toInt() }
    // Each ember as fractions of the width and height, and its radius in pixels.
    private val embers = listOf(Triple(.18f, .82f, 6f), Triple(.42f, .7f, 4f), Triple(.66f, .86f, 7f), Triple(.84f, .64f, 5f))

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The gradient runs in pixels from top to bottom, so it is rebuilt whenever the height
        // changes.
        sky.shader = LinearGradient(0f, 0f, 0f, h.toFloat(), 0xFF140E08.toInt(), 0xFF6E2412.toInt(), Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), sky)
        // The flag is read on each draw, so a change shows only on the next redraw.
        if (MotionPrefs.particles) embers.forEach { (x, y, r) -> canvas.drawCircle(x * width, y * height, r, ember) }
    }
}
