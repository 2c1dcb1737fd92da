/*
 * Applies level updates, sent as messages, to the audio lighter screen. Code 1 carries a Float
 * level that is shown both as text and on the level view. Codes 2 and -1 are ignored, and any
 * other code goes to the base handler.
 */
package com.tang.lighttalk.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 处理 Audio Lighter的动画
 * 
 */
final class AudioLighterHandler extends Handler {
    /**
     * UIAudioLighterScreenActivity .
     */
    private UIAudioLighterScreenActivity activity;

    /**
     * Constructor
     * 
     *
     * @param act - activity
     */
    AudioLighterHandler(final UIAudioLighterScreenActivity act) {
        super();
        activity = act;
    }
    /**
     * 处理动画
     * 
     * @see Handler
     * @param msg Message
     */
    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a Float, because the next line casts it; any other type throws
                // ClassCastException. Example: 0.5f shows " 0.5".
                activity.levelText.setText(" " + msg.obj);
                activity.levelView.setLevel((Float) msg.obj);
                break;
            case 2:
            case -1:
                break;
            default:
                super.handleMessage(msg);
        }

    }
}
