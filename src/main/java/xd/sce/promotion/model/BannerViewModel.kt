/*
 * Adds banner space ids, one per orientation and unset at first, and a slide interval starting at
 * 30 to the shared ad-page state.
 */
package xd.sce.promotion.model

import android.arch.lifecycle.MutableLiveData

/**
 * Banner 广告页面状态
 * 广告位 ID 按竖屏/横屏分别缓存，轮播间隔供自动展示使用
 */
class BannerViewModel : AdPageViewModel() {

    val portraitBannerId = MutableLiveData<String>()
    val landscapeBannerId = MutableLiveData<String>()

    /** 轮播间隔，输入框以它的文本为初始值 */
    val slideInternal = MutableLiveData<Int>().apply { value = 30 }
}
