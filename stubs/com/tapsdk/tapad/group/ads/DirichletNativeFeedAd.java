// Stand-in for the ad SDK's self-rendered (native) feed ad: texts, pictures, compliance info,
// view registration, clicks, exposure and a simulated app download.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.constants.Constants;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Ad number index of a load. Even indexes are download ads (interaction type 1) with compliance
 * info, odd ones open a web page. A click on a registered view is seen through the view's
 * accessibility delegate, which View.performClick always calls, so the app may keep its own
 * click listeners on the same views. Download: confirm starts or resumes it, it advances 10 %
 * every 200 ms, cancel pauses it, confirm after completion installs.
 */
public class DirichletNativeFeedAd {

    private static final int IDLE = 0, DOWNLOADING = 1, PAUSED = 2, COMPLETE = 3, INSTALLED = 4;
    private static final int EV_START = 10, EV_PROGRESS = 11;
    private static final int PROGRESS_STEP = 10;
    private static final long PROGRESS_DELAY_MS = 200;
    private static final String LOGO_TAG = "dirichlet_ad_logo";
    /** The ad each view was last registered for; recycled list views move between ads. */
    private static final Map<View, DirichletNativeFeedAd> OWNERS = new WeakHashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::advanceDownload;
    private final String title;
    private final String description;
    private final String iconUrl;
    private final List<ImageInfo> imageInfoList;
    private final ComplianceInfo complianceInfo;
    private final int interactionType;

    private FrameLayout.LayoutParams logoLayoutParams;
    private boolean selfDoubleWindow;
    private AdInteractionListener interactionListener;
    private DirichletAppDownloadListener downloadListener;
    private final List<View> clickViews = new ArrayList<>();
    private final List<View> confirmViews = new ArrayList<>();
    private DirichletAdNativeContainer container;
    private View logoView;
    private View.OnAttachStateChangeListener attachWatcher;
    private boolean shown;
    private boolean destroyed;
    private int downloadState = IDLE;
    private int progress;

    /**
     * Unlike the ad SDK, which fills an ad from what the ad server returns, this stub makes up
     * every text, URL and compliance field from the request and the ad's index, so two loads of
     * the same space give the same content.
     */
    public DirichletNativeFeedAd(DirichletAdRequest request, int index) {
        int number = index + 1;
        String base = "https://ad.example/space/" + request.spaceId + "/" + number;
        String topic = TextUtils.isEmpty(request.query) ? "" : " · " + request.query;
        interactionType = index % 2 == 0 ? Constants.InteractionType.DOWNLOAD : Constants.InteractionType.H5URL;
        boolean download = interactionType == Constants.InteractionType.DOWNLOAD;
        title = "Ad " + number + "/" + request.adCount + " of space " + request.spaceId + topic;
        description = (download ? "Download app " : "Open page ") + request.spaceId + "-" + number + topic;
        iconUrl = base + "/icon.png";
        imageInfoList = Collections.singletonList(new ImageInfo(base + "/image.png"));
        complianceInfo = download ? new ComplianceInfo("App " + request.spaceId + "-" + number, "1." + number + ".0",
                "Developer " + request.spaceId, base + "/privacy", base + "/function", base + "/permission") : null;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public ComplianceInfo getComplianceInfo() {
        return complianceInfo;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setLogoLayoutParams(FrameLayout.LayoutParams params) {
        logoLayoutParams = params;
    }

    /** True: a click on any registered view of a download ad asks the app through onDownloadWindowConfirm. */
    public void setIsSelfDoubleWindow(boolean selfDoubleWindow) {
        this.selfDoubleWindow = selfDoubleWindow;
    }

    /**
     * Replaces an earlier registration. Clicks on clickViews start, pause or resume a download
     * themselves; clicks on downloadConfirmViews ask the app through onDownloadWindowConfirm.
     */
    public void registerViewForInteraction(Activity activity, DirichletAdNativeContainer container,
                                           List<View> clickViews, List<View> downloadConfirmViews,
                                           AdInteractionListener listener) {
        if (destroyed || container == null) {
            return;
        }
        unregister();
        this.container = container;
        interactionListener = listener;
        if (clickViews != null) {
            this.clickViews.addAll(clickViews);
        }
        if (downloadConfirmViews != null) {
            confirmViews.addAll(downloadConfirmViews);
        }
        List<View> all = new ArrayList<>(this.clickViews);
        all.addAll(confirmViews);
        for (View view : all) {
            OWNERS.put(view, this);
            view.setClickable(true);
            view.setAccessibilityDelegate(new ClickWatcher());
        }
        addLogo(activity != null ? activity : container.getContext());
        watchExposure();
    }

    public void setDownloadListener(DirichletAppDownloadListener listener) {
        downloadListener = listener;
        if (listener == null || interactionType != Constants.InteractionType.DOWNLOAD) {
            return;
        }
        final int state = downloadState == DOWNLOADING ? EV_PROGRESS : downloadState;
        final int percent = progress;
        handler.post(() -> {
            if (!destroyed && downloadListener == listener) {
                dispatch(listener, state, percent);
            }
        });
    }

    /** Starts (idle), resumes (paused) or installs (complete) the download of a download ad. */
    public void confirmDownload() {
        if (destroyed || interactionType != Constants.InteractionType.DOWNLOAD) {
            return;
        }
        if (downloadState == IDLE) {
            progress = 0;
            downloadState = DOWNLOADING;
            postDownloadEvent(EV_START);
            handler.postDelayed(progressTick, PROGRESS_DELAY_MS);
        } else if (downloadState == PAUSED) {
            downloadState = DOWNLOADING;
            postDownloadEvent(EV_PROGRESS);
            handler.postDelayed(progressTick, PROGRESS_DELAY_MS);
        } else if (downloadState == COMPLETE) {
            downloadState = INSTALLED;
            postDownloadEvent(INSTALLED);
        }
    }

    /** Pauses a running download; in any other state nothing happens. */
    public void cancelDownload() {
        if (destroyed || downloadState != DOWNLOADING) {
            return;
        }
        handler.removeCallbacks(progressTick);
        downloadState = PAUSED;
        postDownloadEvent(PAUSED);
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        unregister();
        interactionListener = null;
        downloadListener = null;
    }

    /**
     * No app is fetched in this stub: progress only climbs 10 points on each 200 ms tick until it
     * reaches 100, then reports the download complete.
     */
    private void advanceDownload() {
        if (destroyed || downloadState != DOWNLOADING) {
            return;
        }
        progress = Math.min(100, progress + PROGRESS_STEP);
        if (progress >= 100) {
            downloadState = COMPLETE;
        } else {
            handler.postDelayed(progressTick, PROGRESS_DELAY_MS);
        }
        if (downloadListener != null) {
            dispatch(downloadListener, downloadState == COMPLETE ? COMPLETE : EV_PROGRESS, progress);
        }
    }

    private void postDownloadEvent(int event) {
        final int percent = progress;
        handler.post(() -> {
            if (!destroyed && downloadListener != null) {
                dispatch(downloadListener, event, percent);
            }
        });
    }

    private static void dispatch(DirichletAppDownloadListener listener, int event, int percent) {
        switch (event) {
            case EV_START:
                listener.onDownloadStart();
                break;
            case EV_PROGRESS:
                listener.onUpdateDownloadProgress(percent);
                break;
            case PAUSED:
                listener.onDownloadPause();
                break;
            case COMPLETE:
                listener.onDownloadComplete();
                break;
            case INSTALLED:
                listener.onInstalled();
                break;
            default:
                listener.onIdle();
                break;
        }
    }

    private void onViewClicked(View view) {
        if (destroyed) {
            return;
        }
        handler.post(() -> {
            if (!destroyed && interactionListener != null) {
                interactionListener.onAdClick(view, this);
            }
        });
        if (interactionType != Constants.InteractionType.DOWNLOAD || downloadState == INSTALLED) {
            return;
        }
        if (downloadState == COMPLETE) {
            confirmDownload();
        } else if (selfDoubleWindow || confirmViews.contains(view)) {
            handler.post(() -> {
                if (!destroyed && interactionListener != null) {
                    interactionListener.onDownloadWindowConfirm(this);
                }
            });
        } else if (downloadState == DOWNLOADING) {
            cancelDownload();
        } else {
            confirmDownload();
        }
    }

    /** Counts one exposure per ad, once its container is on a window. */
    private void watchExposure() {
        if (shown) {
            return;
        }
        if (container.isAttachedToWindow()) {
            reportShow();
            return;
        }
        attachWatcher = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                attachWatcher = null;
                reportShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        container.addOnAttachStateChangeListener(attachWatcher);
    }

    private void reportShow() {
        if (shown || destroyed) {
            return;
        }
        shown = true;
        handler.post(() -> {
            if (!destroyed && interactionListener != null) {
                interactionListener.onAdShow(this);
            }
        });
    }

    private void addLogo(Context context) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (LOGO_TAG.equals(container.getChildAt(i).getTag())) {
                container.removeViewAt(i);
            }
        }
        TextView logo = new TextView(context);
        logo.setTag(LOGO_TAG);
        logo.setText("广告");
        logo.setTextSize(10);
        logo.setTextColor(Color.WHITE);
        logo.setBackgroundColor(0x66000000);
        logo.setPadding(6, 2, 6, 2);
        FrameLayout.LayoutParams params = logoLayoutParams != null ? new FrameLayout.LayoutParams(logoLayoutParams)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        container.addView(logo, params);
        logoView = logo;
    }

    private void unregister() {
        List<View> all = new ArrayList<>(clickViews);
        all.addAll(confirmViews);
        for (View view : all) {
            if (OWNERS.get(view) == this) {
                OWNERS.remove(view);
                view.setAccessibilityDelegate(null);
            }
        }
        clickViews.clear();
        confirmViews.clear();
        if (container != null) {
            if (attachWatcher != null) {
                container.removeOnAttachStateChangeListener(attachWatcher);
                attachWatcher = null;
            }
            if (logoView != null && logoView.getParent() == container) {
                container.removeView(logoView);
            }
        }
        logoView = null;
        container = null;
    }

    /** Sees every performClick of a registered view, whatever click listener the app set. */
    private final class ClickWatcher extends View.AccessibilityDelegate {
        @Override
        public void sendAccessibilityEvent(View host, int eventType) {
            if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED && OWNERS.get(host) == DirichletNativeFeedAd.this) {
                onViewClicked(host);
            }
            super.sendAccessibilityEvent(host, eventType);
        }
    }

    public interface AdInteractionListener {
        void onAdShow(DirichletNativeFeedAd ad);

        void onAdClick(View view, DirichletNativeFeedAd ad);

        void onDownloadWindowConfirm(DirichletNativeFeedAd ad);
    }

    public static final class ImageInfo {
        private final String imageUrl;

        ImageInfo(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }

    public static final class ComplianceInfo {
        private final String appName;
        private final String appVersion;
        private final String developerName;
        private final String privacyUrl;
        private final String functionDescUrl;
        private final String permissionUrl;

        ComplianceInfo(String appName, String appVersion, String developerName,
                       String privacyUrl, String functionDescUrl, String permissionUrl) {
            this.appName = appName;
            this.appVersion = appVersion;
            this.developerName = developerName;
            this.privacyUrl = privacyUrl;
            this.functionDescUrl = functionDescUrl;
            this.permissionUrl = permissionUrl;
        }

        public String getAppName() {
            return appName;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getDeveloperName() {
            return developerName;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getFunctionDescUrl() {
            return functionDescUrl;
        }

        public String getPermissionUrl() {
            return permissionUrl;
        }
    }
}
