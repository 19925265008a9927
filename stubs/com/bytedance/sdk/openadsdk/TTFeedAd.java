// Stand-in for the CSJ ad network's TTFeedAd: a native ad whose view is made from the request
// (space id, reward amount and name). registerViewForInteraction posts the show (once per ad, as a
// re-registration after the screen is recreated is no new impression) and, on a tap on a
// registered view, the click to the given listener, on the main thread. It has no video, cover
// image or app download.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class TTFeedAd implements TTNativeAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String title;
    private final String description;
    private Activity activity;
    private View adView;
    private boolean shown;
    private TTAppDownloadListener downloadListener;
    private VideoAdListener videoAdListener;

    public TTFeedAd(Context context, String title, String description) {
        this.context = context.getApplicationContext();
        this.title = title;
        this.description = description;
    }

    public void setActivityForDownloadApp(Activity activity) {
        this.activity = activity;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        for (View view : creativeViews) {
            view.setOnClickListener(v -> handler.post(() -> listener.onAdCreativeClick(v, this)));
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> handler.post(() -> listener.onAdClicked(v, this)));
        }
        if (!shown) {
            shown = true;
            handler.post(() -> listener.onAdShow(this));
        }
    }

    /** Built once, with the download activity as context when one was set. */
    public View getAdView() {
        if (adView == null) {
            Context c = activity != null ? activity : context;
            LinearLayout layout = new LinearLayout(c);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setBackgroundColor(0xFF263238);
            layout.addView(text(c, title, 22));
            layout.addView(text(c, description, 16));
            adView = layout;
        }
        return adView;
    }

    private static TextView text(Context c, String value, int sp) {
        TextView view = new TextView(c);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public TTImage getVideoCoverImage() {
        return null;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public long getAppSize() {
        return 0L;
    }

    public DownloadStatusController getDownloadStatusController() {
        return null;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        activity = null;
        adView = null;
        downloadListener = null;
        videoAdListener = null;
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
