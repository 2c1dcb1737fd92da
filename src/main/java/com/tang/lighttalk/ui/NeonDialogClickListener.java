/*
 * Opens the neon text dialog on the activity when any view this listener is attached to is
 * clicked.
 */
package com.tang.lighttalk.ui;

import android.view.View;

/**
 * <p>
 * NeonDialogClickListener Description
 * </p>
 *
 */
final class NeonDialogClickListener implements View.OnClickListener {
    /**
     * UINeonScreenActivity activity
     */
    private UINeonScreenActivity activity;

    /**
     * Constructor
     *
     * @param act UINeonScreenActivity activity
     */
    NeonDialogClickListener(final UINeonScreenActivity act) {
        activity = act;
    }

    /**
     * @see android.view.View.OnClickListener
     * @param v View
     */
    @Override
    public final void onClick(final View v) {
        // showDialog(7) asks the activity for managed dialog id 7, which is created on first use
        // and reused afterwards. The id must match the one the activity's dialog creation handles.
        activity.showDialog(7);
    }
}
