/*
 * Turns accelerometer readings into shake start and stop events. The constructor registers at game
 * rate straight away, so readings keep arriving until release() unregisters. Each reading's
 * magnitude is divided by standard gravity and compared with 1.8. Only a change between strong and
 * calm reaches the ShakeListener2, so a long shake gives one onShakeStart() and the first calm
 * reading gives one onShakeStop().
 */
package com.tang.lighttalk.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * <p>
 * ShakeDetector listens to the accelerometer: a reading well past gravity starts a shake, the
 * next calm reading stops it
 * </p>
 */
public final class ShakeDetector implements SensorEventListener {
    /**
     * Acceleration, in g, above which the phone is being shaken
     */
    private static final float SHAKE_FORCE = 1.8f;
    /** SensorManager */
    private final SensorManager sensorManager;
    /** the listener */
    private ShakeListener2 listener;
    /** whether a shake is going on */
    private boolean shaking;

    /**
     * Registers with the accelerometer
     *
     * @param context Context
     */
    public ShakeDetector(final Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * @param shakeListener ShakeListener2
     */
    public void setListener(final ShakeListener2 shakeListener) {
        listener = shakeListener;
    }

    /**
     * Unregisters from the accelerometer
     */
    public void release() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(final SensorEvent event) {
        final float x = event.values[0];
        final float y = event.values[1];
        final float z = event.values[2];
        // Example: (0, 0, 9.81) gives 1 g, which is calm; (15, 10, 9.81) gives about 20.5 / 9.81 ≈
        // 2.09 g, which is strong.
        final boolean strong = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH > SHAKE_FORCE;
        // While no listener is set the state stays unchanged, so a shake already going on when
        // setListener() is called is reported on the next strong reading.
        if (strong != shaking && listener != null) {
            shaking = strong;
            if (strong) {
                listener.onShakeStart();
            } else {
                listener.onShakeStop();
            }
        }
    }

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int accuracy) {
    }
}
