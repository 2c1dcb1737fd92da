/*
 * Toggles the shared flash when the life lighter screen's flasher button is clicked. Other views
 * are ignored, and no image or text changes here.
 */
package com.tang.lighttalk.ui;

import android.view.View;

import com.nine.light.R;
import com.tang.lighttalk.core.FlashController;

/**
 * <p>
 * LifeFlashToggleListener
 * </p>
 */
final class LifeFlashToggleListener implements android.view.View.OnClickListener {
    /**
     * UILifeLighterScreenActivity Instance
     */
    private UILifeLighterScreenActivity activity;

    /**
     * Constructor
     * 
     *
     * @param act Activity
     */
    LifeFlashToggleListener(final UILifeLighterScreenActivity act) {
        super();
        this.activity = act;
    }
    /**
     * 显示或者关闭闪灯
     * 
     * @see android.view.View.OnClickListener
     * @param v View
     */
    @Override
    public final void onClick(final View v) {
        if (v.getId() == R.id.button_flasher) {
            // The state is read from the FlashController singleton instead of being kept here, so
            // a change made elsewhere through the same singleton is honoured.
            if (FlashController.getInstance().isOn()) {
                FlashController.getInstance().turnOff();
            } else {
                FlashController.getInstance().turnOn();
            }
        }
    }
}
