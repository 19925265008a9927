// Stand-in for the ad SDK's interstitial delegate factory: makes the delegate for a graphic ad.
package com.tapsdk.tapad;

import android.app.Activity;

import com.tapsdk.tapad.model.entities.AdInfo;

public final class InterstitialDelegateFactory {

    /** Ad type 1 is the graphic interstitial, the only type the stand-in draws. */
    static final int TYPE_GRAPHIC = 1;

    private InterstitialDelegateFactory() {
    }

    public static InterstitialAdDelegate create(Activity activity, AdInfo adInfo, int callbackId, int adType) {
        if (adType != TYPE_GRAPHIC) {
            throw new IllegalArgumentException("Unsupported interstitial ad type " + adType);
        }
        return new InterstitialAdDelegate(activity, adInfo, callbackId,
                new InterstitialAdComponents(new InterstitialTracker(activity, adInfo)));
    }
}
