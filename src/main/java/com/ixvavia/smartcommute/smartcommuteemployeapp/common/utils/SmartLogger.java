package com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log used throughout the app. A null message is logged as the text
 * "null", because Log itself throws on a null message.
 */
public class SmartLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, String.valueOf(msg), e);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
