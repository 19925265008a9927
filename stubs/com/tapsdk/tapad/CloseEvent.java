// Stand-in for the ad SDK's close event: sent to the host's EventCallback when the ad screen goes away.
package com.tapsdk.tapad;

public class CloseEvent {
}
