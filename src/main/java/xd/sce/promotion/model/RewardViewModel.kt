package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * 激励广告页面状态
 * 加载/就绪状态与日志由布局观察，广告位 ID 按竖屏/横屏分别缓存
 */
class RewardViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isAdReady = MutableLiveData<Boolean>().apply { value = false }
    val log = MutableLiveData<String>().apply { value = "" }

    // No value until the screen saves its inputs, so the fields start empty and show their hints.
    val portraitRewardId = MutableLiveData<String>()
    val portraitRewardFeedId = MutableLiveData<String>()
    val landscapeRewardId = MutableLiveData<String>()
    val landscapeRewardFeedId = MutableLiveData<String>()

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
