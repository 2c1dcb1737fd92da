/*
 * Writes debug-level lines to the Android log, tagged with the simple name of the class given at
 * construction, so one class's messages can be filtered by that name.
 */
package com.tang.lighttalk.core;

import android.util.Log;

/**
 * <p>
 * DebugLogger writes debug lines to the Android log under a class's name
 * </p>
 */
public final class DebugLogger {
    /**
     * Log tag
     */
    private final String tag;

    /**
     * @param cls the class whose name tags each line
     */
    public DebugLogger(final Class<?> cls) {
        tag = cls.getSimpleName();
    }

    /**
     * @param message String
     */
    public void log(final String message) {
        Log.d(tag, message);
    }
}
