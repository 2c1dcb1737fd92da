/*
 * Drives the camera torch through one shared instance that is created on first use. start() opens
 * the camera only if none is open. turnOn() opens it if needed, sets torch mode and starts a
 * preview. turnOff() sets flash off and stops the preview when a camera is open. stop() also
 * releases the camera and clears the field, so a later turnOn() opens it again.
 */
package com.tang.lighttalk.core;

import android.hardware.Camera;

/**
 * <p>
 * FlashController switches the camera's torch; one instance serves every lighter
 * </p>
 */
public final class FlashController {
    /**
     * the instance
     */
    private static FlashController instance;
    /**
     * the open camera, null when released
     */
    private Camera camera;
    /**
     * whether the torch is lit
     */
    private boolean on;

    /**
     * @return the only FlashController
     */
    public static synchronized FlashController getInstance() {
        // The method is synchronized, so two threads cannot both see null here and create two
        // instances.
        if (instance == null) {
            instance = new FlashController();
        }
        return instance;
    }

    /**
     * @return whether the torch is lit
     */
    public boolean isOn() {
        return on;
    }

    /**
     * Opens the camera, once
     */
    public void start() {
        if (camera == null) {
            camera = Camera.open();
        }
    }

    /**
     * Lights the torch
     */
    public void turnOn() {
        start();
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.startPreview();
        on = true;
    }

    /**
     * Puts the torch out
     */
    public void turnOff() {
        if (camera != null) {
            setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.stopPreview();
        }
        // The flag is cleared even when no camera is open, so isOn() is false after stop() or
        // after a turnOff() with no earlier turnOn().
        on = false;
    }

    /**
     * Puts the torch out and releases the camera
     */
    public void stop() {
        turnOff();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * @param mode Camera.Parameters flash mode
     */
    private void setFlashMode(final String mode) {
        // Parameters are read, changed and written back as a whole set.
        final Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }
}
