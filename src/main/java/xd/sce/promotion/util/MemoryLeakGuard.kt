/*
 * Keeps weak references to Fragments and Activities in two concurrent maps, so tracking them never
 * keeps them alive. Register and unregister build the same key from the class simple name and
 * identity hash, so an entry is removed only by passing the same instance. The validity checks
 * read lifecycle flags and turn any exception into false. cleanupInvalidReferences drops entries
 * whose object was collected or is no longer valid; getActiveComponentsInfo runs it before
 * counting, and the safe-execute methods run a callback only on a valid component.
 */
package xd.sce.promotion.util

import android.app.Activity
import android.support.v4.app.Fragment
import android.util.Log
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * 内存泄漏防护工具类
 * 用于监测和预防 Fragment 等组件的内存泄漏问题
 */
object MemoryLeakGuard {
    
    private const val TAG = "MemoryLeakGuard"
    
    // 弱引用集合，用于跟踪活跃的组件
    private val activeFragments = ConcurrentHashMap<String, WeakReference<Fragment>>()
    private val activeActivities = ConcurrentHashMap<String, WeakReference<Activity>>()
    
    /**
     * 注册 Fragment 以便跟踪
     */
    fun registerFragment(fragment: Fragment) {
        // Key example: a MainFragment whose identity hash is 12345 gets "MainFragment_12345";
        // unregisterFragment must build the same string to find it.
        val key = "${fragment.javaClass.simpleName}_${System.identityHashCode(fragment)}"
        // Registering the same instance again just replaces its entry, so the count does not grow.
        activeFragments[key] = WeakReference(fragment)
        Log.d(TAG, "注册 Fragment: $key")
    }
    
    /**
     * 注销 Fragment
     */
    fun unregisterFragment(fragment: Fragment) {
        val key = "${fragment.javaClass.simpleName}_${System.identityHashCode(fragment)}"
        // Removing a key that is absent, such as one already dropped by cleanup, is a no-op.
        activeFragments.remove(key)
        Log.d(TAG, "注销 Fragment: $key")
    }
    
    /**
     * 注册 Activity 以便跟踪
     */
    fun registerActivity(activity: Activity) {
        val key = "${activity.javaClass.simpleName}_${System.identityHashCode(activity)}"
        activeActivities[key] = WeakReference(activity)
        Log.d(TAG, "注册 Activity: $key")
    }
    
    /**
     * 注销 Activity
     */
    fun unregisterActivity(activity: Activity) {
        val key = "${activity.javaClass.simpleName}_${System.identityHashCode(activity)}"
        activeActivities.remove(key)
        Log.d(TAG, "注销 Activity: $key")
    }
    
    /**
     * 检查 Fragment 是否仍然有效
     */
    fun isFragmentValid(fragment: Fragment?): Boolean {
        if (fragment == null) return false
        
        return try {
            // The && chain short-circuits, so the activity!! calls run only after the null check
            // has passed; a fragment that is not added fails at the first test.
            fragment.isAdded && 
            !fragment.isDetached && 
            !fragment.isRemoving && 
            fragment.activity != null &&
            !fragment.activity!!.isDestroyed &&
            !fragment.activity!!.isFinishing
        } catch (e: Exception) {
            Log.w(TAG, "检查 Fragment 有效性时发生异常: ${e.message}")
            // Any exception during the check makes the fragment count as invalid rather than
            // propagate.
            false
        }
    }
    
    /**
     * 检查 Activity 是否仍然有效
     */
    fun isActivityValid(activity: Activity?): Boolean {
        if (activity == null) return false
        
        return try {
            // A finishing but not yet destroyed activity already counts as invalid.
            !activity.isDestroyed && !activity.isFinishing
        } catch (e: Exception) {
            Log.w(TAG, "检查 Activity 有效性时发生异常: ${e.message}")
            false
        }
    }
    
    /**
     * 清理无效的弱引用
     */
    fun cleanupInvalidReferences() {
        // 清理无效的 Fragment 引用
        val invalidFragmentKeys = activeFragments.filter { (_, weakRef) ->
            val fragment = weakRef.get()
            // A collected referent gives null and is invalid at once; a live one must also pass
            // the lifecycle check to stay.
            fragment == null || !isFragmentValid(fragment)
        }.keys
        
        // Keys are gathered from a filtered copy first and removed afterwards, so the map is not
        // changed while it is being filtered.
        invalidFragmentKeys.forEach { key ->
            activeFragments.remove(key)
            Log.d(TAG, "清理无效的 Fragment 引用: $key")
        }
        
        // 清理无效的 Activity 引用
        val invalidActivityKeys = activeActivities.filter { (_, weakRef) ->
            val activity = weakRef.get()
            activity == null || !isActivityValid(activity)
        }.keys
        
        invalidActivityKeys.forEach { key ->
            activeActivities.remove(key)
            Log.d(TAG, "清理无效的 Activity 引用: $key")
        }
    }
    
    /**
     * 获取当前活跃组件信息
     */
    fun getActiveComponentsInfo(): String {
        // Cleanup runs first, so the counts include only components still alive and valid.
        cleanupInvalidReferences()
        return "活跃组件统计 - Fragments: ${activeFragments.size}, Activities: ${activeActivities.size}"
    }
    
    /**
     * 安全地执行 Fragment 回调
     */
    fun safeExecuteFragmentCallback(fragment: Fragment?, callback: (Fragment) -> Unit) {
        // isFragmentValid returns false for null, so the fragment!! below cannot fail; exceptions
        // from the callback are logged and swallowed, and the caller gets no signal either way.
        if (isFragmentValid(fragment)) {
            try {
                callback(fragment!!)
            } catch (e: Exception) {
                Log.w(TAG, "执行 Fragment 回调时发生异常: ${e.message}")
            }
        } else {
            Log.d(TAG, "Fragment 已无效，跳过回调执行")
        }
    }
    
    /**
     * 安全地执行 Activity 回调
     */
    fun safeExecuteActivityCallback(activity: Activity?, callback: (Activity) -> Unit) {
        // Same rule as for fragments: null or a finishing or destroyed activity skips the callback
        // with only a debug log.
        if (isActivityValid(activity)) {
            try {
                callback(activity!!)
            } catch (e: Exception) {
                Log.w(TAG, "执行 Activity 回调时发生异常: ${e.message}")
            }
        } else {
            Log.d(TAG, "Activity 已无效，跳过回调执行")
        }
    }
}
