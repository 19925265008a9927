// Stand-in for the ad SDK's interstitial screen delegate: holds what the screen read from its
// intent, the ad delegate, the auto close (handler, runnable, timer) and the exposure start.
package com.tapsdk.tapad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.tapsdk.tapad.model.entities.AdInfo;

public class ActivityLifecycleDelegate {

    public final Activity activity;
    public AdInfo adInfo;
    public int callbackId;
    public int adType;
    public InterstitialAdDelegate adDelegate;
    public Handler handler;
    public Runnable closeRunnable;
    public AutoCloseTimer autoCloseTimer;
    public final ExposureTimer exposureTimer = new ExposureTimer();

    public ActivityLifecycleDelegate(Activity activity) {
        this.activity = activity;
    }

    /** Wires the view's close control to closing the screen. */
    public void bindContentView(RelativeLayout view) {
        View close = view.findViewWithTag(InterstitialAdDelegate.CLOSE_TAG);
        if (close != null) {
            close.setOnClickListener(v -> close());
        }
    }

    public void scheduleAutoClose(long keepTime) {
        autoCloseTimer = new AutoCloseTimer(keepTime);
        armAutoClose();
    }

    public void onViewCreated() {
        exposureTimer.startTime = System.currentTimeMillis();
        adDelegate.reportShow();
    }

    /** onPause drops the handler; a resume arms the auto close again for the time left. */
    public void resume() {
        if (handler == null && autoCloseTimer != null) {
            armAutoClose();
        }
    }

    private void armAutoClose() {
        if (autoCloseTimer.isCancelled()) {
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        closeRunnable = this::close;
        handler.postDelayed(closeRunnable, autoCloseTimer.remainingMillis());
    }

    /** Finishing the screen leads to onDestroy, which sends the close. */
    private void close() {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static class ExposureTimer {

        public long startTime;
    }
}
