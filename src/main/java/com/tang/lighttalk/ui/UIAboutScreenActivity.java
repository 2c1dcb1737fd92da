/*
 * Shows the about screen and wires its help button to an AboutHelpClickListener; back navigation
 * comes from the base screen.
 */
package com.tang.lighttalk.ui;

import android.os.Bundle;

import com.nine.light.R;

public class UIAboutScreenActivity extends UIBaseScreenActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_about_screen);
		findViewById(R.id.app_more_help_button).setOnClickListener(new AboutHelpClickListener(this));
	}
}
