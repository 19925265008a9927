package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * 信息流广告页面状态
 * 两个广告位 ID 与输入框双向绑定
 */
class FeedViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isAdReady = MutableLiveData<Boolean>().apply { value = false }
    val log = MutableLiveData<String>().apply { value = "" }

    val nativeFeedId = MutableLiveData<String>()
    val expressFeedId = MutableLiveData<String>()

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

    /** 重置广告状态（不清除日志与 ID） */
    fun resetAdState() {
        loading = false
        adReady = false
    }
}
