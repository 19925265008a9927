// Stand-in for the ad SDK's ad format enum: the format the interstitial screen reports.
package com.tapsdk.tapad;

public enum AdFormat {
    InterstitialAd
}
