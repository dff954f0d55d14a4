/*
 * Draws a ring and a diamond-shaped needle whose extent follows a progress value clamped to 0..1,
 * and any new value triggers a redraw. The first half of the range sweeps the ring clockwise from
 * the top, and the second half lengthens the needle from the centre both up and down.
 */
package com.aldetro.casinoarcade.core.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The brand's compass emblem. A progress of 0 draws nothing and 1 the whole emblem: the ring sweeps
 * in first, then the needle grows.
 */
public final class CompassEmblemView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path needle = new Path();
    /**
     * Starts at 1, so a view that never receives a progress shows the whole emblem.
     */
    private float progress = 1f;

    public CompassEmblemView(Context context) {
        this(context, null);
    }

    public CompassEmblemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Nine tenths of the shorter half leaves room for the stroke, which straddles the arc.
        float r = Math.min(cx, cy) * 0.9f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r * 0.1f);
        paint.setColor(0xFFF6C453);
        // The sweep starts at -90°, the top. Progress 0.25 gives 360 × 0.5 = 180°, and any
        // progress of 0.5 or more gives the full circle.
        canvas.drawArc(cx - r, cy - r, cx + r, cy + r, -90f, 360f * Math.min(1f, progress * 2f), false, paint);
        // Zero up to progress 0.5. At 0.75 each half of the needle reaches 0.8r × 0.5 = 0.4r from
        // the centre.
        float length = r * 0.8f * Math.max(0f, progress * 2f - 1f);
        if (length <= 0f) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFB3401E);
        // One Path is reused across frames and reset before each outline.
        needle.reset();
        needle.moveTo(cx, cy - length);
        needle.lineTo(cx - r * 0.16f, cy);
        needle.lineTo(cx, cy + length);
        needle.lineTo(cx + r * 0.16f, cy);
        needle.close();
        canvas.drawPath(needle, paint);
    }
}
