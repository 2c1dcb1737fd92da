/*
 * Base for the lighter screens. onCreate() reads the entry-tips preference before it calls
 * showTips(), so an override can check isTipsEnabled. Pressing back starts the main screen by its
 * action and finishes the current screen with a slide transition.
 */
package com.tang.lighttalk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nine.light.R;

public class UIBaseScreenActivity extends Activity {

	boolean isTipsEnabled = true;

	// Shows the screen's entry tip; screens that have one override it.
	protected void showTips() {
	}

	// Starts the main screen again by its action and leaves the given screen.
	static void backToMainScreen(Activity screen) {

		Intent intent = new Intent();
		intent.setAction("com.lighter.mainscreen");
		screen.startActivity(intent);
		screen.finish();
		screen.overridePendingTransition(R.anim.translate_from_n180_to_0,
				R.anim.translate_from_0_to_180);
	}

	@Override
	public void onBackPressed() {
		backToMainScreen(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The key defaults to true, so tips are shown until the setting is turned off.
		isTipsEnabled = getSharedPreferences("com.tang.lighttalk_preferences",
				MODE_PRIVATE).getBoolean("key_main_screen_enter_tips", true);
		showTips();
	}
}
