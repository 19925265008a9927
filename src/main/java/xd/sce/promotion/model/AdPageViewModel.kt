package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

/**
 * 各广告页面共有的状态
 * 加载/就绪状态与日志由布局观察
 */
abstract class AdPageViewModel : ViewModel() {

    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val isAdReady = MutableLiveData<Boolean>().apply { value = false }
    val log = MutableLiveData<String>().apply { value = "" }

    // Fragments set the state either as a property (model.loading = true) or through
    // setLoading(true); the property setters take other JVM names so both forms can stand.
    var loading: Boolean
        get() = isLoading.value == true
        @JvmName("updateLoading") set(value) {
            isLoading.value = value
        }

    var adReady: Boolean
        get() = isAdReady.value == true
        @JvmName("updateAdReady") set(value) {
            isAdReady.value = value
        }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun setAdReady(ready: Boolean) {
        adReady = ready
    }

    /** 重置广告状态（不清除日志与 ID 缓存） */
    fun resetAdState() {
        isLoading.value = false
        isAdReady.value = false
    }
}
