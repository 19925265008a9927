// Stand-in for the ad SDK's interstitial ad: show starts the SDK's interstitial screen with an ad
// made from the request and registers a bridge that brings its show, click and close back here.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.CloseEvent;
import com.tapsdk.tapad.InterstitialBridgeRegistry;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.log.TapADLogger;
import com.tapsdk.tapad.model.entities.AdInfo;
import com.tapsdk.tapad.model.entities.RenderStyles;
import com.tapsdk.tapad.stub.activity.InterstitialStubActivity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class DirichletInterstitialAd {

    /** System property: milliseconds the screen stays before closing itself (default 0: until closed). */
    public static final String KEEP_TIME_PROPERTY = "tapad.stub.interstitial.keepMillis";

    private static final AtomicInteger NEXT_CALLBACK_ID = new AtomicInteger(1);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final AdInfo adInfo;
    private InterstitialAdInteractionListener listener;
    private int callbackId = Integer.MIN_VALUE;
    private boolean destroyed;

    /**
     * The ad server would pick the display mode per space; here an even space id is full screen
     * (displayMode 0) and an odd one half screen (displayMode 1).
     */
    public DirichletInterstitialAd(Context context, DirichletAdRequest request) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        long spaceId = request.spaceId;
        adInfo = new AdInfo(spaceId, UUID.randomUUID().toString(),
                new AdInfo.TrackBackData("space_id=" + spaceId),
                new RenderStyles(spaceId % 2 == 0 ? 0 : 1),
                Long.getLong(KEEP_TIME_PROPERTY, 0L));
    }

    public void setInteractionListener(InterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (destroyed) {
            TapADLogger.e("DirichletInterstitialAd: show after destroy");
            return;
        }
        int id = NEXT_CALLBACK_ID.getAndIncrement();
        callbackId = id;
        InterstitialBridgeRegistry.bridges.put(id, new ScreenBridge(this));
        Context starter = activity != null ? activity : context;
        Intent intent = new Intent(starter, InterstitialStubActivity.class)
                .putExtra("data", adInfo)
                .putExtra("request", new AdRequest(adInfo.spaceId))
                .putExtra("c_id", id)
                .putExtra("ad_type", 1);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    /** Stops all callbacks; a screen still open closes without reaching the listener. */
    public void destroy() {
        destroyed = true;
        listener = null;
        InterstitialBridgeRegistry.bridges.remove(callbackId);
    }

    public interface InterstitialAdInteractionListener {

        void onAdShow();

        void onAdClose();

        void onAdClick();
    }

    /** One show's bridge: show and close reach the listener once each, all posted on the main thread. */
    private static final class ScreenBridge implements InterstitialBridgeRegistry.Bridge {

        private final DirichletInterstitialAd ad;
        private boolean shown;
        private boolean closed;

        ScreenBridge(DirichletInterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void onShow() {
            if (!shown) {
                shown = true;
                ad.handler.post(() -> {
                    InterstitialAdInteractionListener l = ad.listener;
                    if (l != null) {
                        l.onAdShow();
                    }
                });
            }
        }

        @Override
        public void onClick() {
            ad.handler.post(() -> {
                InterstitialAdInteractionListener l = ad.listener;
                if (l != null) {
                    l.onAdClick();
                }
            });
        }

        @Override
        public void onEvent(Object event) {
            if (event instanceof CloseEvent && !closed) {
                closed = true;
                ad.handler.post(() -> {
                    InterstitialAdInteractionListener l = ad.listener;
                    if (l != null) {
                        l.onAdClose();
                    }
                });
            }
        }
    }
}
