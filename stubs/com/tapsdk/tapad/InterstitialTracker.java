// Stand-in for the ad SDK's interstitial tracker: the show time and the close-reported flag.
package com.tapsdk.tapad;

import android.content.Context;
import android.content.res.Configuration;

import com.tapsdk.tapad.model.entities.AdInfo;

public class InterstitialTracker {

    private final Context context;
    public final AdInfo adInfo;
    public long showTime;
    public boolean closeReported;

    public InterstitialTracker(Context context, AdInfo adInfo) {
        this.context = context;
        this.adInfo = adInfo;
    }

    public String getOrientation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? "landscape" : "portrait";
    }
}
