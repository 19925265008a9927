package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * 插屏广告页面状态
 * 半屏/全屏广告位 ID 按竖屏/横屏分别缓存
 */
class InterstitialViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isAdReady = MutableLiveData<Boolean>().apply { value = false }
    val log = MutableLiveData<String>().apply { value = "" }

    val portraitInterHalfId = MutableLiveData<String>()
    val portraitInterFallId = MutableLiveData<String>()
    val landscapeInterHalfId = MutableLiveData<String>()
    val landscapeInterFallId = MutableLiveData<String>()

    fun setLoading(loading: Boolean) {
        isLoading.value = loading
    }

    fun setAdReady(ready: Boolean) {
        isAdReady.value = ready
    }

    /** 重置广告状态（不清除日志与 ID 缓存） */
    fun resetAdState() {
        setLoading(false)
        setAdReady(false)
    }
}
