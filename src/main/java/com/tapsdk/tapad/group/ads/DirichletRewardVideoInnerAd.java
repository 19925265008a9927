/*
 * Base for network-specific rewarded video ads that adds a fallback countdown on top of the
 * network's own callbacks. The RewardListener created in the constructor receives network events.
 * On show, it resolves a capsule config from the code-bit's extra JSON and, when that config is
 * enabled for the ad network, starts a FallbackCountdown. Skip, destroy and close stop the
 * countdown and store its elapsed time and pause count for event reports. Reward and close each
 * pass through a compare-and-set flag, so they run at most once per show, and media callbacks are
 * posted to the main thread.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.ApiHosts;
import com.tapsdk.tapad.Credentials;
import com.tapsdk.tapad.Cryptor;
import com.tapsdk.tapad.Activities;
import com.tapsdk.tapad.EncryptInterceptor;
import com.tapsdk.tapad.RewardCapsuleConfig;
import com.tapsdk.tapad.UrlBuilder;
import com.tapsdk.tapad.EventReporter;
import com.tapsdk.tapad.AdConfigManager;
import com.tapsdk.tapad.SignInterceptor;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.AdType;
import com.tapsdk.tapad.group.DirichletAdConfig;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.config.AdCodeBitConfig;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

@SuppressWarnings("unused")
public abstract class DirichletRewardVideoInnerAd extends DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {

    public final static int DEFAULT_INDEX = 0;
    /**
     * Used to bring dismissal onto the main thread and to delay the check that follows a finish().
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * rewardVerified and closed are flipped with compareAndSet and reset by
     * DirichletRewardVideoAd.showRewardVideoAd, so reward and close logic run at most once per
     * show even when both the network and the fallback path fire.
     */
    public final AtomicBoolean rewardVerified = new AtomicBoolean(false);
    public final AtomicBoolean closed = new AtomicBoolean(false);
    public final AtomicBoolean videoCompleted = new AtomicBoolean(false);
    /**
     * Starts empty, so activityRef.get() returns null until a show sets it.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    // 增强版激励视频：容错胶囊配置
    public RewardCapsuleConfig capsuleConfig = RewardCapsuleConfig.disabled();
    // 增强版激励视频：容错计时器
    public FallbackCountdown countdown;
    // 增强版激励视频：容错结束来源（partner / fallback_countdown）
    public String rewardSource = "partner";

    // 增强版激励视频：计时器停止时的计时字段快照（供事件上报使用）
    public long elapsedMs;
    public int pauseCount;

    @Override
    public void destroy() {
        // Stopping first stores the countdown's timing in elapsedMs and pauseCount before
        // super.destroy runs.
        stopCountdown();
        super.destroy();
    }

    /**
     * Every inner rewarded ad starts with its own RewardListener, which the instanceof checks
     * elsewhere expect.
     */
    public DirichletRewardVideoInnerAd() {
        super(new RewardListener());
    }

    public abstract void innerShowRewardVideoAd(Activity activity);

    @Override
    public final AdType getAdType() {
        return AdType.RewardedAd;
    }

    /**
     * Idempotent: after the first call countdown is null, so later calls leave the stored
     * elapsedMs and pauseCount untouched.
     */
    public final void stopCountdown() {
        if (countdown != null) {
            // 容错计时关键字段快照
            elapsedMs = countdown.getElapsedMs();
            pauseCount = countdown.pauseCount;

            countdown.stop();
            countdown = null;
        }
    }

    /**
     * Builds a flat event map with defaults for missing config (empty strings, space id 0) and
     * reports it under the given type. Timing comes from the live countdown while one exists,
     * otherwise from the snapshot stored by stopCountdown, so events sent after a stop still carry
     * the last values.
     */
    public final void reportEvent(int type, String result, String source, String error) {
        EventReporter reporter = EventReporter.getInstance();
        HashMap<String, Object> args = new HashMap<>();
        args.put("track_id", trackId == null ? "" : trackId);
        args.put("space_id", config == null || config.getSpaceConfig() == null ? 0L : config.getSpaceConfig().spaceId);
        args.put("ad_codebit_id", config == null ? "" : config.getNetworkSpaceId());
        args.put("adn", config == null || config.networkType == null ? "" : config.networkType.getName());
        args.put("variant", (capsuleConfig == null ? "" : capsuleConfig.variant));
        args.put("elapsed_ms", (countdown == null ? elapsedMs : countdown.getElapsedMs()));
        args.put("pause_count", (countdown == null ? pauseCount : countdown.pauseCount));
        args.put("close_result", result);
        args.put("reward_source", source);
        args.put("error_code", error);
        reporter.report(type, args);
    }

    /**
     * Walks the activity list from index, finishing the first activity that is neither destroyed
     * nor already finishing. An activity that is already finishing ends the walk with
     * "already_dismissing". After a successful finish(), afterDismiss checks the result 150 ms
     * later. isFirstClose only chooses the error code when the list runs out: "no_dismiss_target"
     * when true, "dismiss_failed" when false.
     */
    public final void dismissActivities(List<Activity> activities, int index, boolean isFirstClose) {
        // dismiss 操作在主线程执行

        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call to the main thread and stops, so finish() and the later
            // checks always run there.
            mainHandler.post(() -> dismissActivities(activities, index, isFirstClose));
            return;
        }

        // A null list or an index past the end (for example, index 2 on a two-element list) ends
        // the walk with a failure report.
        if (activities == null || index >= activities.size()) {
            // 已经到头了
            reportEvent(103, "failed", "fallback_countdown", isFirstClose ? "no_dismiss_target" : "dismiss_failed");
            return;
        }

        Activity topActivity = activities.get(index);
        // 已 destroy 的 Activity 跳过
        if (Activities.isDestroyed(topActivity)) {
            // A destroyed activity is skipped without reporting anything.
            dismissActivities(activities, index + 1, isFirstClose);
            return;
        }

        if (topActivity.isFinishing()) {
            reportEvent(103, "failed", "fallback_countdown", "already_dismissing");
            return;
        }

        try {
            topActivity.finish();
        } catch (Exception e) {
            // finish 抛出异常时上报, 不再关闭
            reportEvent(103, "failed", "fallback_countdown", "dismiss_failed");
            return;
        }

        // The outcome is checked after a 150 ms delay rather than right after finish().
        mainHandler.postDelayed(() -> afterDismiss(topActivity, activities, index, isFirstClose), 150);
    }

    /**
     * Counts the activity as gone if it is destroyed or finishing. On success it reports event 103
     * and runs closeAd, whose closed flag blocks a second close. Otherwise it retries with the
     * next activity in the list.
     */
    private void afterDismiss(Activity topActivity, List<Activity> activities, int index, boolean isFirstClose) {
        boolean activityRemoved = Activities.isDestroyed(topActivity) || topActivity.isFinishing();
        if (activityRemoved) {
            reportEvent(103, "success", "fallback_countdown", "");
            if (getListener() instanceof RewardListener) {
                ((RewardListener) getListener()).closeAd(this);
            }
            return;
        }

        // continue next
        dismissActivities(activities, index + 1, isFirstClose);
    }

    /**
     * Listener for inner rewarded ads. Its hooks stop the countdown or guard against repeats,
     * forward to the base listener, and then relay to the media listener on the main thread.
     */
    public static final class RewardListener
            extends BaseDirichletAdListener<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {

        /**
         * Main-looper handler, so media callbacks are always delivered on the main thread.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        /**
         * Set through DirichletRewardVideoAd.setRewardAdInteractionListener. It is checked for
         * null before every post, so when it is unset the media callbacks are dropped.
         */
        public DirichletRewardVideoAd.RewardAdInteractionListener interactionListener;

        @Override
        public void onVideoError(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> parent, int code, String errorMsg) {
            super.onVideoError(parent, code, errorMsg);
        }

        @Override
        public void onVideoComplete(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> parent, long timestamp) {
            // 激励视频播放完成
            super.onVideoComplete(parent, timestamp);
        }

        @Override
        public void onSkip(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> parent) {
            // Skipping ends playback, so the countdown is halted before the base listener is told.
            DirichletRewardVideoInnerAd ad = (DirichletRewardVideoInnerAd) parent;
            ad.stopCountdown();
            super.onSkip(parent);
        }

        @Override
        public void onDestroy(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> parent) {
            // 广告销毁
            DirichletRewardVideoInnerAd ad = (DirichletRewardVideoInnerAd) parent;
            ad.stopCountdown();
            super.onDestroy(parent);
        }

        @Override
        public void onClick(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> parent, View view, MotionEvent event) {
            super.onClick(parent, view, event);

            if (interactionListener != null) {
                handler.post(() -> interactionListener.onAdClick());
            }
        }

        /**
         * Shared close path for the network's onClose and the fallback dismissal in afterDismiss.
         * The countdown is stopped before the flag check, so even a repeated close halts it. Only
         * the first caller per show passes compareAndSet and notifies the core layer and the
         * media.
         */
        public void closeAd(DirichletRewardVideoInnerAd ad) {
            // 1. 立即停止容错计时器
            ad.stopCountdown();

            // 2. 拦截二次关闭，确保只执行一次关闭流程
            if (!ad.closed.compareAndSet(false, true)) {
                return;
            }

            // 3. 通知核心层广告已关闭
            super.onClose(ad);

            // 4. 在主线程回调媒体
            if (interactionListener != null) {
                handler.post(() -> interactionListener.onAdClose());
            }
        }

        @Override
        public void onClose(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> parent) {
            DirichletRewardVideoInnerAd ad = (DirichletRewardVideoInnerAd) parent;
            closeAd(ad);
        }

        /**
         * <pre>
         * 激励视频广告曝光
         * </pre>
         */
        @Override
        public void onShow(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> parent, View adView) {
            super.onShow(parent, adView);

            DirichletRewardVideoInnerAd ad = (DirichletRewardVideoInnerAd) parent;

            // 第一次展示才启动容错计时器
            if (ad.countdown == null && !ad.closed.get()) {
                // 1) 读取胶囊配置
                ad.capsuleConfig = resolveCapsuleConfig(ad.config);

                // 2) 启动容错计时器
                if (ad.capsuleConfig.enabled) {
                    // Receives the activity stored by showRewardVideoAd, which is null if no show
                    // set it or the weak reference was cleared.
                    ad.countdown = new FallbackCountdown(ad.capsuleConfig, ad.activityRef.get(), new FallbackCountdownListener(ad));
                    ad.countdown.start();
                }
            }

            if (interactionListener != null) {
                handler.post(() -> interactionListener.onAdShow());
            }
        }

        /**
         * Reads the capsule settings from the code-bit's JSON extra config. It returns the
         * disabled config when there is no config or no parseable JSON, and also when the switch
         * is off or the network type matches no allowlist token.
         */
        private RewardCapsuleConfig resolveCapsuleConfig(AdCodeBitConfig config) {
            if (config == null) {
                return RewardCapsuleConfig.disabled();
            }

            // The space-level extra config wins; the code-bit's own extraConfig is used only when
            // the space-level one is empty or missing.
            String raw = "";
            if (config.getSpaceConfig() != null && !TextUtils.isEmpty(config.getSpaceConfig().extraConfig)) {
                raw = config.getSpaceConfig().extraConfig;
            }
            if (TextUtils.isEmpty(raw)) {
                raw = config.extraConfig;
            }

            // 配置解析：兼容 reward_video_fallback_capsule 与直接传 capsule 根对象两种格式
            JSONObject root = toJsonObject(raw);
            // Only a nested object, or a string holding valid JSON, under
            // reward_video_fallback_capsule replaces the root; in every other case the root itself
            // is read as the capsule.
            JSONObject capsule = root;
            if (root != null) {
                Object fallbackObj = root.opt("reward_video_fallback_capsule");
                JSONObject nested = toJsonObject(fallbackObj);
                if (nested != null) {
                    capsule = nested;
                } else if (!(fallbackObj instanceof String)) {
                    capsule = root;
                }
            }
            if (capsule == null) {
                return RewardCapsuleConfig.disabled();
            }

            // 2) 解析开关与容错时限
            boolean enabled = RewardCapsuleConfig.parseBoolean(
                    capsule.has("enable") ? capsule.opt("enable") : capsule.opt("reward_capsule_enable")
            );
            // Defaults to 30 when the key is absent or JSON null. Unparseable strings, other types
            // and non-positive numbers give 0, and positive values are capped at 300. For example,
            // "450" becomes 300 and 12.5 stays 12.5.
            double countdownSeconds = 30;
            Object countdownObj = capsule.opt("countdown_seconds");
            if (countdownObj != null && countdownObj != JSONObject.NULL) {
                if (countdownObj instanceof Number) {
                    countdownSeconds = ((Number) countdownObj).doubleValue();
                } else if (countdownObj instanceof String) {
                    try {
                        countdownSeconds = Double.parseDouble((String) countdownObj);
                    } catch (Exception ignored) {
                        countdownSeconds = 0;
                    }
                } else {
                    countdownSeconds = 0;
                }
                if (countdownSeconds <= 0) {
                    countdownSeconds = 0;
                } else {
                    countdownSeconds = Math.min(countdownSeconds, 300);
                }
            }

            // 3) 解析实验分组与 ADN 白名单
            Object variantObj = capsule.opt("variant");
            // Only "B" after trimming and upper-casing selects B; anything else, including a
            // missing value, gives A. For example, " b " gives B and "C" gives A.
            String variant = "B".equals(String.valueOf(variantObj == null ? "" : variantObj).trim().toUpperCase(Locale.US)) ? "B" : "A";

            Set<String> allowList;
            // Without an explicit non-null allowlist, only CSJ and GDT are allowed.
            if (capsule.has("adn_allowlist") && !capsule.isNull("adn_allowlist")) {
                allowList = RewardCapsuleConfig.parseStringSet(capsule.opt("adn_allowlist"));
            } else {
                allowList = new HashSet<>();
                allowList.add("CSJ");
                allowList.add("GDT");
            }

            RewardCapsuleConfig resolved = new RewardCapsuleConfig(enabled, countdownSeconds, variant, allowList);

            // 4) 最终生效判定：开关开启 + ADN 在白名单内
            boolean allowRuntimeByAdn = false;
            // Each supported network type maps to a set of alias tokens, and one match in the
            // allowlist enables the capsule. Other network types get no tokens and stay disabled.
            // For example, AD_GDT with allowlist {YLH} is enabled, while AD_TT with {GDT} is not.
            AdNetworkType adnType = config.networkType;
            if (enabled && adnType != null) {
                Set<String> adnTokens = new HashSet<>();
                if (adnType == AdNetworkType.AD_TT) {
                    adnTokens.add("CSJ");
                    adnTokens.add("PANGLE");
                    adnTokens.add("BUAD");
                } else if (adnType == AdNetworkType.AD_GDT) {
                    adnTokens.add("GDT");
                    adnTokens.add("YLH");
                    adnTokens.add("YOU_LIANG_HUI");
                    adnTokens.add("YOULIANGHUI");
                }

                for (String token : adnTokens) {
                    if (resolved.adnAllowlist.contains(token)) {
                        allowRuntimeByAdn = true;
                        break;
                    }
                }
            }

            if (!allowRuntimeByAdn) {
                resolved = RewardCapsuleConfig.disabled();
            }
            return resolved;
        }

        /**
         * Accepts a JSONObject or a JSON string; empty strings, parse failures and other types
         * give null instead of throwing.
         */
        private JSONObject toJsonObject(Object value) {
            if (value instanceof JSONObject) {
                return (JSONObject) value;
            }
            if (value instanceof String) {
                String raw = (String) value;
                if (TextUtils.isEmpty(raw)) {
                    return null;
                }
                try {
                    return new JSONObject(raw);
                } catch (Exception ignored) {
                    return null;
                }
            }
            return null;
        }

        @Override
        public void onRewardVerify(DirichletAd<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> parent, boolean rewardVerify, int rewardAmount, String rewardType, int errorCode, String errorMsg) {
            DirichletRewardVideoInnerAd ad = (DirichletRewardVideoInnerAd) parent;
            // Rewards reported by the network are tagged with the source "partner".
            verifyReward(ad, rewardVerify, rewardAmount, rewardType, errorCode, errorMsg, "partner");
        }

        /**
         * The first caller per show sets rewardVerified and returns true after delivering the
         * reward; later calls return false with no side effects. The source is stored for event
         * reports. The server verify request is sent only when an ad slot exists and the space
         * config's rewardVerifyType is 2.
         */
        public boolean verifyReward(DirichletRewardVideoInnerAd ad, boolean rewardVerify, int rewardAmount, String rewardType, int errorCode, String errorMsg, String rewardSource) {
            if (!ad.rewardVerified.compareAndSet(false, true)) {
                return false;
            }

            ad.rewardSource = rewardSource;

            super.onRewardVerify(ad, rewardVerify, rewardAmount, rewardType, errorCode, errorMsg);
            DirichletAdRequest slot = ad.adSlot;
            if (slot != null) {

                AdCodeBitConfig config = ad.config;
                if (config != null && config.getSpaceConfig() != null && config.getSpaceConfig().rewardVerifyType == 2) {
                    // Shared with every VerifyCallback for this reward. Starting at 3, it allows
                    // the first request plus up to two retries.
                    AtomicInteger retryCounter = new AtomicInteger(3);
                    sendVerifyRequest(ad, slot, retryCounter);
                }
            }
            if (interactionListener != null) {
                handler.post(() -> interactionListener.onRewardVerify(rewardVerify, rewardAmount, rewardType, errorCode, errorMsg));
            }
            return true;
        }

        /**
         * Builds and enqueues one asynchronous POST. VerifyCallback calls it again for each retry
         * with the same counter. It returns without sending when no global ad config is loaded.
         */
        public void sendVerifyRequest(DirichletRewardVideoInnerAd ad, DirichletAdRequest slot, AtomicInteger retryCounter) {
            DirichletAdConfig config = AdConfigManager.getInstance().adConfig;
            if (config == null) {
                return;
            }

            // The media key is split at 32 characters: the first 32 sign the request and the
            // remainder encrypts it. A key shorter than 32 characters makes substring throw here.
            Credentials signCredentials = new Credentials(config.mMediaId, config.mMediaKey.substring(0, 32));
            Credentials encryptCredentials = new Credentials(config.mMediaId, config.mMediaKey.substring(32));
            // A new client is built on each call, with the signing interceptor added before the
            // encryption interceptor.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new SignInterceptor(signCredentials))
                    .addInterceptor(new EncryptInterceptor(encryptCredentials))
                    .build();
            String url = ApiHosts.buildUrl(ApiHosts.CONFIG_HOST, "/ad-config/dirichlet_sdk_verify");
            String reqUrl = UrlBuilder.build(url, new HashMap<>());
            Request.Builder requestBuilder = new Request.Builder().url(reqUrl);
            // UA 编码
            final String ua = Cryptor.Holder.INSTANCE.encode(reqUrl);
            requestBuilder.addHeader("Content-Encoding", "tap_cryptor");
            requestBuilder.addHeader("Content-Type", "application/json");
            requestBuilder.addHeader("User-Agent", ua);

            JSONObject json = new JSONObject();
            // An exception while filling fields is swallowed, and the body is sent with whatever
            // fields were added before it.
            try {
                json.put("user_id", slot.userId);
                json.put("extra", slot.extra1);
                json.put("track_id", ad.trackId);
                json.put("space_id", ad.config.getSpaceConfig().spaceId);
                json.put("network_type", ad.config.networkType.getValue());
            } catch (Exception ignore) {

            }

            // 请求体编码
            RequestBody body = RequestBody.create(Objects.requireNonNull(MediaType.parse("application/json")), json.toString());
            requestBuilder.method("POST", body);

            // 执行请求
            Request request = requestBuilder.build();

            Call call = okHttpClient.newCall(request);
            // VerifyCallback receives the result and either retries through this method or reports
            // the final failure.
            call.enqueue(new VerifyCallback(slot, this, ad, retryCounter));
        }
    }
}
