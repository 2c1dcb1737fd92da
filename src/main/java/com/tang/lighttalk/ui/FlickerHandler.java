/*
 * Each message whose what matches the activity's messageWhat toggles flickerState between 1 and 2.
 * It then applies the colours for that state and asks the activity to schedule the next flick, so
 * the loop keeps itself going.
 */
package com.tang.lighttalk.ui;

import android.os.Handler;
import android.os.Message;

/**
 * <p>
 * FlickerHandler swaps the flicker screen's sides at each message
 * </p>
 */
final class FlickerHandler extends Handler {
    /**
     * UIFlickerLighterScreenActivity
     */
    private UIFlickerLighterScreenActivity activity;

    /**
     * @param act UIFlickerLighterScreenActivity
     */
    FlickerHandler(final UIFlickerLighterScreenActivity act) {
        activity = act;
    }

    /**
     * @see Handler
     * @param msg Message
     */
    @Override
    public final void handleMessage(final Message msg) {
        if (msg.what == activity.messageWhat) {
            // Any value other than 1, including 0, becomes 1.
            activity.flickerState = activity.flickerState == 1 ? 2 : 1;
            activity.applyFlickerColors(activity.flickerState);
            activity.scheduleFlick();
        }
    }
}
