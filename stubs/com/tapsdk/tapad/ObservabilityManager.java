// Stand-in for the ad SDK's observability reporter: logs tracked events instead of sending them.
package com.tapsdk.tapad;

import com.tapsdk.tapad.log.TapADLogger;

import java.util.Map;

public final class ObservabilityManager {

    private static final ObservabilityManager INSTANCE = new ObservabilityManager();

    public boolean enabled = true;

    private ObservabilityManager() {
    }

    public static ObservabilityManager getInstance() {
        return INSTANCE;
    }

    public void track(String eventId, Map<String, Object> event) {
        TapADLogger.d("track " + eventId + " " + event);
    }
}
