package xd.sce.promotion.ads

import com.tapsdk.tapad.group.ads.DirichletSplashAd

/**
 * 开屏广告中转
 * SplashFragment 放入待展示的广告与回调，SplashDisplayActivity 取出广告全屏展示，并把事件转给回调。
 * 只在主线程使用。
 */
object SplashAdHolder {

    interface Callback {
        fun onAdShow()
        fun onAdClick()
        fun onAdClose()

        /** 展示页启动时没有待展示的广告 */
        fun onAdMissing()

        fun onShowError(message: String?)
    }

    /** Owned by the holder until the display activity takes it; after that the activity owns it. */
    private var pendingAd: DirichletSplashAd? = null

    /**
     * Read at each event rather than captured by the activity, so after clearCallback the events of
     * a splash still on screen go nowhere instead of to a page that is gone.
     */
    var callback: Callback? = null
        private set

    fun put(ad: DirichletSplashAd, callback: Callback) {
        // An earlier ad that was never taken would otherwise be dropped without being released.
        if (pendingAd !== ad) {
            clearPendingAd()
        }
        pendingAd = ad
        this.callback = callback
    }

    /** 取出待展示广告，之后由调用方负责销毁 */
    fun takePendingAd(): DirichletSplashAd? {
        val ad = pendingAd
        pendingAd = null
        return ad
    }

    /** 销毁并丢弃尚未被展示页取走的广告 */
    fun clearPendingAd() {
        try {
            pendingAd?.destroy()
        } catch (_: Exception) {
        }
        pendingAd = null
    }

    fun clearCallback() {
        callback = null
    }
}
