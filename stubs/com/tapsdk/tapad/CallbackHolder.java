// Stand-in for the ad SDK's holder of the interstitial's host callback.
package com.tapsdk.tapad;

public class CallbackHolder {

    public EventCallback callback;
}
