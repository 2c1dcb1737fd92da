/*
 * Keeps the neon view redrawing once a second. Each redraw message invalidates the view and
 * schedules the next one, so the loop runs until the pending message is removed.
 */
package com.tang.lighttalk.ui;

import android.os.Handler;
import android.os.Message;

/**
 * <p>
 * 处理霓虹灯的动画
 * </p>
 *
 *
 * @see Handler
 */
final class NeonRedrawHandler extends Handler {
    /**
     * UINeonScreenActivity .
     */
    private UINeonScreenActivity activity;
    /**
     * Constructor
     *
     * @param act - activity
     */
    NeonRedrawHandler(final UINeonScreenActivity act) {
        activity = act;
    }
    /**
     * 处理动画
     * @see Handler
     * @param msg Message
     */
    @Override
    public final void handleMessage(final Message msg) {
        // Messages with any other code are ignored and do not reschedule.
        if (msg.what == activity.redrawMessageWhat) {
            activity.neonView.invalidate();
            // 每秒重画一次
            Message sleepMsg = new Message();
            sleepMsg.what = activity.redrawMessageWhat;
            // Posted through activity.redrawHandler with a 1000 ms delay; removing
            // redrawMessageWhat from that handler stops the loop.
            activity.redrawHandler.sendMessageDelayed(sleepMsg, 1000);
        }
    }
}
