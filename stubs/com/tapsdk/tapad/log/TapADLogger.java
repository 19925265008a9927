// Stand-in for the ad SDK's logger: writes to logcat under one tag.
package com.tapsdk.tapad.log;

import android.util.Log;

public final class TapADLogger {

    private static final String TAG = "TapAD";

    private TapADLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
