/*
 * Drives the life lighter screen through gestures. Horizontal flings step through a fixed ring of
 * ten background colours. Mostly vertical scrolls raise or lower the alpha of the activity's
 * source image, and a double tap is passed to the activity. The colour index lives here, while the
 * alpha value is stored on the activity and changed in place. Every callback returns false.
 */
package com.tang.lighttalk.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.nine.light.R;

/**
 * <p>
 * LifeGestureListener turn to next backgroud's color
 * </p>
 */
final class LifeGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * UILifeLighterScreenActivity
     */
    private UILifeLighterScreenActivity activity;
    /**
     * background color index
     */
    private int backgroundIndex;
    /**
     * background colors
     */
    private int[] backgroundColors;
    /**
     * last gesture event
     */
    private MotionEvent lastEvent;
    /**
     * alpha Value
     */
    private int alphaStep;

    /**
     * UILifeLighterScreenActivity
     * 
     *
     * @param act Activity
     */
    LifeGestureListener(final UILifeLighterScreenActivity act) {
        super();
        // Starts at index 9, the last of the ten colours, so the first rightward fling wraps to
        // index 0.
        backgroundIndex = 9;
        // Ten entries; the wrap checks in cycleBackground hard-code 0 and 9 as the bounds, which
        // match this length.
        backgroundColors = new int[] { 0xFF6C6C6C, 0xFF930000, 0xFF9F0050, 0xFF4B0091, 0xFF004B97, 0xFF007979,
                0xFF009100, 0xFF737300, 0xFFA23400, 0xFF616130 };
        lastEvent = null;
        // Alpha moves by 10 on each scroll callback.
        alphaStep = 10;
        activity = act;
    }

    /** 1 */
    private final int directionUp = 1;
    /** -1 */
    private final int directionDown = -1;

    /**
     * cycle background color
     * 
     *
     * @param direction int
     */
    private void cycleBackground(final int direction) {
        // directionDown moves forward and wraps 9 → 0; any other value moves backward and wraps 0
        // → 9. Example: index 9 moved down becomes 10, then 0.
        if (direction == directionDown) {
            backgroundIndex += 1;
            if (backgroundIndex > 9) {
                backgroundIndex = 0;
            }
        } else {
            backgroundIndex -= 1;
            if (backgroundIndex < 0) {
                backgroundIndex = 9;
            }
        }
        // The background view is looked up on every change; app_life_light_bk must be a ViewGroup
        // or the cast fails.
        final ViewGroup v = (ViewGroup) activity.findViewById(R.id.app_life_light_bk);
        v.setBackgroundColor(backgroundColors[backgroundIndex]);
    }

    /**
     * 双击
     * 
     * @see android.view.GestureDetector.SimpleOnGestureListener
     * @param e MotionEvent
     * @return boolean
     */
    @Override
    public final boolean onDoubleTap(final MotionEvent e) {
        activity.handleDoubleTap();
        return false;
    }

    /**
     * Fling
     * 
     * @see android.view.GestureDetector.SimpleOnGestureListener
     * @param e1 MotionEvent
     * @param e2 MotionEvent
     * @param velocityX float
     * @param velocityY float
     * @return boolean
     */
    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY) {
        // A fling needs more than 100 px of horizontal travel and more than 100 px/s. Right to
        // left steps backward through the colours, and left to right steps forward.
        if ((e1.getX() - e2.getX()) > 100 && Math.abs(velocityX) > 100) {
            cycleBackground(directionUp);
        } else if ((e2.getX() - e1.getX()) > 100 && Math.abs(velocityX) > 100) {
            cycleBackground(directionDown);
        }
        return false;
    }

    /**
     * 滑动时改变alpha值
     * 
     *
     * @see GestureDetector.SimpleOnGestureListener
     * @param e1 MotionEvent
     * @param e2 MotionEvent
     * @param distanceX float
     * @param distanceY float
     * @return boolean
     */
    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
            final float distanceY) {
        activity.logger.log("E2 distanceY size=" + distanceY);
        // A scroll counts as vertical only when its horizontal step is under 30 px. A positive
        // distanceY means the finger moved up, which makes the image more opaque.
        if (distanceY > 0.0 && Math.abs(distanceX) < 30) {
            activity.alphaValue += alphaStep;
            activity.logger.log("User press uping..");
            // Clamped to 0..255: at 250, one upward step gives 260, which is stored as 255.
            if (activity.alphaValue > 255) {
                activity.alphaValue = 255;
            }
            activity.sourceImage.setAlpha(activity.alphaValue);
        } else if (distanceY < 0.0 && Math.abs(distanceX) < 30) {
            activity.logger.log("User press downing..");
            activity.alphaValue -= alphaStep;
            if (activity.alphaValue < 0) {
                activity.alphaValue = 0;
            }
            activity.sourceImage.setAlpha(activity.alphaValue);
        }
        return false;
    }

}
