/*
 * Shows an interstitial ad in a full-screen Activity whose lifecycle and overlay callbacks are all
 * final and pass their work to an ActivityLifecycleDelegate. onCreate checks the intent extras,
 * builds the ad delegate through a factory, chooses an opaque or translucent window, binds the
 * bridge registered for the callback ID and installs the ad view; if any of these steps fails, it
 * logs the failure and finishes the activity. onPause and onDestroy drop the pending close
 * runnable. onDestroy also releases the video player, views and icon, sends the callback a
 * CloseEvent, reports the close once and removes the bridge from the registry. The overlay
 * callbacks pause and restart video through the controller's pausedByOverlay flag.
 */
package com.tapsdk.tapad.stub.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.tapsdk.tapad.AdFormat;
import com.tapsdk.tapad.ActivityLifecycleDelegate;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.AutoCloseTimer;
import com.tapsdk.tapad.AdViewHolder;
import com.tapsdk.tapad.CallbackHolder;
import com.tapsdk.tapad.CloseEvent;
import com.tapsdk.tapad.ErrorReporter;
import com.tapsdk.tapad.EventCallback;
import com.tapsdk.tapad.InterstitialAdComponents;
import com.tapsdk.tapad.InterstitialAdDelegate;
import com.tapsdk.tapad.InterstitialBridgeRegistry;
import com.tapsdk.tapad.InterstitialDelegateFactory;
import com.tapsdk.tapad.InterstitialTracker;
import com.tapsdk.tapad.InterstitialVideoController;
import com.tapsdk.tapad.ObservabilityManager;
import com.tapsdk.tapad.TrackEventBuilder;
import com.tapsdk.tapad.VideoPlayer;
import com.tapsdk.tapad.WindowStyler;
import com.tapsdk.tapad.internal.ui.overlay.AdOverlay;
import com.tapsdk.tapad.internal.ui.views.AppIconView;
import com.tapsdk.tapad.internal.ui.views.TapAdAppIconView;
import com.tapsdk.tapad.log.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RenderStyles;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class BaseStubActivity extends Activity implements AdOverlay.OverlayListener {

    /**
     * Assigned in onCreate right after super.onCreate and before the extras are checked, so it is
     * set even when setup later fails; each callback below null-checks it and every inner object
     * it reaches.
     */
    public ActivityLifecycleDelegate lifecycleDelegate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Clear the fixed screen orientation on Android 8.0
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Runs before super.onCreate, because that is where Android 8.0 rejects a fixed
            // orientation on a translucent window.
            try {
                // Reads the private mActivityInfo field of Activity by reflection; any failure,
                // such as the field being absent, is logged and onCreate continues with the
                // orientation unchanged.
                Field f = Activity.class.getDeclaredField("mActivityInfo");
                f.setAccessible(true);
                ActivityInfo info = (ActivityInfo) f.get(this);
                // Only a fixed orientation is overwritten; a value that is already UNSPECIFIED is
                // left alone.
                if (info != null && info.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
                }
                f.setAccessible(false);
            } catch (Exception e) {
                TapADLogger.e("BaseStubActivity: Failed to clear orientation for Android 8.0", e);
            }
        }

        super.onCreate(savedInstanceState);

        ActivityLifecycleDelegate delegate = new ActivityLifecycleDelegate(this);
        lifecycleDelegate = delegate;

        // The extras are checked in order and only the first missing one is logged. "data" and
        // "c_id" are stored on the delegate, while "request" only has to be present.
        // Integer.MIN_VALUE marks a missing callback ID, so an ID equal to it also counts as
        // missing.
        Bundle extras = getIntent().getExtras();
        boolean extracted = false;
        if (extras == null) {
            TapADLogger.e("ActivityLifecycleDelegate: No intent extras provided");
        } else if ((delegate.adInfo = (AdInfo) extras.getParcelable("data")) == null) {
            TapADLogger.e("ActivityLifecycleDelegate: No ad info provided");
        } else if ((AdRequest) extras.getParcelable("request") == null) {
            TapADLogger.e("ActivityLifecycleDelegate: No ad request provided");
        } else if ((delegate.callbackId = extras.getInt("c_id", Integer.MIN_VALUE)) == Integer.MIN_VALUE) {
            TapADLogger.e("ActivityLifecycleDelegate: No callback ID provided");
        } else {
            // Uses 1 when no "ad_type" extra is given; it is read only after all the required
            // extras are found.
            delegate.adType = extras.getInt("ad_type", 1);
            extracted = true;
        }

        boolean initialized = false;
        if (!extracted) {
            TapADLogger.e("ActivityLifecycleDelegate: Failed to extract intent data");
        } else {
            boolean created;
            try {
                // If the factory throws, the error is logged and created stays false, so the
                // activity finishes below.
                delegate.adDelegate = InterstitialDelegateFactory.create(this, delegate.adInfo,
                        delegate.callbackId, delegate.adType);
                created = true;
            } catch (Exception e) {
                ErrorReporter.logError(e,
                        new StringBuilder("ActivityLifecycleDelegate: Failed to create ad delegate: "));
                created = false;
            }
            if (created) {
                try {
                    AdInfo adInfo = delegate.adDelegate.adInfo;
                    RenderStyles renderStyles;
                    // Only displayMode 0 gives the opaque style with a black background. A null
                    // adInfo, null renderStyles or any other mode, e.g. 1, gives the translucent
                    // style with a transparent background.
                    boolean opaque = adInfo != null && (renderStyles = adInfo.renderStyles) != null
                            && renderStyles.displayMode == 0;
                    if (opaque) {
                        WindowStyler.INSTANCE.applyOpaqueStyle(this);
                        getWindow().setBackgroundDrawableResource(android.R.color.black);
                    } else {
                        WindowStyler.INSTANCE.applyTranslucentStyle(this);
                        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                } catch (Exception e) {
                    // If styling throws, the window falls back to the opaque black style and setup
                    // goes on to the bridge lookup.
                    WindowStyler.INSTANCE.applyOpaqueStyle(delegate.activity);
                    delegate.activity.getWindow().setBackgroundDrawableResource(android.R.color.black);
                }
                InterstitialAdDelegate adDelegate = delegate.adDelegate;
                // The bridge must already be registered under the callback ID that came in the
                // intent; without it setup counts as failed and the activity finishes.
                if ((adDelegate.bridge = InterstitialBridgeRegistry.bridges.get(adDelegate.callbackId)) == null) {
                    TapADLogger.e("InterstitialAdDelegate: Failed to get interstitial bridge");
                    TapADLogger.e("ActivityLifecycleDelegate: Delegate setup failed");
                } else {
                    initialized = true;
                }
            }
        }

        // Returning here skips view creation, so a failed setup never sets a content view.
        if (!initialized) {
            TapADLogger.e("BaseStubActivity: Failed to initialize lifecycle delegate");
            finish();
            return;
        }

        try {
            RelativeLayout view;
            try {
                view = delegate.adDelegate.createView();
                delegate.bindContentView(view);
                AdInfo adInfo = delegate.adDelegate.adInfo;
                long keepTime;
                // A null adInfo gives a keep time of 0, which schedules no auto-close; a positive
                // value, e.g. 5000, is passed unchanged to scheduleAutoClose.
                if (adInfo != null) {
                    keepTime = adInfo.interstitialAdKeepTime;
                } else {
                    keepTime = 0L;
                }
                if (keepTime > 0L) {
                    delegate.scheduleAutoClose(keepTime);
                }
                delegate.onViewCreated();
            } catch (Exception e) {
                TapADLogger.e("ActivityLifecycleDelegate: Failed to create view", e);
                // Rethrown so the outer handler finishes the activity; setContentView runs only
                // after view creation, auto-close scheduling and onViewCreated have all succeeded.
                throw e;
            }
            setContentView(view);
        } catch (Exception e) {
            TapADLogger.e("BaseStubActivity: Failed to create content view", e);
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (lifecycleDelegate != null) {
            lifecycleDelegate.resume();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pauses the ad and removes the pending close runnable so an auto-close cannot fire while
        // paused; both fields are then nulled, so a later removal finds nothing.
        ActivityLifecycleDelegate delegate = lifecycleDelegate;
        if (delegate != null) {
            InterstitialAdDelegate adDelegate = delegate.adDelegate;
            if (adDelegate != null) {
                adDelegate.pause();
            }
            Handler handler = delegate.handler;
            if (handler != null) {
                Runnable closeRunnable = delegate.closeRunnable;
                if (closeRunnable != null) {
                    handler.removeCallbacks(closeRunnable);
                }
            }
            delegate.handler = null;
            delegate.closeRunnable = null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back navigation is blocked while the ad is shown
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        ActivityLifecycleDelegate delegate = lifecycleDelegate;
        if (delegate != null) {
            // Same removal as in onPause; when onPause has already run, both fields are null and
            // this step does nothing.
            Handler handler = delegate.handler;
            if (handler != null) {
                Runnable closeRunnable = delegate.closeRunnable;
                if (closeRunnable != null) {
                    handler.removeCallbacks(closeRunnable);
                }
            }
            delegate.handler = null;
            delegate.closeRunnable = null;

            InterstitialAdDelegate adDelegate = delegate.adDelegate;
            if (adDelegate != null) {
                InterstitialAdComponents components = adDelegate.components;
                if (components != null) {
                    // The video is paused and released first, and the controller drops both the
                    // player and its listener.
                    InterstitialVideoController videoController = components.videoController;
                    if (videoController != null) {
                        VideoPlayer player = videoController.player;
                        if (player != null) {
                            player.pause();
                            player.release();
                            videoController.player = null;
                            videoController.listener = null;
                        }
                    }
                    // Detaches the ad view and clears the holder's references to the root, ad view
                    // and container.
                    AdViewHolder viewHolder = components.viewHolder;
                    if (viewHolder != null) {
                        viewHolder.detach();
                        viewHolder.rootView = null;
                        viewHolder.adView = null;
                        viewHolder.container = null;
                    }
                    CallbackHolder callbackHolder = components.callbackHolder;
                    if (callbackHolder != null) {
                        EventCallback callback = callbackHolder.callback;
                        if (callback != null) {
                            // Any Throwable from the callback is swallowed so that the remaining
                            // cleanup and the close report still run.
                            try {
                                callback.onEvent(new CloseEvent());
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    InterstitialTracker tracker = components.tracker;
                    if (tracker != null) {
                        AdInfo trackedInfo = tracker.adInfo;
                        // closeReported makes the report one-shot: a tracker that has already
                        // reported, or an ad without trackBackData, sends nothing here.
                        if (trackedInfo != null && trackedInfo.trackBackData != null && !tracker.closeReported) {
                            tracker.closeReported = true;
                            // Time since tracker.showTime; e.g. a showTime of 1000 and a current
                            // time of 6000 give a display_duration of 5000.
                            long displayDuration = System.currentTimeMillis() - tracker.showTime;
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("orientation", tracker.getOrientation());
                            params.put("render_type", "interstitial_graphic");
                            params.put("close_reason", "activity_destroy");
                            ObservabilityManager manager = ObservabilityManager.getInstance();
                            String trackBackData = trackedInfo.trackBackData.payload;
                            String trackId = trackedInfo.trackId;
                            // The flag was set before this check, so with observability disabled
                            // this close is marked as reported even though nothing is sent.
                            if (manager.enabled) {
                                try {
                                    // A failure while tracking is only logged and does not stop
                                    // the cleanup.
                                    manager.track("cc205b35",
                                            new TrackEventBuilder().setTrackBackData(trackBackData).setTrackId(trackId)
                                                    .setAdFormat(AdFormat.InterstitialAd)
                                                    .addParam(displayDuration, "display_duration")
                                                    .addParams(params).build());
                                } catch (Exception e) {
                                    TapADLogger.e("ObservabilityManager: Error tracking interstitial_auto_close", e);
                                }
                            }
                        }
                    }
                    TapAdAppIconView appIconView = components.views.appIconView;
                    if (appIconView != null) {
                        AppIconView iconView = appIconView.iconView;
                        if (iconView != null) {
                            iconView.release();
                        }
                    }
                }
                // Removes this callback ID's entry from the shared registry; removal errors are
                // ignored and the field is cleared either way.
                if (adDelegate.bridge != null) {
                    try {
                        InterstitialBridgeRegistry.bridges.remove(adDelegate.callbackId);
                    } catch (Throwable ignored) {
                    }
                    adDelegate.bridge = null;
                }
            }
            // After the ad delegate is torn down, this cancels the auto-close timer and resets the
            // exposure timer's start time to 0.
            AutoCloseTimer autoCloseTimer = delegate.autoCloseTimer;
            if (autoCloseTimer != null) {
                autoCloseTimer.cancel();
                delegate.autoCloseTimer = null;
            }
            delegate.exposureTimer.startTime = 0L;
        }
    }

    @Override
    public final void onOverlayShown() {
        ActivityLifecycleDelegate delegate = lifecycleDelegate;
        if (delegate != null) {
            InterstitialAdDelegate adDelegate = delegate.adDelegate;
            if (adDelegate != null) {
                InterstitialAdComponents components = adDelegate.components;
                if (components != null) {
                    InterstitialVideoController videoController = components.videoController;
                    if (videoController != null) {
                        VideoPlayer player = videoController.player;
                        if (player != null) {
                            player.engine.isPlaying();
                        }
                        // The flag is set even when there is no player; the player is paused only
                        // when its engine reports that it is playing.
                        videoController.pausedByOverlay = true;
                        VideoPlayer currentPlayer = videoController.player;
                        if (currentPlayer != null && currentPlayer.engine.isPlaying()) {
                            videoController.player.pause();
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onOverlayHidden() {
        ActivityLifecycleDelegate delegate = lifecycleDelegate;
        if (delegate != null) {
            InterstitialAdDelegate adDelegate = delegate.adDelegate;
            if (adDelegate != null) {
                InterstitialAdComponents components = adDelegate.components;
                if (components != null) {
                    InterstitialVideoController videoController = components.videoController;
                    if (videoController != null) {
                        // Clears the overlay flag; playback restarts only when autoResume is set
                        // and a player still exists, otherwise the video stays paused.
                        videoController.pausedByOverlay = false;
                        if (videoController.autoResume) {
                            VideoPlayer player = videoController.player;
                            if (player != null) {
                                player.start();
                            }
                        }
                    }
                }
            }
        }
    }
}
