/*
 * Shows two side-by-side panels for a red and blue flicker, driven by delayed messages to a
 * FlickerHandler that is given this activity. onCreate posts the first message after flickerDelay
 * milliseconds, scheduleFlick posts each later one the same way, and applyFlickerColors paints the
 * panels for a given side.
 */
package com.tang.lighttalk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.nine.light.R;

public class UIFlickerLighterScreenActivity extends UIBaseScreenActivity {

	int messageWhat = 0;

	private FlickerHandler handler;

	int flickerState = 1;

	int startSide = 1;
	int flickerDelay = 500;
	int redColor = Color.RED;
	int blueColor = Color.BLUE;

	/**
	 * Side 1 puts red on the left and blue on the right, side 2 swaps them, and any other value
	 * leaves both panels as they are.
	 */
	void applyFlickerColors(int startSide) {

		View leftView = findViewById(R.id.flicker_left);
		View rightView = findViewById(R.id.flicker_right);

		if (startSide == 1) {
			leftView.setBackgroundColor(redColor);
			rightView.setBackgroundColor(blueColor);
		} else if (startSide == 2) {
			leftView.setBackgroundColor(blueColor);
			rightView.setBackgroundColor(redColor);
		}
	}


	@Override
	protected final void showTips() {
	}


	// Schedule next flick.
	void scheduleFlick() {

		Message message = new Message();
		message.what = messageWhat;
		handler.sendMessageDelayed(message, flickerDelay);

	}
	
	@Override
	public void onBackPressed() {
		
		Intent intent = new Intent();
		intent.setAction("com.lighter.mainscreen");
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.translate_from_n180_to_0,
				R.anim.translate_from_0_to_180);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.ui_flicker_light_screen);
		
		// The handler must exist before the first message is sent below, or sendMessageDelayed
		// would be called on null.
		handler = new FlickerHandler(this);

		// Start the flicking timer.
		
		Message message = new Message();
		message.what = messageWhat;
		handler.sendMessageDelayed(message, flickerDelay);


	}
}
