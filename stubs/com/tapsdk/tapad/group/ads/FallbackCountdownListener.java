// Stand-in for the ad SDK's FallbackCountdownListener: when the reward fallback countdown runs
// out, it verifies the reward as "fallback_countdown" and then dismisses the ad's screens.
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.DirichletAdRequest;

public class FallbackCountdownListener {

    private final DirichletRewardVideoInnerAd ad;

    public FallbackCountdownListener(DirichletRewardVideoInnerAd ad) {
        this.ad = ad;
    }

    public void onTimeout() {
        ad.stopCountdown();
        if (ad.getListener() instanceof DirichletRewardVideoInnerAd.RewardListener) {
            DirichletAdRequest slot = ad.adSlot;
            ((DirichletRewardVideoInnerAd.RewardListener) ad.getListener()).verifyReward(ad, true,
                    slot == null ? 0 : slot.rewardAmount, slot == null ? "" : slot.rewardName, 0, "", "fallback_countdown");
        }
        ad.dismissActivities(ad.getAdActivities(), 0, true);
    }
}
