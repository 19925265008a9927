package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context

import com.tapsdk.tapad.group.DirichletAdConfig
import com.tapsdk.tapad.group.DirichletSdk

import xd.sce.promotion.BuildConfig

/**
 * 媒体配置与 SDK 初始化状态
 * 由 Activity 持有，主页与设置页共用同一实例
 */
class SharedViewModel : ViewModel() {

    // Two-way bound to the setting screen's inputs. The id is kept as text, as typed.
    val mediaId = MutableLiveData<String>().apply { value = BuildConfig.DEMO_MEDIA_ID.toString() }
    val mediaKey = MutableLiveData<String>().apply { value = BuildConfig.DEMO_MEDIA_KEY }
    val mediaName = MutableLiveData<String>().apply { value = BuildConfig.DEMO_MEDIA_NAME }

    /** 初始化成功后为 true */
    val initSuccess = MutableLiveData<Boolean>()

    /** 初始化失败原因，非空即失败 */
    val initMsg = MutableLiveData<String>()

    /**
     * 使用当前媒体配置初始化 SDK
     * 结果通过 postValue 写入 initSuccess 或 initMsg
     */
    fun initMedia(context: Context?) {
        if (context == null) {
            initMsg.postValue("context is null")
            return
        }
        // An empty or non-numeric id becomes 0, which the SDK rejects, so the screen ends in the
        // failed state rather than crashing here. The same goes for an empty key.
        val config = DirichletAdConfig.Builder()
            .withMediaId(mediaId.value?.trim()?.toLongOrNull() ?: 0L)
            .withMediaKey(mediaKey.value ?: "")
            .withMediaName(mediaName.value ?: "")
            .build()
        DirichletSdk.init(context, config, object : DirichletSdk.Callback {
            override fun onInitSuccess() {
                // The old failure is dropped, or a recreated view would show it again after the
                // success.
                initMsg.postValue(null)
                initSuccess.postValue(true)
            }

            override fun onInitFail(code: Int, message: String?) {
                initMsg.postValue("$code: ${message ?: "未知"}")
            }
        })
    }
}
