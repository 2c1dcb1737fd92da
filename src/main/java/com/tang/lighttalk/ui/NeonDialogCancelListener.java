/*
 * Dialog button listener for the neon screen that takes no action on click; it keeps the activity
 * passed in but does not read it.
 */
package com.tang.lighttalk.ui;

import android.content.DialogInterface;

/**
 * <p>
 * NeonDialogCancelListener
 * </p>
 */
final class NeonDialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * UINeonScreenActivity activity
     */
    private UINeonScreenActivity activity;

    /**
     * Constructor
     * 
     *
     * @param act UINeonScreenActivity activity
     */
    NeonDialogCancelListener(final UINeonScreenActivity act) {
        activity = act;
    }

    /**
     * @see DialogInterface.OnClickListener
     * @param dialog DialogInterface
     * @param i int
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int i) {
    }
}
