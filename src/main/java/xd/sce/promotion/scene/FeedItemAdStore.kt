/*
 * Holds feed ads in a process-wide concurrent map under random UUID keys, so a key string can
 * travel in an Intent extra and the ad can be looked up later.
 */
package xd.sce.promotion.scene

import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object FeedItemAdStore {
    private val adCache = ConcurrentHashMap<String, DirichletNativeFeedAd>()

    fun put(ad: DirichletNativeFeedAd): String {
        val key = UUID.randomUUID().toString()
        adCache[key] = ad
        return key
    }

    fun get(key: String?): DirichletNativeFeedAd? {
        if (key.isNullOrBlank()) return null
        return adCache[key]
    }

    fun remove(key: String?) {
        if (key.isNullOrBlank()) return
        adCache.remove(key)
    }
}
