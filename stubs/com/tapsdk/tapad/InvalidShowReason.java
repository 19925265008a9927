// Stand-in for the ad SDK's InvalidShowReason: why an ad could not be shown.
package com.tapsdk.tapad;

public enum InvalidShowReason {
    AD_DESTROYED
}
