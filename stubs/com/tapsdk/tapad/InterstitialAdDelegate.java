// Stand-in for the ad SDK's interstitial delegate: builds the ad's view (full screen, or a card
// over the dimmed host for half screen) with a close control, and reports show and click to the bridge.
package com.tapsdk.tapad;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tapsdk.tapad.internal.ui.views.TapAdAppIconView;
import com.tapsdk.tapad.model.entities.AdInfo;

public class InterstitialAdDelegate {

    /** Tag of the close control, found by ActivityLifecycleDelegate.bindContentView. */
    public static final String CLOSE_TAG = "tapad_interstitial_close";

    private final Activity activity;
    public final AdInfo adInfo;
    public final int callbackId;
    public final InterstitialAdComponents components;
    public InterstitialBridgeRegistry.Bridge bridge;

    InterstitialAdDelegate(Activity activity, AdInfo adInfo, int callbackId, InterstitialAdComponents components) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.callbackId = callbackId;
        this.components = components;
    }

    public RelativeLayout createView() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        float dp = metrics.density;
        boolean half = adInfo.renderStyles != null && adInfo.renderStyles.displayMode != 0;
        int textColor = half ? Color.BLACK : Color.WHITE;

        RelativeLayout root = new RelativeLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        RelativeLayout.LayoutParams containerParams;
        if (half) {
            int width = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.85f);
            containerParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(12 * dp);
            container.setBackground(card);
        } else {
            containerParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        root.addView(container, containerParams);

        // The ad itself: an icon coloured from the space id, a title and a line on the format.
        LinearLayout adView = new LinearLayout(activity);
        adView.setOrientation(LinearLayout.VERTICAL);
        adView.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (24 * dp);
        adView.setPadding(pad, pad, pad, pad);
        // This stub draws a placeholder (an icon coloured from the space id and two lines of text)
        // instead of the image or video creative the ad SDK shows from the ad it fetched.
        int color = Color.HSVToColor(new float[]{(adInfo.spaceId * 37L % 360L + 360L) % 360L, 0.6f, 0.9f});
        TapAdAppIconView icon = new TapAdAppIconView(activity, color);
        adView.addView(icon, new LinearLayout.LayoutParams((int) (72 * dp), (int) (72 * dp)));
        adView.addView(text("Ad · space " + adInfo.spaceId, 20, textColor, pad / 2));
        adView.addView(text((half ? "Half screen" : "Full screen") + " interstitial", 14, textColor, pad / 4));
        adView.setOnClickListener(v -> {
            InterstitialBridgeRegistry.Bridge current = bridge;
            if (current != null) {
                current.onClick();
            }
        });
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView close = text("\u00D7", 24, textColor, 0);
        close.setGravity(Gravity.CENTER);
        close.setTag(CLOSE_TAG);
        close.setContentDescription("close");
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (48 * dp), (int) (48 * dp));
        closeParams.addRule(RelativeLayout.ALIGN_TOP, container.getId());
        closeParams.addRule(RelativeLayout.ALIGN_RIGHT, container.getId());
        root.addView(close, closeParams);

        components.viewHolder.rootView = root;
        components.viewHolder.container = container;
        components.viewHolder.adView = adView;
        components.views.appIconView = icon;
        components.callbackHolder.callback = bridge;
        return root;
    }

    private TextView text(String value, int sp, int color, int topMargin) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        view.setPadding(0, topMargin, 0, 0);
        return view;
    }

    /** Marks the show time and tells the bridge the ad is shown. */
    void reportShow() {
        components.tracker.showTime = System.currentTimeMillis();
        if (bridge != null) {
            bridge.onShow();
        }
    }

    public void pause() {
        InterstitialVideoController videoController = components.videoController;
        if (videoController != null && videoController.player != null) {
            videoController.player.pause();
        }
    }
}
