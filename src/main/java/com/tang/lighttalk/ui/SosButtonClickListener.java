/*
 * Toggle for the SOS screen's button. Each press flips the activity's sosRunning flag, sends the
 * matching start or stop code and swaps the button label.
 */
package com.tang.lighttalk.ui;

import android.view.View;
import android.widget.TextView;

import com.nine.light.R;

/**
 * <p>
 * SosButtonClickListener Description
 * </p>
 */
final class SosButtonClickListener implements android.view.View.OnClickListener {

    /**
     * button in current activity
     */
    private final TextView button;
    /**
     * the activity
     */
    private UISOSLighterScreenActivity activity;

    /**
     * Constructor
     * 
     *
     * @param act the main activity
     * @param btn Button
     */
    SosButtonClickListener(final UISOSLighterScreenActivity act, final TextView btn) {
        this.activity = act;
        this.button = btn;
    }
    /**
     * click listener
     * 
     * @see android.view.View.OnClickListener
     * @param v View
     */
    @Override
    public final void onClick(final View v) {
        if (v.getId() == R.id.sub_screen_sos_lighter_button) {
            activity.logger.log("startSOS");
            // Code 1 starts and code 2 stops, the same codes SosFlashHandler acts on. The flag
            // flips on every press, so a second press always sends the opposite code.
            if (!activity.sosRunning) {
                activity.sosRunning = true;
                activity.sendSosMessage(1); // 开始
                // The label names the next action: while SOS runs, the button offers to close it.
                button.setText(R.string.sub_screen_sos_button_close);
            } else {
                activity.sosRunning = false; // 停止
                activity.sendSosMessage(2);
                button.setText(R.string.sub_screen_sos_button_open);
            }
        }
    }
}
