/*
 * Draws its text with a glow that moves through five colours, one step each time the view draws,
 * so the colour changes only as often as something invalidates the view.
 */
package com.tang.lighttalk.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * <p>
 * NeonTextView shows its text as neon, the glow changing colour at each redraw
 * </p>
 */
public class NeonTextView extends TextView {
    /**
     * glow colours
     */
    private static final int[] GLOW_COLORS = { Color.MAGENTA, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED };
    /** next glow colour */
    private int glowIndex;

    /**
     * @param context Context
     * @param attrs AttributeSet
     */
    public NeonTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param text the text to show
     */
    public void showText(final String text) {
        setText(text);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The shadow is set on the paint before super.onDraw() so this frame's text uses it; a
        // blur of 16 with no offset spreads evenly around the glyphs.
        getPaint().setShadowLayer(16.0f, 0.0f, 0.0f, GLOW_COLORS[glowIndex]);
        // Wraps after the fifth colour back to the first.
        glowIndex = (glowIndex + 1) % GLOW_COLORS.length;
        super.onDraw(canvas);
    }
}
