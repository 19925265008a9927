/*
 * Robolectric tests of the scene feed, driven through the app's own views. Each test opens the
 * feed from the main screen, fills the space id and query fields, presses load, then acts on ad
 * rows and on the FeedItemActivity that a click starts. The companion helpers are shared with
 * SceneFeedRulesTest. Clicks are followed by idle so that posted callbacks run before the asserts.
 */
package xd.sce.promotion.scene

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import xd.sce.promotion.R
import xd.sce.promotion.TestScreens
import xd.sce.promotion.TestScreens.click
import xd.sce.promotion.TestScreens.idle

/** Opens the scene feed from the main screen, loads, opens an ad's detail and downloads. */
@RunWith(RobolectricTestRunner::class)
class SceneFeedFlowTest {

    @Test
    fun loadedDownloadAdOpensItsDetailAndConfirmPausesTheDownload() {
        val scene = openScene()
        load(scene, "1001", "game")
        assertTrue(ShadowToast.showedToast("加载成功 (3)"))
        val list = scene.findViewById<RecyclerView>(R.id.feed_item_recycler)
        // The list has twenty rows but the toast counts three ads, so ad rows are mixed with other
        // rows; this is why adView picks rows by view type rather than by position.
        assertEquals(20, list.adapter!!.itemCount)
        val item = adView(scene, 0)
        assertEquals("Ad 1/3 of space 1001 · game", text(item, R.id.text_title))

        item.findViewById<View>(R.id.btn_detail).performClick() // a click view: starts the download
        idle()
        assertTrue(ShadowToast.showedToast("点击"))
        val detail = TestScreens.nextStarted(FeedItemActivity::class.java)!!
        assertEquals("App 1001-1", text(detail, R.id.detail_app_name_value))
        idle(400)
        assertEquals("下载中 20%", text(detail, R.id.detail_download_btn))
        click(detail, R.id.detail_download_btn) // download-confirm view: the window confirm pauses
        assertEquals("继续下载", text(detail, R.id.detail_download_btn))
        assertTrue(ShadowToast.showedToast("已暂停"))
    }

    companion object {
        fun openScene(): FeedNativeSceneActivity {
            click(TestScreens.main(), R.id.nav_scene_feed)
            return TestScreens.nextStarted(FeedNativeSceneActivity::class.java)!!
        }

        /**
         * query defaults to empty, so a call without it also clears any query typed for an earlier
         * load.
         */
        fun load(scene: FeedNativeSceneActivity, spaceId: String, query: String = "") {
            scene.findViewById<EditText>(R.id.feed_item_space_id).setText(spaceId)
            scene.findViewById<EditText>(R.id.feed_item_query).setText(query)
            click(scene, R.id.feed_item_load_btn)
        }

        /** The item view of the [n]th loaded ad (even n: download ad, odd n: web ad), scrolled into view. */
        fun adView(scene: FeedNativeSceneActivity, n: Int): View {
            val list = scene.findViewById<RecyclerView>(R.id.feed_item_recycler)
            val adapter = list.adapter!!
            // This takes the positions of all rows of view type 1 and indexes them by n: with
            // types 0,1,0,0,1 and n = 1 it gives position 4. If there are fewer than n + 1 ad
            // rows, it throws IndexOutOfBoundsException.
            val position = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 1 }[n]
            list.scrollToPosition(position)
            // Scrolling only requests a layout; idling lets it run so the holder exists, otherwise
            // an off-screen row gives null and the !! fails.
            idle(50)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }

        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
        fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    }
}
