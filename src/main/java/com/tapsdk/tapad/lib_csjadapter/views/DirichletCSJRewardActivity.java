/*
 * Shows a CSJ native feed ad full screen as a reward ad. onCreate reads the track id and ad info
 * from the intent, takes the inner ad from TapCSJRewardNativeInnerAd.map and hosts a
 * DirichletRewardFragment. A fragment lifecycle callback then calls registerAdInteraction once a
 * fragment view has been created. That method binds the feed ad to the fragment's creative views
 * and installs interaction, download and video listeners. Each listener forwards events to the
 * fragment's UI and to the inner ad's listener, and onDestroy undoes what onCreate set up.
 */
package com.tapsdk.tapad.lib_csjadapter.views;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.DirichletADLogger;
import com.tapsdk.tapad.group.views.DirichletRewardFragment;
import com.tapsdk.tapad.lib_csjadapter.R;
import com.tapsdk.tapad.lib_csjadapter.TapCSJRewardNativeInnerAd;

import java.io.Serializable;
import java.util.List;

/**
 * Full-screen host that shows a CSJ native feed ad as a reward ad through DirichletRewardFragment.
 * The ad is looked up by track id in TapCSJRewardNativeInnerAd.map, and from then on this activity
 * destroys it and removes that entry in onDestroy, unless it is being recreated for a configuration
 * change and the new instance looks the ad up again.
 */
public abstract class DirichletCSJRewardActivity extends AppCompatActivity {

    /**
     * Set in onCreate, either to the fragment the fragment manager restored or to a new instance;
     * the listeners below read it and onDestroy nulls it.
     */
    DirichletRewardFragment fragment;
    /**
     * Inner ad taken from the shared map by track id; its listener receives the click, show and
     * download events forwarded by this activity.
     */
    TapCSJRewardNativeInnerAd ad;
    /**
     * The CSJ feed ad held by the inner ad, copied out only when the inner ad is non-null.
     */
    TTFeedAd ttFeedAd;
    DirichletAdInfo adInfo;
    String trackId;
    /**
     * Kept so onDestroy can unregister this same callback instance from the fragment manager.
     */
    FragmentManager.FragmentLifecycleCallbacks callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; together with the layout flags below, content lays out behind the
        // navigation bar, which is then made transparent.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        trackId = getIntent().getStringExtra("track_id");
        Serializable serializable = getIntent().getSerializableExtra("dirichlet_ad_info");
        // instanceof is also false for null, so a missing extra ends the activity the same way as
        // an extra of the wrong type.
        if (!(serializable instanceof DirichletAdInfo)) {
            DirichletADLogger.e("找不到 csj reward info");
            finish();
            return;
        }
        adInfo = (DirichletAdInfo) serializable;
        try {
            // Any exception thrown by the lookup or by the call on its result finishes the
            // activity; a null result instead reaches the ad null check further down.
            ad = TapCSJRewardNativeInnerAd.map.get(trackId).get();
        } catch (Exception e) {
            Log.e("TapAD", "activity 中无法找到csj激励原生数据," + e.getMessage());
            finish();
            return;
        }
        setContentView(R.layout.dirichlet_csj_reward_activity);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so it is looked up and reused instead of creating a fresh one.
        if (savedInstanceState != null) {
            fragment = (DirichletRewardFragment) getSupportFragmentManager().findFragmentById(R.id.dirichlet_reward_ad_container);
        }
        if (fragment == null) {
            fragment = new DirichletRewardFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.dirichlet_reward_ad_container, fragment).commit();
        }
        // init runs on both a reused and a new fragment, and for a new one it runs before the
        // committed transaction has attached it.
        fragment.init(trackId, adInfo);
        if (ad != null) {
            ttFeedAd = ad.ad;
            // commit() is asynchronous, so ad registration waits until a fragment view exists;
            // with recursive set to false only fragments of this activity's own manager trigger
            // it, and each such view creation calls registerAdInteraction again.
            callback = new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                    super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                    registerAdInteraction();
                }
            };
            getSupportFragmentManager().registerFragmentLifecycleCallbacks(callback, false);
        } else {
            Log.e("TapAD", "ad 为空，无法获取 ttFeedAd");
            // Without the inner ad no callback is registered and the activity closes.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the two values under the same keys that onCreate reads from the intent extras.
        outState.putString("track_id", trackId);
        outState.putSerializable("dirichlet_ad_info", adInfo);
    }


    /**
     * Needs the fragment's view to exist, because it reads the fragment's creative and interaction
     * views and looks up the container by id.
     */
    private void registerAdInteraction() {
        if (ttFeedAd == null) {
            Log.e("TapAD", "ttFeedAd 为空，无法注册广告交互");
            return;
        }
        if (ad == null) {
            Log.e("TapAD", "ad 为空，无法注册广告交互");
            return;
        }
        ttFeedAd.setActivityForDownloadApp(this);
        // The fragment's creative views are passed both as the clickable views and as the creative
        // views, with the container as the root view.
        ttFeedAd.registerViewForInteraction((ViewGroup) findViewById(R.id.dirichlet_reward_ad_container)
            , fragment.getCreativeViews()
            , fragment.getCreativeViews()
            , new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    // Each interaction callback reaches the inner ad's listener only while that ad
                    // and its listener are present, since onDestroy can null the ad.
                    if (DirichletCSJRewardActivity.this.ad != null
                        && DirichletCSJRewardActivity.this.ad.getListener() != null) {
                        DirichletCSJRewardActivity.this.ad.getListener().onClick(DirichletCSJRewardActivity.this.ad, view, null);

                    }
                    if (fragment != null) {
                        fragment.onClick();
                    }

                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    // Creative clicks reach the listener as an ordinary click but, unlike
                    // onAdClicked, do not notify the fragment.
                    if (DirichletCSJRewardActivity.this.ad != null
                        && DirichletCSJRewardActivity.this.ad.getListener() != null) {
                        DirichletCSJRewardActivity.this.ad.getListener().onClick(DirichletCSJRewardActivity.this.ad, view, null);
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ad) {

                    if (DirichletCSJRewardActivity.this.ad != null
                        && DirichletCSJRewardActivity.this.ad.getListener() != null) {
                        DirichletCSJRewardActivity.this.ad.getListener().onShow(DirichletCSJRewardActivity.this.ad, null);

                    }
                    if (fragment != null) {
                        fragment.onShown();
                    }
                }
            });
        // The fragment gets the media view and the cover image URL only when the feed ad supplies
        // them.
        if (ttFeedAd.getAdView() != null) {
            fragment.setMediaView(ttFeedAd.getAdView());
        }
        if (ttFeedAd.getVideoCoverImage() != null && ttFeedAd.getVideoCoverImage().getImageUrl() != null) {
            fragment.setBackImageView(ttFeedAd.getVideoCoverImage().getImageUrl());
        }
        ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Zero bytes downloaded is taken as the start of the download; every later call
                // reports progress as a percentage.
                if (currBytes == 0) {
                    fragment.onDownloadStart();
                    if (ad != null && ad.getListener() != null) {
                        ad.getListener().onDownloadStart(ad,ttFeedAd.getAppSize(),appName,fileName);
                    }
                } else {
                    // Multiplying before dividing keeps integer precision: 50 of 200 bytes gives
                    // 50*100/200 = 25, whereas 50/200 would already be 0.
                    fragment.onProgress((int) (currBytes * 100 / totalBytes));
                    if (ad != null && ad.getListener() != null) {
                        ad.getListener().onDownloadProgress(ad, ttFeedAd.getAppSize(),totalBytes,currBytes,appName,fileName);
                    }
                }
                // While downloading, each progress call rebinds every interaction icon to toggle
                // the download status through the controller, if the feed ad has one.
                if(ttFeedAd.getDownloadStatusController() != null){
                    for (View iconView : fragment.getInteractionIcons()) {
                        iconView.setOnClickListener(view -> {
                            ttFeedAd.getDownloadStatusController().changeDownloadStatus();
                        });
                    }
                }

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                // When paused, the icons instead click the first creative view, so resuming goes
                // through the ad's registered click handling; with no creative views they do
                // nothing.
                for (View iconView : fragment.getInteractionIcons()) {
                    iconView.setOnClickListener(view -> {
                        List<View> creativeViews = fragment.getCreativeViews();
                        if (!creativeViews.isEmpty()) {
                            creativeViews.get(0).performClick();
                        }
                    });
                }
                fragment.onDownloadPause();
                if (ad != null && ad.getListener() != null) {
                    ad.getListener().onDownloadPause(ad, ttFeedAd.getAppSize(),totalBytes,currBytes,appName,fileName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (ad != null && ad.getListener() != null) {
                    // Failures carry the fixed error code -1, and the fragment's UI is left
                    // unchanged.
                    ad.getListener().onDownloadError(ad ,ttFeedAd.getAppSize(),totalBytes,currBytes,appName,fileName,-1,"");
                }
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                fragment.onDownloadComplete();
                if (ad != null && ad.getListener() != null) {
                    ad.getListener().onDownloadComplete(ad,ttFeedAd.getAppSize(),totalBytes,appName,fileName);
                }
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                fragment.onInstalled();
                if (ad != null && ad.getListener() != null) {
                    ad.getListener().onInstalled(ad,ttFeedAd.getAppSize(),appName,fileName);
                }
            }
        });
        ttFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            @Override
            public void onVideoLoad(TTFeedAd ad) {
            }

            @Override
            public void onVideoError(int errorCode, int extraCode) {
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ad) {
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ad) {
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ad) {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ad) {
                // Only video completion changes the UI, by removing the video from the fragment;
                // the other video events are ignored.
                fragment.removeVideo();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The inner ad is marked invalid and destroyed before super.onDestroy. The feed ad, map
        // entry and lifecycle callback are released afterwards. Every step is null-guarded because
        // onCreate may have finished early with any of these still unset. A configuration change
        // keeps the ad, the feed ad and the map entry for the recreated activity.
        if (ad != null && !isChangingConfigurations()) {
            ad.setValid(false);
            ad.destroy();
            ad = null;
        }
        super.onDestroy();
        if (ttFeedAd != null && !isChangingConfigurations()) {
            ttFeedAd.destroy();
            ttFeedAd = null;
        }
        if (trackId != null && !isChangingConfigurations()) {
            TapCSJRewardNativeInnerAd.map.remove(trackId);
        }
        // The callback is unregistered even across a configuration change, because the recreated
        // activity registers its own in onCreate.
        if(callback != null){
            getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callback);
            callback = null;
        }
        fragment = null;
        adInfo = null;
        trackId = null;
    }
}
