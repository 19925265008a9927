// Stand-in for the ad SDK's bridge registry: the ad object registers a bridge under a callback id,
// the interstitial screen finds it by that id and removes it when it is destroyed.
package com.tapsdk.tapad;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class InterstitialBridgeRegistry {

    public static final Map<Integer, Bridge> bridges = new ConcurrentHashMap<>();

    private InterstitialBridgeRegistry() {
    }

    /** Carries the screen's show and click back to the ad; close arrives as a CloseEvent. */
    public interface Bridge extends EventCallback {

        void onShow();

        void onClick();
    }
}
