// Stand-in for the ad SDK's EventReporter: event reports are written to the log only.
package com.tapsdk.tapad;

import android.util.Log;

import java.util.Map;

public final class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(int type, Map<String, Object> args) {
        Log.i("TapAD", "event " + type + " " + args);
    }
}
