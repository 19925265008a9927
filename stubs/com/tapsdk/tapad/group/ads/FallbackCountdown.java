// Stand-in for the ad SDK's reward FallbackCountdown: a main-thread timer that calls the
// listener once the capsule's countdown has run. It pauses while the app has no resumed activity
// (counted in pauseCount) when it was given an activity to find the application through.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tapsdk.tapad.RewardCapsuleConfig;

public class FallbackCountdown {

    public int pauseCount;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long totalMs;
    private final Application application;
    private final FallbackCountdownListener listener;
    private final Runnable timeout = this::onTimeout;
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity a, Bundle b) { }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { resume(); }
        @Override public void onActivityPaused(Activity a) { pause(); }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { }
    };

    private boolean running;
    private boolean paused;
    private long runStartedAt;
    private long elapsedBeforeRun;

    public FallbackCountdown(RewardCapsuleConfig config, Activity activity, FallbackCountdownListener listener) {
        this.totalMs = (long) (config.countdownSeconds * 1000);
        this.application = activity == null ? null : activity.getApplication();
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        runStartedAt = SystemClock.uptimeMillis();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(callbacks);
        }
        handler.postDelayed(timeout, totalMs);
    }

    public void stop() {
        if (!running) {
            return;
        }
        elapsedBeforeRun = getElapsedMs();
        running = false;
        handler.removeCallbacks(timeout);
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(callbacks);
        }
    }

    public long getElapsedMs() {
        return elapsedBeforeRun + (running && !paused ? SystemClock.uptimeMillis() - runStartedAt : 0);
    }

    private void pause() {
        if (running && !paused) {
            elapsedBeforeRun = getElapsedMs();
            paused = true;
            pauseCount++;
            handler.removeCallbacks(timeout);
        }
    }

    private void resume() {
        if (running && paused) {
            paused = false;
            runStartedAt = SystemClock.uptimeMillis();
            handler.postDelayed(timeout, Math.max(0, totalMs - elapsedBeforeRun));
        }
    }

    private void onTimeout() {
        if (running) {
            listener.onTimeout();
        }
    }
}
