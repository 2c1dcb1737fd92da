/*
 * Click handler for the flasher screen. The flash button toggles the shared FlashController and
 * swaps the lamp image to match. The back-home button returns to the main screen.
 */
package com.tang.lighttalk.ui;

import android.view.View;
import android.widget.ImageView;

import com.nine.light.R;
import com.tang.lighttalk.core.FlashController;

/**
 * <p>
 * FlasherClickListener
 * </p>
 */
final class FlasherClickListener implements android.view.View.OnClickListener {
    /**
     * UIFlasherScreenActivity
     */
    private UIFlasherScreenActivity activity;
    /**
     * 开灯图片
     */
    private final ImageView lightImage;

    /**
     * 构造
     * 
     *
     * @param act UIFlasherScreenActivity类
     * @param image 灯图片ImageView
     */
    FlasherClickListener(final UIFlasherScreenActivity act, final ImageView image) {
        activity = act;
        lightImage = image;
    }

    /**
     * 实现OnClickListener接口
     * 
     * @see OnClickListener
     * @param v View
     */
    @Override
    public final void onClick(final View v) {
        if (v.getId() == R.id.flash_virtual_button) {
            // Any colour light controller is stopped first so it does not run alongside the plain
            // flash; the field may be null when none was created.
            if (activity.colorLightController != null) {
                activity.colorLightController.stop();
            }
            // The image follows the state after the toggle: if the flash was on, it turns off and
            // shows the closed lamp; otherwise it turns on and shows the opened lamp.
            if (FlashController.getInstance().isOn()) {
                FlashController.getInstance().turnOff();
                lightImage.setImageResource(R.drawable.img_flash_lighter_closed);
            } else {
                FlashController.getInstance().turnOn();
                lightImage.setImageResource(R.drawable.img_flash_lighter_opened);
            }
        } else if (v.getId() == R.id.button_backhome) {
            activity.exitToMainScreen();
        }
    }
}
