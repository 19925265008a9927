/*
 * Adds four splash space ids, plain and self-rendered for each orientation, all unset at first, to
 * the shared ad-page state.
 */
package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData

/**
 * 开屏广告页面状态
 * 普通开屏与开屏自渲染的广告位 ID 按竖屏/横屏分别缓存
 */
class SplashViewModel : AdPageViewModel() {

    val portraitSplashId = MutableLiveData<String>()
    val portraitNativeSplashId = MutableLiveData<String>()
    val landscapeSplashId = MutableLiveData<String>()
    val landscapeNativeSplashId = MutableLiveData<String>()
}
