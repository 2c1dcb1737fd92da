/*
 * SOS screen with a group of signal views, one lit at a time, driven by messages to a
 * SosFlashHandler; the button goes to a SosButtonClickListener. Back clears sosRunning and sends
 * message 2 before the base class returns to the main screen.
 */
package com.tang.lighttalk.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nine.light.R;
import com.tang.lighttalk.core.DebugLogger;

public class UISOSLighterScreenActivity extends UIBaseScreenActivity {

	DebugLogger logger = new DebugLogger(UISOSLighterScreenActivity.class);

	boolean sosRunning;

	int stepIndex;

	private SosFlashHandler handler;

	private ViewGroup signals;

	void sendSosMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	// Lights the signal at index among the nine; 9 lights none.
	void showSosStep(int index) {

		for (int i = 0; i < signals.getChildCount(); i++) {
			// With 9, or any index outside the children, every signal is dark grey.
			signals.getChildAt(i).setBackgroundColor(i == index ? Color.YELLOW : Color.DKGRAY);
		}
	}

	@Override
	public void onBackPressed() {
		// The flag is cleared before message 2 is sent, so the handler already sees it cleared
		// when that message runs.
		sosRunning = false;
		sendSosMessage(2);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_sos_lighter_screen);

		handler = new SosFlashHandler(this);
		signals = (ViewGroup) findViewById(R.id.sos_signals);
		showSosStep(9);

		TextView button = (TextView) findViewById(R.id.sub_screen_sos_lighter_button);
		button.setOnClickListener(new SosButtonClickListener(this, button));
	}
}
