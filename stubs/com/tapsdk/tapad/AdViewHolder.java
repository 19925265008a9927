// Stand-in for the ad SDK's holder of the interstitial's views.
package com.tapsdk.tapad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class AdViewHolder {

    public RelativeLayout rootView;
    public ViewGroup container;
    public View adView;

    /** Takes the ad view out of its parent. */
    public void detach() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
