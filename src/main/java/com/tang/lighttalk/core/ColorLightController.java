/*
 * Cycles an activity's window background through five fixed colours, one per second. start() posts
 * the controller itself; each run() paints the current colour, advances the index and reposts
 * itself after 1000 ms, so the loop keeps going until stop() removes the pending callback.
 */
package com.tang.lighttalk.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;

/**
 * <p>
 * ColorLightController cycles the screen's background through a few colours, once a second
 * </p>
 */
public final class ColorLightController implements Runnable {
    /**
     * the colours
     */
    private static final int[] COLORS = { Color.WHITE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.GREEN };
    /** the activity whose window changes colour */
    private final Activity activity;
    /** Handler on the main thread */
    private final Handler handler = new Handler();
    /** next colour */
    private int colorIndex;

    /**
     * @param act Activity
     */
    public ColorLightController(final Activity act) {
        activity = act;
    }

    /**
     * Starts the cycle
     */
    public void start() {
        handler.post(this);
    }

    /**
     * Stops the cycle
     */
    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        activity.getWindow().getDecorView().setBackgroundColor(COLORS[colorIndex]);
        // Wraps after the last colour: with five colours, index 4 goes back to 0.
        colorIndex = (colorIndex + 1) % COLORS.length;
        handler.postDelayed(this, 1000);
    }
}
