/*
 * Writes debug and info text to the Android log under one fixed tag, and also forwards debug
 * messages to an optional callback.
 */
package com.frank.dog.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "com.frank.dog";
    private static final Boolean print = Boolean.TRUE;
    /**
     * When this is set, each d() message is also passed to it after logging.
     */
    public static LogCallback callback;

    public static void d(String d) {
        if (print) {
            Log.d(TAG, d);
            if (callback != null) {
                callback.onLog(d);
            }
        }
    }

    public static void i(String i) {
        if (print) {
            Log.i(TAG, i);
        }
    }

}
