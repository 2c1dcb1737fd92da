package com.tang.lighttalk.core;

/**
 * <p>
 * ShakeListener2 hears when a shake starts and stops
 * </p>
 */
public interface ShakeListener2 {
    /**
     * A shake starts
     */
    void onShakeStart();

    /**
     * The shake is over
     */
    void onShakeStop();
}
