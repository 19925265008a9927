package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * 开屏广告页面状态
 * 普通开屏与开屏自渲染的广告位 ID 按竖屏/横屏分别缓存
 */
class SplashViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isAdReady = MutableLiveData<Boolean>().apply { value = false }
    val log = MutableLiveData<String>().apply { value = "" }

    val portraitSplashId = MutableLiveData<String>()
    val portraitNativeSplashId = MutableLiveData<String>()
    val landscapeSplashId = MutableLiveData<String>()
    val landscapeNativeSplashId = MutableLiveData<String>()

    var loading: Boolean
        get() = isLoading.value == true
        set(value) {
            isLoading.value = value
        }

    var adReady: Boolean
        get() = isAdReady.value == true
        set(value) {
            isAdReady.value = value
        }

    /** 重置广告状态（不清除日志与 ID 缓存） */
    fun resetAdState() {
        loading = false
        adReady = false
    }
}
