// Stand-in for the ad SDK's logger: writes to logcat under one tag.
package com.tapsdk.tapad.group.utils;

import android.util.Log;

public final class DirichletADLogger {

    private static final String TAG = "DirichletAD";

    private DirichletADLogger() {
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
