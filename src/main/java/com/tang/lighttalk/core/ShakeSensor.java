/*
 * Adapts ShakeDetector's start and stop callbacks to ShakeListener's onShake and onShakeReset. One
 * detector is kept in a static field. Each new ShakeSensor first unregisters the previous
 * detector, and the static release() unregisters the last one made, whichever instance made it.
 */
package com.tang.lighttalk.core;

import android.content.Context;

/**
 * <p>
 * ShakeSensor hands a ShakeDetector's shakes on to a ShakeListener
 * </p>
 */
public final class ShakeSensor implements ShakeListener2 {
    /**
     * the detector of the last ShakeSensor made, which release() unregisters
     */
    private static ShakeDetector current;
    /** the listener */
    private ShakeListener listener;

    /**
     * @param context Context
     */
    public ShakeSensor(final Context context) {
        // Without this, every new instance would leave an older detector still registered with the
        // accelerometer.
        release();
        current = new ShakeDetector(context);
        current.setListener(this);
    }

    /**
     * @param shakeListener ShakeListener
     */
    public void setListener(final ShakeListener shakeListener) {
        listener = shakeListener;
    }

    /**
     * Stops listening to the accelerometer
     */
    public static void release() {
        if (current != null) {
            current.release();
            current = null;
        }
    }

    @Override
    public void onShakeStart() {
        // Events that arrive before setListener() are dropped.
        if (listener != null) {
            listener.onShake();
        }
    }

    @Override
    public void onShakeStop() {
        if (listener != null) {
            listener.onShakeReset();
        }
    }
}
