/* Stand-in for the ad SDK's GDTLogger: writes to the Android log. */
package com.qq.e.comm.util;

import android.util.Log;

public final class GDTLogger {
    private static final String TAG = "GDTLogger";

    private GDTLogger() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
