// Stand-in for the SDK's concrete CSJ reward screen (the manifest-registered subclass of
// DirichletCSJRewardActivity). Closing it (close control, back, or the fallback dismissing it)
// grants the reward and closes through the ad's listener, before the base class destroys the ad.
package com.tapsdk.tapad.lib_csjadapter.views;

import android.os.Bundle;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.lib_csjadapter.TapCSJRewardNativeInnerAd;

import java.lang.ref.WeakReference;

public class TapCSJRewardActivity extends DirichletCSJRewardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ad != null) {
            ad.screen = new WeakReference<>(this);
        }
    }

    @Override
    protected void onDestroy() {
        TapCSJRewardNativeInnerAd shown = ad;
        if (shown != null && isFinishing() && shown.getListener() != null) {
            DirichletAdRequest request = shown.adSlot;
            shown.getListener().onRewardVerify(shown, true, request == null ? 0 : request.rewardAmount,
                    request == null ? "" : request.rewardName, 0, "");
            shown.getListener().onClose(shown);
        }
        super.onDestroy();
    }
}
