/*
 * Receives colour messages from the shake screen's colour thread and advances the background
 * colour on the thread this handler was created on. The message's arg1 is not read, because
 * advanceColor keeps its own index.
 */
package com.tang.lighttalk.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 切换摇一摇界面的背景颜色
 *
 * @see Handler
 */
final class ShakeColorHandler extends Handler {
    /**
     * UIShakeLighterScreenActivity
     */
    private UIShakeLighterScreenActivity activity;
    /**
     * Constructor
     *
     * @param act UIShakeLighterScreenActivity
     */
    ShakeColorHandler(final UIShakeLighterScreenActivity act) {
        activity = act;
    }
    /**
     * 切换到下一个背景颜色
     * 
     * @see Handler
     * @param msg Message
     */
    @Override
    public final void handleMessage(final Message msg) {
        activity.logger.log("handleMessage update View Color");
        if (msg.what == activity.colorMessageWhat) {
            // Any exception from advanceColor is printed and swallowed, so a failed step does not
            // escape into the looper.
            try {
                activity.advanceColor();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
