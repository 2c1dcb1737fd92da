/*
 * Shows a compass heading from the accelerometer and the magnetometer. onResume() registers for
 * both at UI rate and onPause() unregisters, so the sensors run only while the screen is in front.
 * Each event stores a copy of its values. Once both kinds have arrived, they are combined into a
 * rotation matrix, and the azimuth, in whole degrees, rotates the needle and sets the text.
 */
package com.tang.lighttalk.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nine.light.R;

public class UICompassLighterScreenActivity extends UIBaseScreenActivity implements SensorEventListener {

	private SensorManager sensorManager;

	private float[] gravity;

	private float[] geomagnetic;

	private ImageView needle;

	private TextView headingText;

	@Override
	public void onSensorChanged(SensorEvent event) {

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// The values are cloned because the framework may reuse an event's array for later
			// events.
			gravity = event.values.clone();
		} else {
			geomagnetic = event.values.clone();
		}
		float[] rotation = new float[9];
		// getRotationMatrix returns false when the readings give no usable rotation, for example
		// in free fall; the screen is then left as it was.
		if (gravity != null && geomagnetic != null
				&& SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
			float[] orientation = new float[3];
			SensorManager.getOrientation(rotation, orientation);
			// Azimuth runs from -180 to 180 degrees; adding 360 and taking the remainder maps it
			// to 0..359, so -90 becomes 270.
			int heading = ((int) Math.round(Math.toDegrees(orientation[0])) + 360) % 360;
			// The needle keeps pointing north while the phone turns.
			needle.setRotation(-heading);
			headingText.setText(heading + "°");
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_compass_lighter_screen);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		needle = (ImageView) findViewById(R.id.compass_needle);
		headingText = (TextView) findViewById(R.id.compass_heading);
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}
}
