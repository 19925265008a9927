// Stand-in for the ad SDK's host event callback: receives the ad screen's events (a CloseEvent).
package com.tapsdk.tapad;

public interface EventCallback {

    void onEvent(Object event);
}
