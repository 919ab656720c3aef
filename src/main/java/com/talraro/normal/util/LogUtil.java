/*
 * Sends error and info messages to the system log under one fixed tag; setDebug(true) must be
 * called first.
 */
package com.talraro.normal.util;

import android.util.Log;

/**
 * Logging through android.util.Log, only while debug is on.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void e(String msg) {
        // String.valueOf logs a null message as the text "null".
        if (debug) Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (debug) Log.i(TAG, String.valueOf(msg));
    }
}
