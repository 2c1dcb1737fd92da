/*
 * Shows a lighter screen with a flasher button, a source image that starts fully transparent and a
 * lit image. handleDoubleTap toggles lightState between 0 and 1, swaps the lit drawable, replays
 * translate_alpha and hides the source image again. Screen touches go to a GestureDetector, the
 * button gets click and touch listeners that are given this activity, and a ShakeSensor reports to
 * this activity between onResume and onPause, where onShake only logs.
 */
package com.tang.lighttalk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.nine.light.R;
import com.tang.lighttalk.core.DebugLogger;
import com.tang.lighttalk.core.ShakeListener;
import com.tang.lighttalk.core.ShakeSensor;

public class UILifeLighterScreenActivity extends UIBaseScreenActivity implements ShakeListener {



	int alphaValue = 0;
	DebugLogger logger = new DebugLogger(UILifeLighterScreenActivity.class);

	private ShakeSensor shakeSensor;
	GestureDetector gestureDetector;
	ImageView sourceImage;
	ImageView lightedImage;

	int lightState;

	private void setupFlasherButton() {

		ImageButton flasherButton = (ImageButton) findViewById(R.id.button_flasher);		
		flasherButton.setOnClickListener(new LifeFlashToggleListener(this));		
		flasherButton.setOnTouchListener(new LifeTouchListener(this));
				

	}

	// Switch between the two lighter images and fade the source image out
	void handleDoubleTap() {
		
		// lightState starts at 0, so the first toggle shows img_life_lighter1; any value other
		// than 0 or 1 keeps the current image but still runs the animation.
		if(lightState==0){
			lightState=1;
			lightedImage.setImageResource(R.drawable.img_life_lighter1);
		}
		else if(lightState==1){
			lightState=0;
			lightedImage.setImageResource(R.drawable.img_life_lighter);
		}
		
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.translate_alpha);
		lightedImage.startAnimation(animation);	
		alphaValue = 0;
		// ImageView alpha here runs from 0 to 255, so 0 makes the source image fully transparent.
		sourceImage.setAlpha(alphaValue);
	}

	@Override
	protected final void showTips() {

		if (isTipsEnabled)
			Toast.makeText(this, R.string.sub_screen_life_lighter_tips,
					Toast.LENGTH_LONG).show();

	}

	@Override
	public final void onShakeReset() {
	}

	@Override
	public final void onShake() {

		logger.log("Shakeing");
	}

	@Override
	public void onBackPressed() {

		// Release the shake sensor
		if (shakeSensor != null) {
			ShakeSensor.release();
		}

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

		setContentView(R.layout.ui_life_lighter_screen);
		setupFlasherButton();

		gestureDetector = new GestureDetector(new LifeGestureListener(this));

		sourceImage = (ImageView) findViewById(R.id.lighter_source);
		lightedImage = (ImageView) findViewById(R.id.lighted_lighter);
		// alphaValue is still 0 here, so the source image starts invisible.
		sourceImage.setAlpha(alphaValue);
		
		// Register for shake events
		shakeSensor = new ShakeSensor(getApplicationContext());
		shakeSensor.setListener(this);

	}

	// The shake sensor listens only while the screen is in front
	@Override
	protected void onPause() {
		super.onPause();
		ShakeSensor.release();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On a fresh launch this follows onCreate, so a second ShakeSensor replaces the reference
		// built there; after a pause it builds a new sensor in place of the one onPause released.
		shakeSensor = new ShakeSensor(getApplicationContext());
		shakeSensor.setListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return gestureDetector.onTouchEvent(event);
	}

}
