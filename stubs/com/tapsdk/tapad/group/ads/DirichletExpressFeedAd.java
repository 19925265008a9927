// Stand-in for the ad SDK's express (template-rendered) feed ad: render makes the ad's view.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.feed.FeedOption;
import com.tapsdk.tapad.group.utils.UIUtils;

/**
 * render builds a view of the asked width (the option's, else the request's, else the parent's)
 * and the asked height (0: as tall as its content). The view reports show when attached, click
 * when tapped, and closed when its close control is tapped, which also removes it.
 */
public class DirichletExpressFeedAd {

    public static final int RENDER_ERROR_NO_ACTIVITY = 40101;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DirichletAdRequest request;
    private final int index;
    private ExpressRenderListener listener;
    private boolean destroyed;

    public DirichletExpressFeedAd(DirichletAdRequest request, int index) {
        this.request = request;
        this.index = index;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        this.listener = listener;
    }

    public void render(Activity activity, FeedOption option) {
        if (destroyed) {
            return;
        }
        if (activity == null) {
            post(() -> listener.onRenderFail(null, this, RENDER_ERROR_NO_ACTIVITY, "activity is null"));
            return;
        }
        View view = buildView(activity, option);
        post(() -> listener.onRenderSuccess(view));
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * The stub renders no creative from the ad network; it builds a plain local layout whose texts
     * show the ad's number, the space id and the chosen size.
     */
    private View buildView(Activity activity, FeedOption option) {
        int width = option != null && option.expressWidth > 0 ? option.expressWidth
                : request.expressWidth > 0 ? request.expressWidth : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = option != null && option.expressHeight > 0 ? option.expressHeight
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        int pad = UIUtils.dp2px(activity, 12);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.rgb(245, 245, 245));
        root.setPadding(pad, pad, pad, pad);
        root.setLayoutParams(new ViewGroup.MarginLayoutParams(width, height));

        TextView close = new TextView(activity);
        close.setText("×");
        close.setContentDescription("close");
        root.addView(close);
        TextView title = new TextView(activity);
        title.setText("Express ad " + (index + 1) + "/" + request.adCount + " of space " + request.spaceId);
        title.setTextSize(16);
        root.addView(title);
        TextView size = new TextView(activity);
        size.setText((width > 0 ? width + " px wide" : "full width") + (height > 0 ? ", " + height + " px high" : ""));
        root.addView(size);

        root.setOnClickListener(v -> post(() -> listener.onAdClicked(v)));
        close.setOnClickListener(v -> {
            if (root.getParent() instanceof ViewGroup) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            post(() -> listener.onAdClosed(root));
        });
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                post(() -> listener.onAdShow(v));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }

    /** Runs the callback later on the main thread unless the ad is gone or has no listener. */
    private void post(Runnable callback) {
        handler.post(() -> {
            if (!destroyed && listener != null) {
                callback.run();
            }
        });
    }

    public interface ExpressRenderListener {
        void onRenderSuccess(View adView);

        void onRenderFail(View adView, DirichletExpressFeedAd ad, int errorCode, String msg);

        void onAdClicked(View view);

        void onAdShow(View adView);

        void onAdClosed(View view);
    }
}
