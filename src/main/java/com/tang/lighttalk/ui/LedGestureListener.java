/*
 * Turns gestures on the LED screen into actions. A horizontal fling flips the view one way or the
 * other. Vertical scrolling raises or lowers the window brightness in steps, kept between 0 and
 * 255. Both callbacks return false, so the detector never reports the gesture as consumed.
 */
package com.tang.lighttalk.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * <p>
 * LedGestureListener flips the LED screen and changes brightness
 * </p>
 */
final class LedGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * UILEDScreenActivity
     */
    private UILEDScreenActivity activity;

    /**
     * 传入UILEDScreenActivity 实例化对象
     * 
     *
     * @param act UILEDScreenActivity
     */
    LedGestureListener(final UILEDScreenActivity act) {
        super();
        this.activity = act;
    }

    /**
     * 滑动
     * 
     * @see GestureDetector.SimpleOnGestureListener
     * @param e1 MotionEvent
     * @param e2 MotionEvent
     * @param velocityX float
     * @param velocityY float
     * @return boolean
     */
    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY) {
        // A right-to-left fling of more than 20 px at more than 20 px/s flips with 1, and the
        // mirror case flips with -1. Shorter or slower flings do nothing.
        if ((e1.getX() - e2.getX()) > 20 && Math.abs(velocityX) > 20) {
            activity.rotateView(1);
        } else if ((e2.getX() - e1.getX()) > 20 && Math.abs(velocityX) > 20) {
            activity.rotateView(-1);
        }
        return false;
    }

    /**
     * 初始化亮度步长值（值越大每次点击是屏幕变化越大）
     */
    private int step = 15;
    /**
     * 初始化亮度值
     */
    private int brightness = 0;

    /**
     * 滑动时改变亮度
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
        // distanceY is the previous position minus the current one, so a positive value means the
        // finger moved up. Each scroll callback adds or removes one step of 15.
        if (distanceY > 0.0) {
            // 向上滑动
            brightness += step;
            activity.logger.log("User press uping..");

            if (brightness > 255) {
                brightness = 255;
            }
        } else if (distanceY < 0.0) {
            // 向下滑动
            activity.logger.log("User press downing..");
            brightness -= step;
            if (brightness < 0) {
                brightness = 0;
            }
        }
        // Maps 0..255 to a 0..1 fraction: after two upward events brightness is 30, giving about
        // 0.118. The count starts at 0 whatever the real screen brightness is, and the value is
        // applied even when distanceY is 0.
        activity.setScreenBrightness(brightness / 255.0f);
        return false;
    }

}
