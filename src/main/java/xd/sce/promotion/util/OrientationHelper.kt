/*
 * Flips an activity between fixed portrait and fixed landscape. It maps the currently requested
 * orientation to the opposite fixed value with a label, applies it, then shows a short toast
 * naming the new mode.
 */
package xd.sce.promotion.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration

object OrientationHelper {

    /**
     * 切换屏幕方向
     * - 横屏类方向切换到竖屏固定
     * - 竖屏类方向切换到横屏固定
     * - 其他情况根据当前实际方向切换到相反方向
     */
    fun toggleOrientation(activity: Activity?, toastContext: Context?) {
        // A null activity does nothing, not even a toast.
        if (activity == null) return
        
        // Each result is a fixed PORTRAIT or LANDSCAPE, so a second call always lands in one of
        // the first two branches and toggles back.
        val (newOrientation, label) = when (activity.requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ->
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT to "竖屏固定"
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ->
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE to "横屏固定"
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ->
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT to "竖屏固定"
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ->
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE to "横屏固定"
            else -> {
                // 未固定方向时，根据当前实际方向切换
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT to "竖屏固定"
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE to "横屏固定"
                }
            }
        }
        
        // Setting this may cause a configuration change on the activity.
        activity.requestedOrientation = newOrientation
        // Falls back to the activity when no toast context is given.
        SafeToast.showShort(toastContext ?: activity, "已切换到${label}模式")
    }
}
