/*
 * Handler bound to the looper given at construction, the main looper in the shake screen. It sets
 * the shaking flag when the delayed colour message from onShakeStart arrives.
 */
package com.tang.lighttalk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 在主线程上重新开启摇动状态
 *
 * @see Handler
 */
final class ShakeStartHandler extends Handler {
    /**
     * UIShakeLighterScreenActivity .
     */
    private UIShakeLighterScreenActivity activity;
    /**
     * Constructor
     *
     * @param looper Looper
     * @param act UIShakeLighterScreenActivity
     */
    public ShakeStartHandler(final UIShakeLighterScreenActivity act, final Looper looper) {
        // The explicit looper decides which thread handleMessage runs on.
        super(looper);
        activity = act;
    }
    /**
     * handleMessage
     * @see Handler
     * @param msg Message
     */
    @Override
    public final void handleMessage(final Message msg) {
        activity.logger.log("handleMessage update View Color");
        if (msg.what == activity.colorMessageWhat) {
            // While this message waits in the queue, ShakeColorThread keeps cycling colours, since
            // it checks hasMessages on this handler.
            activity.shaking = true;
        }
    }
}
