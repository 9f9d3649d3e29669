package com.co.utils;

import android.util.Log;

import com.co.config.COConfig;

/**
 * Logging of the payment library. Plain messages are written only while COConfig.DEBUG is set (a
 * DEBUG build in the config file); errors always are. The exception may be null.
 */
public class Logger {
    private static final String TAG = "COLib";

    public static void log(String message) {
        if (COConfig.DEBUG) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logError(String message, Exception e) {
        Log.e(TAG, String.valueOf(message), e);
    }
}
