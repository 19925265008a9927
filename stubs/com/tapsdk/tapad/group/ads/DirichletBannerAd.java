// Stand-in for the ad SDK's banner ad: a banner view with show, click and close callbacks.
package com.tapsdk.tapad.group.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.utils.UIUtils;

/**
 * The view is the request's accepted size (else full width, 60 dp high). Each time it is
 * attached to a window it reports a show; with a slide interval it moves to the next creative
 * every that many seconds while attached, reporting a show for each. Its close control removes
 * it and reports the close.
 */
public class DirichletBannerAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final DirichletAdRequest request;
    private final Runnable slide = this::nextCreative;
    private BannerInteractionListener listener;
    private FrameLayout bannerView;
    private TextView text;
    private int creative;
    private boolean destroyed;

    public DirichletBannerAd(Context context, DirichletAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void setBannerInteractionListener(BannerInteractionListener listener) {
        this.listener = listener;
    }

    /** Null once destroyed. */
    public View getBannerView() {
        if (destroyed) {
            return null;
        }
        if (bannerView == null) {
            bannerView = buildView();
        }
        return bannerView;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
    }

    private FrameLayout buildView() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.rgb(230, 240, 255));
        root.setLayoutParams(new ViewGroup.LayoutParams(
                request.expressWidth > 0 ? request.expressWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                request.expressHeight > 0 ? request.expressHeight : UIUtils.dp2px(context, 60)));
        text = new TextView(context);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showCreativeText();
        TextView close = new TextView(context);
        close.setText("×");
        close.setContentDescription("close");
        int pad = UIUtils.dp2px(context, 8);
        close.setPadding(pad, 0, pad, 0);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

        root.setOnClickListener(v -> post(() -> listener.onAdClick()));
        close.setOnClickListener(v -> {
            handler.removeCallbacks(slide);
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            post(() -> listener.onAdClose());
        });
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                post(() -> listener.onAdShow());
                scheduleSlide();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(slide);
            }
        });
        return root;
    }

    private void scheduleSlide() {
        handler.removeCallbacks(slide);
        if (request.slideInternal > 0) {
            handler.postDelayed(slide, request.slideInternal * 1000L);
        }
    }

    private void nextCreative() {
        if (destroyed || bannerView == null) {
            return;
        }
        creative++;
        showCreativeText();
        if (listener != null) {
            listener.onAdShow();
        }
        scheduleSlide();
    }

    private void showCreativeText() {
        text.setText("Banner " + (creative + 1) + " of space " + request.spaceId);
    }

    /** Runs the callback later on the main thread unless the ad is gone or has no listener. */
    private void post(Runnable callback) {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                callback.run();
            }
        });
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdClose();

        void onAdClick();
    }
}
