/*
 * Forwards every touch on the view it is attached to into the activity's gesture detector, so the
 * gesture listener receives flings, scrolls and double taps from that view.
 */
package com.tang.lighttalk.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * <p>
 * life lighter activity's onTouch listener
 * </p>
 */
final class LifeTouchListener implements android.view.View.OnTouchListener {
    /**
     * UILifeLighterScreenActivity对象
     */
    private UILifeLighterScreenActivity activity;
    /**
     * @param act UILifeLighterScreenActivity对象
     */
    LifeTouchListener(final UILifeLighterScreenActivity act) {
        super();
        this.activity = act;
    }
    /**
     * @see android.view.View.OnTouchListener
     * @param v View
     * @param event MotionEvent
     */
    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // The detector's result is returned, so a touch counts as consumed only when the detector
        // reports it as handled.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
