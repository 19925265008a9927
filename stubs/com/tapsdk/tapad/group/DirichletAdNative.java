// Stand-in for the ad SDK's loader: every load / auto-show call and load listener the app uses.
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.tapsdk.tapad.group.ads.DirichletBannerAd;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletSplashAd;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.lib_csjadapter.TapCSJRewardNativeInnerAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Each call is checked at once (SDK initialised, space id above 0, what the call needs) and
 * answered later on the main thread: onError, or ads made from the request.
 */
public class DirichletAdNative {

    public static final int ERROR_NOT_INITIALIZED = 40001;
    public static final int ERROR_INVALID_SPACE_ID = 40002;
    public static final int ERROR_MISSING_ARGUMENT = 40003;
    public static final int ERROR_LOAD_FAILED = 40004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;

    DirichletAdNative(Context context) {
        this.context = context;
    }

    /** Checks the request only; ads are made when they are loaded. */
    public void preLoad(DirichletAdRequest request, int count) {
        int code = check(request, true);
        DirichletADLogger.d(code == 0 ? "preLoad space " + request.spaceId + " x" + count : "preLoad skipped: " + message(code));
    }

    public void loadBannerAd(DirichletAdRequest request, BannerAdListener listener) {
        if (listener != null) {
            answer(check(request, true), listener::onError,
                    () -> new DirichletBannerAd(context, request), listener::onBannerAdLoad);
        }
    }

    /** Loads, then puts the banner into the container in place of its other views. */
    public void showBannerAutoAd(DirichletAdRequest request, ViewGroup container, BannerAutoAdListener listener) {
        if (listener == null) {
            return;
        }
        answer(check(request, container != null), listener::onError, () -> {
            DirichletBannerAd ad = new DirichletBannerAd(container.getContext(), request);
            ad.setBannerInteractionListener(new DirichletBannerAd.BannerInteractionListener() {
                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                @Override
                public void onAdClick() {
                    listener.onAdClick();
                }
            });
            return ad;
        }, ad -> {
            container.removeAllViews();
            container.addView(ad.getBannerView());
        });
    }

    public void loadSplashAd(DirichletAdRequest request, SplashAdListener listener) {
        if (listener != null) {
            answer(check(request, true), listener::onError,
                    () -> new DirichletSplashAd(context, request), listener::onSplashAdLoad);
        }
    }

    /** request.adCount ads. */
    public void loadNativeFeedAd(DirichletAdRequest request, NativeFeedAdListener listener) {
        if (listener == null) {
            return;
        }
        answer(check(request, true), listener::onError, () -> {
            List<DirichletNativeFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < request.adCount; i++) {
                ads.add(new DirichletNativeFeedAd(request, i));
            }
            return ads;
        }, listener::onNativeFeedAdLoad);
    }

    /** request.adCount ads. */
    public void loadExpressFeedAd(DirichletAdRequest request, NativeExpressAdListener listener) {
        if (listener == null) {
            return;
        }
        answer(check(request, true), listener::onError, () -> {
            List<DirichletExpressFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < request.adCount; i++) {
                ads.add(new DirichletExpressFeedAd(request, i));
            }
            return ads;
        }, listener::onExpressFeedAdLoad);
    }

    public void loadInterstitialAd(DirichletAdRequest request, InterstitialAdListener listener) {
        if (listener != null) {
            answer(check(request, true), listener::onError,
                    () -> new DirichletInterstitialAd(context, request), listener::onInterstitialAdLoad);
        }
    }

    /** Loads, then shows on the activity at once. */
    public void showInterstitialAutoAd(DirichletAdRequest request, Activity activity, InterstitialAutoAdListener listener) {
        if (listener == null) {
            return;
        }
        answer(check(request, activity != null), listener::onError, () -> {
            DirichletInterstitialAd ad = new DirichletInterstitialAd(activity, request);
            ad.setInteractionListener(new DirichletInterstitialAd.InterstitialAdInteractionListener() {
                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }

                @Override
                public void onAdClick() {
                    listener.onAdClick();
                }
            });
            return ad;
        }, ad -> ad.show(activity));
    }

    public void loadRewardVideoAd(DirichletAdRequest request, RewardVideoAdListener listener) {
        if (listener != null) {
            answer(check(request, true), listener::onError,
                    () -> new DirichletRewardVideoAd(new TapCSJRewardNativeInnerAd(context, request)),
                    listener::onRewardVideoAdLoad);
        }
    }

    /** Loads, then shows on the activity at once. */
    public void showRewardVideoAutoAd(DirichletAdRequest request, Activity activity, RewardVideoAutoAdListener listener) {
        if (listener == null) {
            return;
        }
        answer(check(request, activity != null), listener::onError, () -> {
            DirichletRewardVideoAd ad = new DirichletRewardVideoAd(new TapCSJRewardNativeInnerAd(activity, request));
            ad.setRewardAdInteractionListener(new DirichletRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    listener.onAdShow();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    listener.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                }

                @Override
                public void onAdClick() {
                    listener.onAdClick();
                }

                @Override
                public void onAdClose() {
                    listener.onAdClose();
                }
            });
            return ad;
        }, ad -> ad.showRewardVideoAd(activity));
    }

    /** 0 when the call may go on, else the error code; argumentsPresent covers a container or activity. */
    private static int check(DirichletAdRequest request, boolean argumentsPresent) {
        if (!DirichletSdk.isInitialized()) {
            return ERROR_NOT_INITIALIZED;
        }
        if (request == null || request.spaceId <= 0) {
            return ERROR_INVALID_SPACE_ID;
        }
        return argumentsPresent ? 0 : ERROR_MISSING_ARGUMENT;
    }

    private static String message(int code) {
        switch (code) {
            case ERROR_NOT_INITIALIZED:
                return "sdk is not initialized";
            case ERROR_INVALID_SPACE_ID:
                return "space id must be a positive number";
            case ERROR_MISSING_ARGUMENT:
                return "container or activity is null";
            default:
                return "load failed";
        }
    }

    /**
     * Later on the main thread: onError for a failed check, else makes the ad(s) and hands them
     * over. Making them may throw (e.g. no settings for the space): that answers onError too.
     */
    private <T> void answer(int code, ErrorListener onError, Maker<T> maker, Receiver<T> receiver) {
        handler.post(() -> {
            if (code != 0) {
                onError.onError(code, message(code));
                return;
            }
            T ads;
            try {
                // This stub builds the ads locally from the request alone and sends nothing to the
                // network, unlike the ad SDK, whose loads fetch ads from its ad servers.
                ads = maker.make();
            } catch (RuntimeException e) {
                DirichletADLogger.e("load failed: " + e);
                onError.onError(ERROR_LOAD_FAILED, String.valueOf(e.getMessage()));
                return;
            }
            receiver.receive(ads);
        });
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    private interface Maker<T> {
        T make();
    }

    private interface Receiver<T> {
        void receive(T ads);
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(DirichletBannerAd ad);
    }

    public interface BannerAutoAdListener {
        void onError(int code, String message);

        void onAdShow();

        void onAdClose();

        void onAdClick();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(DirichletSplashAd ad);
    }

    public interface NativeFeedAdListener {
        void onError(int code, String message);

        void onNativeFeedAdLoad(List<DirichletNativeFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onExpressFeedAdLoad(List<DirichletExpressFeedAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(DirichletInterstitialAd ad);
    }

    public interface InterstitialAutoAdListener {
        void onError(int code, String message);

        void onAdShow();

        void onAdClose();

        void onAdClick();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(DirichletRewardVideoAd ad);
    }

    public interface RewardVideoAutoAdListener {
        void onError(int code, String message);

        void onAdShow();

        void onAdClose();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onAdClick();
    }
}
