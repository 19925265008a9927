/*
 * Wraps a DirichletRewardVideoInnerAd as the object handed to the media app. The constructor links
 * the inner ad back to this wrapper, and most public methods forward straight to it.
 * showRewardVideoAd resets the inner ad's per-show state, notifies the listener of the space show
 * and then hands off to the network-specific innerShowRewardVideoAd. Media callbacks reach the app
 * through RewardAdInteractionListener, which is stored on the inner ad's RewardListener.
 */
package com.tapsdk.tapad.group.ads;

import android.app.Activity;

import com.tapsdk.tapad.AdHolder;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 广告的响应类 在这里向媒体暴露具体的方法和回调
 *
 */
@SuppressWarnings("unused")
public class DirichletRewardVideoAd extends AdHolder<DirichletRewardVideoInnerAd, DirichletRewardVideoAd> {

    /**
     * Kept as a typed field, besides being passed to super, so the forwarding methods can reach
     * the reward-specific members directly.
     */
    private final DirichletRewardVideoInnerAd ad;

    public DirichletRewardVideoAd(DirichletRewardVideoInnerAd ad) {
        super(ad);
        this.ad = ad;
        // The back-link is set in the constructor, so the inner ad can reach this wrapper from the
        // moment it exists.
        ad.setOuterAd(this);
    }

    /**
     * 设置激励视频交互回调
     *
     * @param interactionListener 回调
     */
    public void setRewardAdInteractionListener(RewardAdInteractionListener interactionListener) {
        // The listener is stored only when the inner ad uses a RewardListener; with any other
        // listener type the call does nothing. A later call replaces the earlier listener.
        if (ad.getListener() instanceof DirichletRewardVideoInnerAd.RewardListener) {
            ((DirichletRewardVideoInnerAd.RewardListener) ad.getListener()).interactionListener = interactionListener;
        }
    }

    public void showRewardVideoAd(Activity activity) {
        // Without this reset, a rewardVerified or closed flag left true by an earlier show would
        // make verifyReward and closeAd return early on this show. The activity is held weakly,
        // and onShow later reads it for the fallback countdown.
        ad.activityRef = new WeakReference<>(activity);
        ad.rewardVerified.set(false);
        ad.closed.set(false);
        ad.videoCompleted.set(false);
        ad.rewardSource = "partner";
        ad.elapsedMs = 0L;
        ad.pauseCount = 0;
        // The space-show notification goes out before the network ad is actually shown.
        ad.getListener().spaceShow(ad, activity);
        ad.innerShowRewardVideoAd(activity);
    }

    public void destroy() {
        ad.destroy();
    }

    public Map<String, Object> getDirichletExtraInfo() {
        return ad.getDirichletExtraInfo();
    }

    public boolean isValid() {
        return ad.isValid();
    }

    public void loss(long loss, String lossReason, String winnerAdnId) {
        ad.loss(loss, lossReason, winnerAdnId);
    }

    public void win(long price) {
        ad.win(price);
    }

    /**
     * 激励视频广告交互监听
     */
    public interface RewardAdInteractionListener {

        /**
         * 激励视频广告曝光回调
         */
        void onAdShow();

        /**
         * 当广告播放达到完成条件时，平台将调用该回调
         *
         * @param rewardVerify 是否有效
         * @param rewardAmount 奖励数量
         * @param rewardName   奖励名称
         * @param errorCode    错误码
         * @param errorMsg     错误信息
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        /**
         * <pre>
         * 用户点击广告回调
         * </pre>
         */
        void onAdClick();

        /**
         * 激励视频广告关闭回调
         */
        void onAdClose();
    }
}
