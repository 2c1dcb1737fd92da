/*
 * Draws an orange oval rising from the bottom of the view, its height proportional to the level.
 * setLevel() stores the value and invalidates the view. Levels at or above MAX_LEVEL fill the
 * whole height.
 */
package com.tang.lighttalk.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * <p>
 * FlameView draws a flame whose height follows a sound level
 * </p>
 */
public class FlameView extends View {
    /**
     * the level, in dB, of the tallest flame
     */
    public static final float MAX_LEVEL = 90.0f;
    /** flame paint */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** current level */
    private float level;

    /**
     * @param context Context
     * @param attrs AttributeSet
     */
    public FlameView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(255, 140, 0));
    }

    /**
     * @param value sound level in dB
     */
    public void setLevel(final float value) {
        level = value;
        invalidate();
    }

    /**
     * @return sound level in dB
     */
    public float getLevel() {
        return level;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Example: a 200-pixel-high view at 45 dB draws a flame 100 pixels high; 120 dB is capped
        // at the full 200.
        final float flameHeight = getHeight() * Math.min(level / MAX_LEVEL, 1.0f);
        // The oval spans the full width, and its top is measured up from the bottom edge.
        canvas.drawOval(0, getHeight() - flameHeight, getWidth(), getHeight(), paint);
    }
}
