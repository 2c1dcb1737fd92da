/*
 * Dialog button listener for the main screen that only cancels the dialog it belongs to; the
 * stored activity is not consulted.
 */
package com.tang.lighttalk.ui;

import android.content.DialogInterface;

/**
 * <p>
 * MainScreen CancelClickListener
 * </p>
 *
 */
final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    /**
     * UIMainScreenActivity
     */
    private UIMainScreenActivity activity = null;

    /**
     *
     * Constructor
     *
     * @param act UIMainScreenActivity
     */
    CancelClickListener(final UIMainScreenActivity act) {
        activity = act;
    }

    /**
     * onClick
     *
     * @param arg0 DialogInterface
     * @param arg1 int
     * @see OnClickListener
     */
    @Override
    public final void onClick(final DialogInterface arg0, final int arg1) {
        // cancel() dismisses the dialog and also fires any cancel listener attached to it, which a
        // plain dismiss would not.
        arg0.cancel();
    }
}
