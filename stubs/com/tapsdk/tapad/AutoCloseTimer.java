// Stand-in for the ad SDK's auto-close timer: the deadline of an ad with a keep time.
package com.tapsdk.tapad;

import android.os.SystemClock;

public class AutoCloseTimer {

    private long deadline = -1L;
    private final long keepTime;
    private boolean cancelled;

    public AutoCloseTimer(long keepTime) {
        this.keepTime = keepTime;
    }

    /** Milliseconds left; the deadline is fixed when first asked and holds across a pause. */
    long remainingMillis() {
        long now = SystemClock.uptimeMillis();
        if (deadline < 0L) {
            deadline = now + keepTime;
        }
        return Math.max(0L, deadline - now);
    }

    boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
