// Stand-in for the ad SDK's ad formats that an inner ad reports through getAdType().
package com.tapsdk.tapad.group;

public enum AdType {
    RewardedAd,
    InterstitialAd
}
