// Stand-in for the ad SDK's splash ad: a full-size splash view with skip control and countdown.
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
 * The view has the request's accepted size (else fills its parent). Once on a window it reports
 * the show and counts down COUNTDOWN_SECONDS; the end of the countdown or the skip control closes
 * it (removed from its parent, onAdClose). A tap elsewhere reports a click. It shows once only.
 */
public class DirichletSplashAd {

    public static final int COUNTDOWN_SECONDS = 5;
    public static final int SHOW_ERROR_NO_CONTAINER = 40201;
    public static final int SHOW_ERROR_UNAVAILABLE = 40202;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final DirichletAdRequest request;
    private final Runnable tick = this::countDown;
    private SplashInteractionListener listener;
    private FrameLayout splashView;
    private TextView skip;
    private int secondsLeft = COUNTDOWN_SECONDS;
    private boolean shown;
    private boolean closed;
    private boolean destroyed;

    public DirichletSplashAd(Context context, DirichletAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void setSplashInteractionListener(SplashInteractionListener listener) {
        this.listener = listener;
    }

    /** Null once destroyed or closed. */
    public View getSplashView() {
        if (destroyed || closed) {
            return null;
        }
        if (splashView == null) {
            splashView = buildView();
        }
        return splashView;
    }

    /** Puts the splash view into the container in place of its other views. */
    public void showSplashAd(ViewGroup container) {
        View view = getSplashView();
        if (container == null || view == null || shown) {
            int code = container == null ? SHOW_ERROR_NO_CONTAINER : SHOW_ERROR_UNAVAILABLE;
            String msg = container == null ? "container is null" : "splash ad is destroyed, closed or already shown";
            post(() -> listener.onAdShowError(code, msg));
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private FrameLayout buildView() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.rgb(20, 24, 40));
        root.setLayoutParams(new ViewGroup.LayoutParams(
                request.expressWidth > 0 ? request.expressWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                request.expressHeight > 0 ? request.expressHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        title.setText("Splash ad of space " + request.spaceId);
        root.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        skip = new TextView(context);
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x66000000);
        int pad = UIUtils.dp2px(context, 8);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        skipParams.setMargins(pad, pad * 4, pad * 2, pad);
        root.addView(skip, skipParams);
        showSecondsLeft();

        root.setOnClickListener(v -> post(() -> listener.onAdClick()));
        skip.setOnClickListener(v -> close());
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    post(() -> listener.onAdShow());
                    handler.postDelayed(tick, 1000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    private void countDown() {
        secondsLeft--;
        showSecondsLeft();
        if (secondsLeft <= 0) {
            close();
        } else {
            handler.postDelayed(tick, 1000);
        }
    }

    private void showSecondsLeft() {
        skip.setText("跳过 " + secondsLeft);
    }

    private void close() {
        if (closed || destroyed) {
            return;
        }
        closed = true;
        handler.removeCallbacks(tick);
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        post(() -> listener.onAdClose());
    }

    /** Runs the callback later on the main thread unless the ad is gone or has no listener. */
    private void post(Runnable callback) {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                callback.run();
            }
        });
    }

    public interface SplashInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdShowError(int code, String message);
    }
}
