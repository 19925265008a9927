/*
 * Adds four interstitial space ids, half and full screen for each orientation, all unset at first,
 * to the shared ad-page state.
 */
package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData

/**
 * 插屏广告页面状态
 * 半屏/全屏广告位 ID 按竖屏/横屏分别缓存
 */
class InterstitialViewModel : AdPageViewModel() {

    val portraitInterHalfId = MutableLiveData<String>()
    val portraitInterFullId = MutableLiveData<String>()
    val landscapeInterHalfId = MutableLiveData<String>()
    val landscapeInterFullId = MutableLiveData<String>()
}
