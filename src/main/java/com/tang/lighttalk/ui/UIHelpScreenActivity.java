/*
 * Shows the help text in a scrollable view; pressing back starts the main screen through the
 * com.lighter.mainscreen action, finishes this screen and plays the slide transition.
 */
package com.tang.lighttalk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.nine.light.R;

public class UIHelpScreenActivity extends UIBaseScreenActivity {

	private Intent launchIntent;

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
		setContentView(R.layout.ui_help_screen);

		launchIntent = getIntent();

		TextView tView = (TextView) findViewById(R.id.help_content);
		// Lets the TextView scroll its own long content by touch without an enclosing ScrollView.
		tView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}
}
