// Stand-in for the ad SDK's Activities helper: activity state checks.
package com.tapsdk.tapad;

import android.app.Activity;

public final class Activities {

    private Activities() {
    }

    /** A null activity counts as destroyed. */
    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }
}
