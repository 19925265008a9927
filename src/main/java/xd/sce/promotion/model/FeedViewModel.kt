/*
 * Adds two feed space ids, unset at first, to the shared ad-page state.
 */
package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData

/**
 * 信息流广告页面状态
 * 两个广告位 ID 与输入框双向绑定
 */
class FeedViewModel : AdPageViewModel() {

    val nativeFeedId = MutableLiveData<String>()
    val expressFeedId = MutableLiveData<String>()
}
