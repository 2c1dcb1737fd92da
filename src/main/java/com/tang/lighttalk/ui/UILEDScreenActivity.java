/*
 * Turns the screen into a solid colour light. Touches go to a GestureDetector, and rotateView
 * steps around a ring of ten colours, fades the old colour view out and the new one in, updates
 * the colour name and flips backgroundView by 90 degrees around its centre. oldColorIndex and
 * newColorIndex move together, so the previous colour always sits one step behind the current one.
 * A first-run tip is read from shared preferences, and back returns to the main screen.
 */
package com.tang.lighttalk.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.nine.light.R;
import com.tang.lighttalk.core.DebugLogger;
import com.tang.lighttalk.core.FlipAnimation;

import tom.ebook.uxbook.GetSdk;

public class UILEDScreenActivity extends Activity {

	int oldColor = Color.WHITE;
	int newColor = Color.WHITE;
	View currentColorView;
	View lastColorView;
	ViewGroup backgroundView;
	String[] colorNames;
	/**
	 * Starts at 9 so it is one step behind newColorIndex 0 around the ten-colour ring.
	 */
	int oldColorIndex = 9;
	int newColorIndex = 0;

	/**
	 * Ten ARGB colours indexed 0 to 9; changeBackgroundColor wraps at those bounds by hand, so the
	 * array length and those bounds must match.
	 */
	int[] colors = { 0xFFFFFFFF, 0xFF4D4DFF, 0xFFFF00FF, 0xFF70DB93, 0xFF238E23,
			0xFF007FFF, 0xFFFFFF00, 0xFF4E2F2F, 0xFF23238E, 0xFF4F2F4F };

	DebugLogger logger = new DebugLogger(UILEDScreenActivity.class);

	private float brightness;
	private GestureDetector gestureDetector;
	
	// The view that the second half of a flip shows (see FlipAnimationRunnable)
	private final int flipToLastView = 1;
	private final int flipToCurrentView = -1;

	private String preferencesName = "com.tang.lighttalk_preferences";
	private String enterTipsKey = "key_main_screen_enter_tips";
	private boolean showEnterTips = true;

	private void showEnterTipsIfNeeded() {

		SharedPreferences preferences = getSharedPreferences(preferencesName,
				MODE_PRIVATE);
		// A missing key defaults to true, so the tip appears until false is stored under this key.
		showEnterTips = preferences.getBoolean(enterTipsKey, true);

		if (showEnterTips) {
			Toast.makeText(this, R.string.sub_screen_screen_lighter_tips,
					Toast.LENGTH_LONG).show();
		}
	}

	void setScreenBrightness(float brightnessLevel) {

		// screenBrightness runs from 0 to 1, with a negative value meaning the system setting; the
		// change takes effect only once the attributes are set back on the window.
		LayoutParams layoutParams = getWindow().getAttributes();
		layoutParams.screenBrightness = brightnessLevel;
		getWindow().setAttributes(layoutParams);

	}

	// Change background color to the next or previous one, depending on the
	// scroll direction.

	private void changeBackgroundColor(int scrollDirection) {

		// Direction -1 steps forward and any other value steps back. Forward from old 9, new 0:
		// they become 10 and 1, old wraps to 0, giving old 0, new 1. Back from old 9, new 0: they
		// become 8 and -1, new wraps to 9.
		if (scrollDirection == -1) {
			newColorIndex++;
			oldColorIndex++;
			if (newColorIndex > 9) {
				newColorIndex = 0;
			}

			if (oldColorIndex > 9) {
				oldColorIndex = 0;
			}
		} else {
			newColorIndex--;
			oldColorIndex--;
			if (newColorIndex < 0) {
				newColorIndex = 9;
			}
			if (oldColorIndex < 0) {
				oldColorIndex = 9;
			}

		}

		logger.log("changeBkColorcolorOldIndex=" + oldColorIndex
				+ "colorNewIndex=" + newColorIndex);

		oldColor = colors[oldColorIndex];
		lastColorView.setBackgroundColor(oldColor);

		newColor = colors[newColorIndex];
		currentColorView.setBackgroundColor(newColor);

		lastColorView.setVisibility(View.VISIBLE);
		currentColorView.setVisibility(View.VISIBLE);

		// colorNames is indexed over the same 0 to 9 range, so the array resource must hold at
		// least ten entries.
		String colorName = colorNames[newColorIndex];
		TextView tView = (TextView) findViewById(R.id.color_name);
		tView.setText(colorName);

		Animation animation;

		// Both branches run the same fade-out on the old colour view and fade-in on the new one;
		// only the index step above depends on direction.
		if (scrollDirection == -1) {

			animation = AnimationUtils.loadAnimation(this,
					R.anim.translate_fade_out);
			lastColorView.startAnimation(animation);

			lastColorView.setVisibility(View.GONE);

			animation = AnimationUtils.loadAnimation(this,
					R.anim.translate_fade_in);
			currentColorView.startAnimation(animation);			
			currentColorView.setVisibility(View.VISIBLE);

		} else {

			animation = AnimationUtils.loadAnimation(this,
					R.anim.translate_fade_out);

			Animation animationIn = AnimationUtils.loadAnimation(this,
					R.anim.translate_fade_in);

			
			lastColorView.startAnimation(animation);
			lastColorView.setVisibility(View.GONE);
			
			currentColorView.startAnimation(animationIn);
			currentColorView.setVisibility(View.VISIBLE);
			

		}

	}

	// Flip to the next or previous color. The flip ends on currentColorView, which
	// changeBackgroundColor gives the color that color_name names.
	void rotateView(int scrollDirection) {

		changeBackgroundColor(scrollDirection);
		// Rotates from 0 to 90 degrees for direction 1 and from 0 to -90 for direction -1.
		startFlipAnimation(flipToCurrentView, 0, 90 * scrollDirection);
	}

	// Start flip view animation

	private void startFlipAnimation(int flipDirection, float fromDegrees,
			float toDegrees) {

		// Dividing by 2.0f keeps the half pixel on odd sizes, so the flip pivots on the exact
		// centre.
		float centerX = backgroundView.getWidth() / 2.0f;
		float centerY = backgroundView.getHeight() / 2.0f;

		FlipAnimation flipAnimation = new FlipAnimation(fromDegrees, toDegrees,
				centerX, centerY, true);

		flipAnimation.setDuration(500);
		// Keeps the view at its end angle after the 500 ms run instead of snapping back to the
		// start.
		flipAnimation.setFillAfter(true);
		flipAnimation.setInterpolator(new AccelerateInterpolator());

		flipAnimation.setAnimationListener(new FlipAnimationListener(this,
				flipDirection));

		backgroundView.startAnimation(flipAnimation);
	}

	private void logHistoricalEvents(MotionEvent ev) {

		int historySize = ev.getHistorySize();
		int pointerCount = ev.getPointerCount();

		// Walks each batched sample of a move event and, within it, every pointer's position at
		// that sample.
		for (int h = 0; h < historySize; h++) {

			logger.log("At time " + ev.getHistoricalEventTime(h));

			for (int p = 0; p < pointerCount; p++) {

				System.out.printf("  pointer %d: (%f,%f)",
						ev.getPointerId(p), ev.getHistoricalX(p, h),
						ev.getHistoricalY(p, h));
			}

		}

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
		GetSdk.getSdk(this);
		colorNames = getResources().getStringArray(
				R.array.sub_screen_color_array);

		setContentView(R.layout.ui_screen_lighter_screen);
		backgroundView = (ViewGroup) findViewById(R.id.main_bkview);

		gestureDetector = new GestureDetector(new LedGestureListener(this));

		// The name and colour of index 0 show before any gesture; lastColorView keeps its layout
		// colour until the first change.
		String colorName = colorNames[newColorIndex];
		TextView tView = (TextView) findViewById(R.id.color_name);
		tView.setText(colorName);

		currentColorView = findViewById(R.id.color_current);
		lastColorView = findViewById(R.id.color_last);

		newColor = colors[newColorIndex];
		currentColorView.setBackgroundColor(newColor);

		// Keeps the drawing cache built for animations, so repeated flips can reuse it.
		backgroundView.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);

		showEnterTipsIfNeeded();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Every touch goes to the detector, and its result tells the system whether the event was
		// consumed.
		return gestureDetector.onTouchEvent(event);
	}
}
