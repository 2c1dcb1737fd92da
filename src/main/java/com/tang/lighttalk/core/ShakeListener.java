package com.tang.lighttalk.core;

/**
 * <p>
 * ShakeListener hears when the phone is shaken and when it is still again
 * </p>
 */
public interface ShakeListener {
    /**
     * The phone is shaken
     */
    void onShake();

    /**
     * The phone is still again
     */
    void onShakeReset();
}
