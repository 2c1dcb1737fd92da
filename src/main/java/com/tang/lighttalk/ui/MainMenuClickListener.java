/*
 * Routes main menu clicks to screens. Each item's view id selects an activity to start. Six items
 * also trigger a numbered menu action when the activity's menuActionEnabled flag is set; five run
 * it before starting their screen, and compass runs it after.
 */
package com.tang.lighttalk.ui;

import android.view.View;

import com.nine.light.R;

/**
 * <p>
 * MainMenuClickListener Deal with Main Screen's MenuItem click event
 * </p>
 *
 *
 */
final class MainMenuClickListener implements android.view.View.OnClickListener {
    /**
     * Activity For main screen
     */
    private UIMainScreenActivity activity;
    /**
     * <p>
     * Constructor
     * </p>
     *
     */
    MainMenuClickListener(final UIMainScreenActivity act) {
        activity = act;
    }

    /**
     * Menu Item Click Event
     *
     * @param v View
     * @see android.view.View.OnClickListener
     */
    @Override
    public final void onClick(final View v) {
        // Action codes 1 to 6 belong to flash, screen, life, SOS, compass and shake, in that
        // order. The screen starts whether or not the flag is set.
        if (v.getId() == R.id.flash_lighter) {
            if (activity.menuActionEnabled) {
                activity.performMenuAction(1);
            }
            activity.startScreen(UIFlasherScreenActivity.class);
        } else if (v.getId() == R.id.screen_lighter) {
            if (activity.menuActionEnabled) {
                activity.performMenuAction(2);
            }
            activity.startScreen(UILEDScreenActivity.class);
        } else if (v.getId() == R.id.life_lighter) {
            if (activity.menuActionEnabled) {
                activity.performMenuAction(3);
            }
            activity.startScreen(UILifeLighterScreenActivity.class);
        } else if (v.getId() == R.id.sos_lighter) {
            if (activity.menuActionEnabled) {
                activity.performMenuAction(4);
            }
            activity.startScreen(UISOSLighterScreenActivity.class);
        } else if (v.getId() == R.id.compass_lighter) {
            // The order is reversed here: the compass screen starts before action 5 runs.
            activity.startScreen(UICompassLighterScreenActivity.class);
            if (activity.menuActionEnabled) {
                activity.performMenuAction(5);
            }
        } else if (v.getId() == R.id.shake_lighter) {
            if (activity.menuActionEnabled) {
                activity.performMenuAction(6);
            }
            activity.startScreen(UIShakeLighterScreenActivity.class);
        } else if (v.getId() == R.id.flicker_lighter) {
            // The flicker, neon, audio and config items start their screens with no menu action.
            activity.startScreen(UIFlickerLighterScreenActivity.class);
        } else if (v.getId() == R.id.app_neon_light) {
            activity.startScreen(UINeonScreenActivity.class);
        } else if (v.getId() == R.id.app_audio_light) {
            activity.startScreen(UIAudioLighterScreenActivity.class);
        } else if (v.getId() == R.id.app_config) {
            // Ids not listed in this chain are ignored.
            activity.startScreen(UIConfigScreenActivity.class);
        }
    }
}
