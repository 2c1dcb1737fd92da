/*
 * Handles the about screen's help button. When the clicked view is that button, it opens the help
 * screen with a custom slide transition and closes the about screen. Clicks on any other view are
 * ignored.
 */
package com.tang.lighttalk.ui;

import android.content.Intent;
import android.view.View;

import com.nine.light.R;

/**
 * <p>
 * AboutHelpClickListener Description
 * </p>
 */
final class AboutHelpClickListener implements android.view.View.OnClickListener {
    /**
     * the Activity
     */
    private UIAboutScreenActivity activity;
    /**
     * @param act UIAboutScreenActivity
     */
    AboutHelpClickListener(final UIAboutScreenActivity act) {
        super();
        this.activity = act;

    }

    /**
     * 显示help 页面
     * 
     * @see android.view.View.OnClickListener
     * @param v View
     */
    @Override
    public final void onClick(final View v) {
        if (v.getId() == R.id.app_more_help_button) {
            final Intent intent = new Intent();
            intent.setClass(activity, UIHelpScreenActivity.class);
            activity.startActivity(intent);
            // Called right after startActivity so the transition applies to this screen switch.
            activity.overridePendingTransition(R.anim.translate_from_180_to_0, R.anim.translate_from_0_to_n180);
            // Finishing removes the about screen from the back stack, so pressing Back on the help
            // screen does not return here.
            activity.finish();
        }
    }
}
