/*
 * Runs the second half of the LED screen flip. It swaps which colour view is visible according to
 * the sign of the direction, then starts a FlipAnimation on the background view around its centre.
 */
package com.tang.lighttalk.ui;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.tang.lighttalk.core.FlipAnimation;

/**
 * <p>
 * FlipAnimationRunnable Description
 * </p>
 */
final class FlipAnimationRunnable implements Runnable {

    /**
     * Position : 后面·正面
     */
    private final int direction;
    /**
     * Activity Instance
     */
    private UILEDScreenActivity activity;

    /**
     * Constructor
     * 
     *
     * @param act UILEDScreenActivity
     * @param pos int
     */
    public FlipAnimationRunnable(final UILEDScreenActivity act, final int pos) {
        this.activity = act;
        this.direction = pos;
    }

    /**
     * Start run() Method
     * 
     * @see Runnable
     */
    @Override
    public final void run() {

        // Find the center of image
        final float centerX = activity.backgroundView.getWidth() / 2.0f;
        // The pivot is the view centre, read at run time after layout; a 480×800 view gives
        // x=240.0, y=400.0.
        final float centerY = activity.backgroundView.getHeight() / 2.0f;
        activity.logger.log("R3D,x=" + centerX + " y=" + centerY);
        // Create a new 3D rotation with the supplied parameter
        FlipAnimation rotation;
        // A negative direction shows the current colour view, hides the last one and uses 180 as
        // the second FlipAnimation argument. Otherwise the last view is shown and 0 is used. Both
        // branches give focus to currentColorView.
        if (direction < 0) {
            activity.lastColorView.setVisibility(View.GONE);
            activity.currentColorView.setVisibility(View.VISIBLE);
            activity.currentColorView.requestFocus();
            rotation = new FlipAnimation(90, 180, centerX, centerY, false);
        } else {
            activity.lastColorView.setVisibility(View.VISIBLE);
            activity.currentColorView.setVisibility(View.GONE);
            activity.currentColorView.requestFocus();
            rotation = new FlipAnimation(90, 0, centerX, centerY, false);
        }

        // Runs for 500 ms. Fill-after keeps the final frame once the animation ends instead of
        // snapping back, and the decelerating interpolator slows the motion near the end.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        activity.backgroundView.startAnimation(rotation);
    }
}
