// Stand-in for the ad SDK's parts of one interstitial: views, host callback, tracker and, for a
// video ad, the video controller (a graphic ad, as the stand-in makes, has none).
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.ui.views.TapAdAppIconView;

public class InterstitialAdComponents {

    public InterstitialVideoController videoController;
    public final AdViewHolder viewHolder = new AdViewHolder();
    public final CallbackHolder callbackHolder = new CallbackHolder();
    public final InterstitialTracker tracker;
    public final Views views = new Views();

    public InterstitialAdComponents(InterstitialTracker tracker) {
        this.tracker = tracker;
    }

    public static class Views {

        public TapAdAppIconView appIconView;
    }
}
