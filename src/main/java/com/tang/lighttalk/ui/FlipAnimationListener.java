/*
 * Waits for the first half of the LED screen flip to end, then starts the second half with the
 * direction given at construction. Start and repeat events are ignored.
 */
package com.tang.lighttalk.ui;

import android.view.animation.Animation;

/**
 * <p>
 * FlipAnimationListener Description
 * </p>
 *
 */
final class FlipAnimationListener implements Animation.AnimationListener {
    /**
     * Position : front or back
     */
    private final int direction;
    /**
     * UILEDScreenActivity
     */
    private UILEDScreenActivity activity;
    /**
     * Constructor
     *
     * @param act UILEDScreenActivity
     * @param position int
     */
    FlipAnimationListener(final UILEDScreenActivity act, final int position) {
        super();
        activity = act;
        // Only the sign is used later: a negative value flips to the current colour view, and any
        // other value flips back to the last one.
        direction = position;
    }

    /**
     * AnimationListener onAnimationEnd
     *
     * @param animation Animation
     * @see Animation.AnimationListener
     */
    @Override
    public final void onAnimationEnd(final Animation animation) {
        // Post a runnable which will start the next animation
        activity.backgroundView.post(new FlipAnimationRunnable(activity, direction));
    }

    /**
     * AnimationListener onAnimationRepeat
     *
     * @param animation Animation
     * @see Animation.AnimationListener
     */
    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    /**
     * AnimationListener onAnimationStart
     *
     * @param animation Animation
     * @see Animation.AnimationListener
     */
    @Override
    public final void onAnimationStart(final Animation animation) {
    }
}
