package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.tapsdk.tapad.AdHolder;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.InvalidShowReason;
import com.tapsdk.tapad.AdFillInfo;

/**
 * Callback set for one ad. T is the concrete inner ad and B is the holder that wraps it, as with
 * DirichletRewardVideoInnerAd and DirichletRewardVideoAd. Each callback receives the inner ad as
 * parent. The codebit and space pairs (GetView, Show) report the same stage at two levels.
 * spaceShow is called by the holder before the network show starts. The two onDownloadProgress
 * overloads differ only in their trailing parameters.
 */
public interface IDirichletAdListener<T extends DirichletAd<T, B>, B extends AdHolder<T, B>> {

    /**
     * <pre>
     * 代码位获取广告视图回调
     * </pre>
     */
    void codebitGetView(DirichletAd<T, B> parent, View view);

    /**
     * <pre>
     * 代码位展示回调
     * </pre>
     */
    void codebitShow(DirichletAd<T, B> parent, Activity activity);


    /* ---------------------------------------------------------------------------------- */

    /**
     * <pre>
     * 广告点击回调
     * </pre>
     */
    void onClick(DirichletAd<T, B> parent, View view, MotionEvent motionEvent);


    /**
     * <pre>
     * 创意点击回调
     * </pre>
     */
    void onCreativeClick(DirichletAd<T, B> parent, View view, MotionEvent motionEvent);

    /**
     * <pre>
     * 广告渲染失败回调
     * </pre>
     */
    void onRenderFail(DirichletAd<T, B> parent, View adView, int code, String msg);
    
    /**
     * <pre>
     * 广告渲染成功回调
     * </pre>
     */
    void onRenderSuccess(DirichletAd<T, B> parent, View adView,  float width, float height);

    /**
     * <pre>
     * 广告位获取广告视图回调
     * </pre>
     */
    void spaceGetView(DirichletAd<T, B> parent, View view);
    
    /**
     * <pre>
     * 广告不能展示回调
     * </pre>
     */
    void onInvalidShow(DirichletAd<T, B> parent, View adView, InvalidShowReason reason, Object customMsg);

    /**
     * <pre>
     * 广告位展示回调
     * </pre>
     */
    void spaceShow(DirichletAd<T, B> parent, Activity activity);

    /**
     * <pre>
     * 自渲染广告点击回调
     * </pre>
     */
    void selfNativeClick(DirichletAd<T, B> parent,
    Activity activity, View adView, MotionEvent motionEvent, String page, Object extra);

    /**
     * <pre>
     * 广告填充回调
     * </pre>
     */
    void onFill(DirichletAd<T, B> parent, AdFillInfo fillInfo);

    /**
     * <pre>
     * 广告展示回调
     * </pre>
     */
    void onShow(DirichletAd<T, B> parent, View view);

    /**
     * <pre>
     *  广告关闭回调
     * </pre>
     */
    void onClose(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 广告销毁回调
     * </pre>
     */
    void onDestroy(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 当广告播放达到完成条件时，平台将调用该回调。
     * </pre>
     *
     * @param rewardVerify 是否有效
     * @param rewardAmount 奖励数量
     * @param rewardName   奖励名称
     */
    void onRewardVerify(DirichletAd<T, B> parent, boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

    /**
     * <pre>
     * 广告跳过回调
     * </pre>
     */
    void onSkip(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 视频播放完成回调
     * </pre>
     */
    void onVideoComplete(DirichletAd<T, B> parent, long playDuration);

    /**
     * <pre>
     * 视频播放失败回调
     * </pre>
     */
    void onVideoError(DirichletAd<T, B> parent, int errorCode, String errorMsg);


    /**
     * <pre>
     * 下载开始
     * </pre>
     */
    void onDownloadStart(DirichletAd<T, B> parent, long downloadId, String pkgName, String appName);

    /**
     * <pre>
     * 下载进度
     * </pre>
     */
    void onDownloadProgress(DirichletAd<T, B> parent, long downloadId, long total, long downloaded, String pkgName, String appName);

    /**
     * <pre>
     * 下载进度
     * </pre>
     */
    void onDownloadProgress(DirichletAd<T, B> parent, long downloadId, long total, int downloaded, String appName);

    /**
     * <pre>
     * 下载完成
     * </pre>
     */
    void onDownloadComplete(DirichletAd<T, B> parent, long downloadId, long total, String pkgName, String appName);

    /**
     * <pre>
     * 下载失败
     * </pre>
     */
    void onDownloadError(DirichletAd<T, B> parent, long downloadId, long total, long downloaded, String pkgName, String appName, int errorCode, String errorMsg);

    /**
     * <pre>
     * 下载暂停
     * </pre>
     */
    void onDownloadPause(DirichletAd<T, B> parent, long downloadId, long total, long downloaded, String pkgName, String appName);

    /**
     * <pre>
     * 应用安装完成
     * </pre>
     */
    void onInstalled(DirichletAd<T, B> parent, long downloadId, String pkgName, String appName);

    /**
     * <pre>
     * 视频播放准备完成
     * </pre>
     */
    void onVideoPrepared(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 视频初始化
     * </pre>
     */
    void onVideoInit(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 视频资源加载
     * </pre>
     */
    void onVideoLoading(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 视频播放开始
     * </pre>
     */
    void onVideoStart(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 视频播放暂停
     * </pre>
     */
    void onVideoPause(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 视频播放恢复
     * </pre>
     */
    void onVideoResume(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 视频播放的落地页打开
     * </pre>
     */
    void onVideoPageOpen(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 视频播放的落地页关闭
     * </pre>
     */
    void onVideoPageClose(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 自渲染点击
     * </pre>
     */
    void onItemClick(DirichletAd<T, B> parent, View view, MotionEvent motionEvent, boolean isCreativeClick);

    /**
     * <pre>
     * 单条曝光
     * </pre>
     */
    void onItemShow(DirichletAd<T, B> parent, View view);

    /**
     * <pre>
     * 广告过期
     * </pre>
     */
    void onAdTimeOver(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 下载确认
     * </pre>
     */
    void onDownloadConfirm(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 下载弹窗确认
     * </pre>
     */
    void onDownloadWindowConfirm(DirichletAd<T, B> parent);

    /**
     * <pre>
     * 内部竞价失败
     * </pre>
     */
    void innerLoss(DirichletAd<T, B> parent, String reason, AdNetworkType target);

    /**
     * <pre>
     * 内部竞价胜出
     * </pre>
     */
    void innerWin(DirichletAd<T, B> parent, AdNetworkType source);

    /**
     * <pre>
     * 下载取消
     * </pre>
     */
    void onDownloadCancel(DirichletAd<T, B> parent);

    // 媒体竞价失败
    void mediaLoss(DirichletAd<T, B> parent, long price, String lossReason, String winnerAdnId);

    // 媒体竞价胜出
    void mediaWin(DirichletAd<T, B> parent, long price);
}
