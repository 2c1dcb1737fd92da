/*
 * Settings screen backed by the same preferences file the other screens read. Back goes to the
 * main screen.
 */
package com.tang.lighttalk.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.nine.light.R;

public class UIConfigScreenActivity extends PreferenceActivity {

	@Override
	public void onBackPressed() {
		UIBaseScreenActivity.backToMainScreen(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the preferences are added, so they read and write this file rather than the
		// default one.
		getPreferenceManager().setSharedPreferencesName("com.tang.lighttalk_preferences");
		addPreferencesFromResource(R.xml.config);
	}
}
