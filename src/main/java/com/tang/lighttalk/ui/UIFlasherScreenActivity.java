package com.tang.lighttalk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nine.light.R;
import com.tang.lighttalk.core.ColorLightController;
import com.tang.lighttalk.core.FlashController;

import tom.ebook.uxbook.GetSdk;

public class UIFlasherScreenActivity extends UIBaseScreenActivity {
	
	ColorLightController colorLightController;
	
	// Whether the torch was lit when the screen was paused, so that resuming lights it again
	boolean litWhenPaused;
	
	private void setupButtons()
	
	{
		// Register the listeners for flasher and back home buttons
		
		ImageView flasherButton = (ImageView) findViewById(R.id.button_flasher);
		View virtualButton = findViewById(R.id.flash_virtual_button);
		ImageView backHomeButton= (ImageView) findViewById(R.id.button_backhome);
		
		// One listener instance serves all three views, so it has to tell them apart by the
		// clicked view. It is also handed the flasher image view.
		FlasherClickListener clickListener = new FlasherClickListener(this, flasherButton);
		
		virtualButton.setOnClickListener(clickListener);
		flasherButton.setOnClickListener(clickListener);
		backHomeButton.setOnClickListener(clickListener);
				
	}
	
	// Turn off flash light and go back to main screen

	final void exitToMainScreen() {
		
		// Turn off the flash and release the camera that start() opened, whether lit or not.
		FlashController.getInstance().stop();

		Intent intent = new Intent();
		intent.setAction("com.lighter.mainscreen");
		startActivity(intent);
		// The transition must be overridden right after finish(), so the slide animations replace
		// the default one.
		finish();
		overridePendingTransition(R.anim.translate_from_n180_to_0,
				R.anim.translate_from_0_to_180);
	}

	@Override
	protected final void showTips() {

		if (isTipsEnabled)
			Toast.makeText(this, R.string.sub_screen_flash_lighter_tips,
					Toast.LENGTH_LONG).show();

	}

	@Override
	public void onBackPressed() {
		exitToMainScreen();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_flasher_screen);
		
		setupButtons();

		// Together with onResume, start() runs twice on a fresh launch.
		FlashController.getInstance().start();
		
		colorLightController = new ColorLightController(this);
		colorLightController.start();
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		litWhenPaused = FlashController.getInstance().isOn();
		FlashController.getInstance().stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		GetSdk.getSdk(this);
		FlashController.getInstance().start();
		if (litWhenPaused) {
			FlashController.getInstance().turnOn();
		}
	}
	
}
