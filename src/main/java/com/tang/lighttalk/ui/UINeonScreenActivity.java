/*
 * Shows saved text as neon and keeps sending redraw messages while the screen is in front.
 * onResume() loads the text from MyPrefsFile, falling back to a default string, and sends the
 * first redraw message; onPause() removes pending ones. A tap on the text goes to a
 * NeonDialogClickListener, and dialog id 7 builds the neon_dialog layout with save and cancel
 * listeners.
 */
package com.tang.lighttalk.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.nine.light.R;
import com.tang.lighttalk.ui.component.NeonTextView;

public class UINeonScreenActivity extends UIBaseScreenActivity {

	int redrawMessageWhat = 1;

	NeonTextView neonView;

	NeonRedrawHandler redrawHandler;

	@Override
	protected Dialog onCreateDialog(int id) {

		// Every other id gives null, so 7 is the only id that produces a dialog.
		if (id != 7) {
			return null;
		}
		return new AlertDialog.Builder(this)
				.setView(getLayoutInflater().inflate(R.layout.neon_dialog, null))
				.setPositiveButton(R.string.neon_dialog_save, new NeonDialogSaveListener(this))
				.setNegativeButton(R.string.neon_dialog_cancel, new NeonDialogCancelListener(this))
				.create();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_neon_screen);
		neonView = (NeonTextView) findViewById(R.id.neon_text);
		neonView.setOnClickListener(new NeonDialogClickListener(this));
		redrawHandler = new NeonRedrawHandler(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		neonView.showText(getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("userInput",
				getString(R.string.neon_default_text)));
		redrawHandler.sendEmptyMessage(redrawMessageWhat);
	}

	@Override
	protected void onPause() {
		super.onPause();
		redrawHandler.removeMessages(redrawMessageWhat);
	}
}
