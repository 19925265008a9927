/*
 * Connects an entry view in a fragment's layout to the feed native ad scene screen.
 */
package xd.sce.promotion.scene

import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import xd.sce.promotion.R

/**
 * 为场景入口布局中的入口 View 绑定跳转。
 */
object SceneEntryBinder {

    /**
     * 若存在 nav_scene_feed 入口，点击时跳转到 FeedNativeSceneActivity。
     */
    fun bind(rootView: View, fragment: Fragment) {
        rootView.findViewById<View?>(R.id.nav_scene_feed)?.setOnClickListener {
            // requireContext is read when the click happens, and it throws if the fragment is no
            // longer attached at that moment.
            fragment.startActivity(Intent(fragment.requireContext(), FeedNativeSceneActivity::class.java))
        }
    }
}
