// Stand-in for the ad SDK's BaseDirichletAdListener: the core side of an ad's callbacks. Every
// callback is a no-op here; subclasses such as RewardListener add the media callbacks.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.AdFillInfo;
import com.tapsdk.tapad.AdHolder;
import com.tapsdk.tapad.InvalidShowReason;
import com.tapsdk.tapad.group.AdNetworkType;

public class BaseDirichletAdListener<T extends DirichletAd<T, B>, B extends AdHolder<T, B>> implements IDirichletAdListener<T, B> {
    @Override public void codebitGetView(DirichletAd<T, B> parent, View view) { }
    @Override public void codebitShow(DirichletAd<T, B> parent, Activity activity) { }
    @Override public void onClick(DirichletAd<T, B> parent, View view, MotionEvent motionEvent) { }
    @Override public void onCreativeClick(DirichletAd<T, B> parent, View view, MotionEvent motionEvent) { }
    @Override public void onRenderFail(DirichletAd<T, B> parent, View adView, int code, String msg) { }
    @Override public void onRenderSuccess(DirichletAd<T, B> parent, View adView, float width, float height) { }
    @Override public void spaceGetView(DirichletAd<T, B> parent, View view) { }
    @Override public void onInvalidShow(DirichletAd<T, B> parent, View adView, InvalidShowReason reason, Object customMsg) { }
    @Override public void spaceShow(DirichletAd<T, B> parent, Activity activity) { }
    @Override public void selfNativeClick(DirichletAd<T, B> parent, Activity activity, View adView, MotionEvent motionEvent, String page, Object extra) { }
    @Override public void onFill(DirichletAd<T, B> parent, AdFillInfo fillInfo) { }
    @Override public void onShow(DirichletAd<T, B> parent, View view) { }
    @Override public void onClose(DirichletAd<T, B> parent) { }
    @Override public void onDestroy(DirichletAd<T, B> parent) { }
    @Override public void onRewardVerify(DirichletAd<T, B> parent, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) { }
    @Override public void onSkip(DirichletAd<T, B> parent) { }
    @Override public void onVideoComplete(DirichletAd<T, B> parent, long playDuration) { }
    @Override public void onVideoError(DirichletAd<T, B> parent, int errorCode, String errorMsg) { }
    @Override public void onDownloadStart(DirichletAd<T, B> parent, long downloadId, String pkgName, String appName) { }
    @Override public void onDownloadProgress(DirichletAd<T, B> parent, long downloadId, long total, long downloaded, String pkgName, String appName) { }
    @Override public void onDownloadProgress(DirichletAd<T, B> parent, long downloadId, long total, int downloaded, String appName) { }
    @Override public void onDownloadComplete(DirichletAd<T, B> parent, long downloadId, long total, String pkgName, String appName) { }
    @Override public void onDownloadError(DirichletAd<T, B> parent, long downloadId, long total, long downloaded, String pkgName, String appName, int errorCode, String errorMsg) { }
    @Override public void onDownloadPause(DirichletAd<T, B> parent, long downloadId, long total, long downloaded, String pkgName, String appName) { }
    @Override public void onInstalled(DirichletAd<T, B> parent, long downloadId, String pkgName, String appName) { }
    @Override public void onVideoPrepared(DirichletAd<T, B> parent) { }
    @Override public void onVideoInit(DirichletAd<T, B> parent) { }
    @Override public void onVideoLoading(DirichletAd<T, B> parent) { }
    @Override public void onVideoStart(DirichletAd<T, B> parent) { }
    @Override public void onVideoPause(DirichletAd<T, B> parent) { }
    @Override public void onVideoResume(DirichletAd<T, B> parent) { }
    @Override public void onVideoPageOpen(DirichletAd<T, B> parent) { }
    @Override public void onVideoPageClose(DirichletAd<T, B> parent) { }
    @Override public void onItemClick(DirichletAd<T, B> parent, View view, MotionEvent motionEvent, boolean isCreativeClick) { }
    @Override public void onItemShow(DirichletAd<T, B> parent, View view) { }
    @Override public void onAdTimeOver(DirichletAd<T, B> parent) { }
    @Override public void onDownloadConfirm(DirichletAd<T, B> parent) { }
    @Override public void onDownloadWindowConfirm(DirichletAd<T, B> parent) { }
    @Override public void innerLoss(DirichletAd<T, B> parent, String reason, AdNetworkType target) { }
    @Override public void innerWin(DirichletAd<T, B> parent, AdNetworkType source) { }
    @Override public void onDownloadCancel(DirichletAd<T, B> parent) { }
    @Override public void mediaLoss(DirichletAd<T, B> parent, long price, String lossReason, String winnerAdnId) { }
    @Override public void mediaWin(DirichletAd<T, B> parent, long price) { }
}
