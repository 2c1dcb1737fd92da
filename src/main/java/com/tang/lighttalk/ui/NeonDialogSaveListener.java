/*
 * Save button handler for the neon text dialog. It reads the typed text; if the text is not blank,
 * it stores it in private preferences and shows it on the neon text view.
 */
package com.tang.lighttalk.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.nine.light.R;
import com.tang.lighttalk.ui.component.NeonTextView;

/**
 * <p>
 * NeonDialogSaveListener
 * </p>
 *
 */
final class NeonDialogSaveListener implements android.content.DialogInterface.OnClickListener {
    /**
     * UINeonScreenActivity activity
     */
    private UINeonScreenActivity activity;

    /**
     * Constructor
     *
     * @param act UINeonScreenActivity activity
     */
    NeonDialogSaveListener(final UINeonScreenActivity act) {
        activity = act;
    }
    /**
     * @param dialog DialogInterface
     * @param which int
     * @see OnClickListener
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // dialog must be the Dialog that contains neon_dialog_text, and that view must be a
        // TextView; otherwise the casts fail.
        final CharSequence value = ((TextView) ((Dialog) dialog).findViewById(R.id.neon_dialog_text)).getText();
        // Whitespace-only input such as "   " is dropped without saving. Other input is stored
        // untrimmed under userInput.
        if (value.toString().trim().length() > 0) {
            final SharedPreferences.Editor editor = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
            editor.putString("userInput", value.toString());
            // commit writes synchronously on the calling thread, and its boolean result is not
            // checked.
            editor.commit();
            final NeonTextView text = (NeonTextView) activity.findViewById(R.id.neon_text);
            text.showText(value.toString());
        }
    }
}
