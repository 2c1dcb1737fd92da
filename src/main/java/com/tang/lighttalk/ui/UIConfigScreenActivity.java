package com.tang.lighttalk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.nine.light.R;

public class UIConfigScreenActivity extends PreferenceActivity {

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
		getPreferenceManager().setSharedPreferencesName("com.tang.lighttalk_preferences");
		addPreferencesFromResource(R.xml.config);
	}
}
