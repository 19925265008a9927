package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData

/**
 * 激励广告页面状态
 * 加载/就绪状态与日志由布局观察，广告位 ID 按竖屏/横屏分别缓存
 */
class RewardViewModel : AdPageViewModel() {

    // No value until the screen saves its inputs, so the fields start empty and show their hints.
    val portraitRewardId = MutableLiveData<String>()
    val portraitRewardFeedId = MutableLiveData<String>()
    val landscapeRewardId = MutableLiveData<String>()
    val landscapeRewardFeedId = MutableLiveData<String>()
}
