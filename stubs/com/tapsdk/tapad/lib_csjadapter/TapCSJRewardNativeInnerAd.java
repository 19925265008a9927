// Stand-in for the SDK's CSJ adapter reward ad: a reward ad backed by a stand-in TTFeedAd made
// from the request, with the code-bit config of the request's space id. Show starts
// TapCSJRewardActivity, which finds this ad by track id in `map`.
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.AdConfigManager;
import com.tapsdk.tapad.InvalidShowReason;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.lib_csjadapter.views.TapCSJRewardActivity;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TapCSJRewardNativeInnerAd extends DirichletRewardVideoInnerAd {

    public static final Map<String, WeakReference<TapCSJRewardNativeInnerAd>> map = new ConcurrentHashMap<>();

    public TTFeedAd ad;
    /** The reward screen showing this ad, set by TapCSJRewardActivity. */
    public WeakReference<Activity> screen = new WeakReference<>(null);
    private final Context context;
    private final String title;
    private final String description;

    public TapCSJRewardNativeInnerAd(Context context, DirichletAdRequest request) {
        this.context = context.getApplicationContext();
        adSlot = request;
        config = AdConfigManager.getInstance().getCodeBitConfig(request.spaceId);
        trackId = UUID.randomUUID().toString();
        title = "激励视频广告 #" + request.spaceId;
        description = "关闭后获得 " + request.rewardAmount + " " + (request.rewardName == null ? "" : request.rewardName);
        ad = new TTFeedAd(context, title, description);
        map.put(trackId, new WeakReference<>(this));
    }

    @Override
    public void innerShowRewardVideoAd(Activity activity) {
        if (!isValid()) {
            getListener().onInvalidShow(this, null, InvalidShowReason.AD_DESTROYED, "ad destroyed");
            return;
        }
        DirichletAdInfo info = new DirichletAdInfo();
        info.spaceId = adSlot.spaceId;
        info.trackId = trackId;
        info.title = title;
        info.description = description;
        Context starter = activity != null ? activity : context;
        Intent intent = new Intent(starter, TapCSJRewardActivity.class)
                .putExtra("track_id", trackId)
                .putExtra("dirichlet_ad_info", info);
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.startActivity(intent);
    }

    @Override
    public List<Activity> getAdActivities() {
        Activity activity = screen.get();
        return activity == null ? Collections.<Activity>emptyList() : Collections.singletonList(activity);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (trackId != null) {
            map.remove(trackId);
        }
    }
}
