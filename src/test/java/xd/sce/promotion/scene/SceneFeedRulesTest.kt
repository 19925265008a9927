/*
 * Robolectric tests of the scene feed's rules: space id checks, how the two register modes route
 * taps on an ad row, the single download-confirm overlay that follows one download, the detail
 * button label for each download state, and how FeedItemActivity treats bad or reused ad keys. The
 * scene is opened and loaded with SceneFeedFlowTest's helpers. Overlays are counted among the
 * content root's children, and started screens are read from the shadow application's queue.
 */
package xd.sce.promotion.scene

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.tapsdk.tapad.group.ads.DirichletAppDownloadListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import xd.sce.promotion.R
import xd.sce.promotion.TestScreens
import xd.sce.promotion.TestScreens.click
import xd.sce.promotion.TestScreens.idle
import xd.sce.promotion.scene.SceneFeedFlowTest.Companion.adView
import xd.sce.promotion.scene.SceneFeedFlowTest.Companion.load
import xd.sce.promotion.scene.SceneFeedFlowTest.Companion.openScene
import xd.sce.promotion.scene.SceneFeedFlowTest.Companion.text

@RunWith(RobolectricTestRunner::class)
class SceneFeedRulesTest {

    @Test
    fun badSpaceIdsAreRefusedAndALoadErrorReenablesTheButton() {
        val scene = openScene()
        // Blank and non-numeric ids are refused before loading, each with its own toast. 0 passes
        // the format check but reaches a load that fails, and that failure must leave the button
        // enabled with its idle label.
        for ((id, toast) in listOf("" to "请输入广告位 ID", "12a" to "广告位 ID 格式错误", "0" to "加载失败")) {
            load(scene, id)
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
        }
        val button = scene.findViewById<Button>(R.id.feed_item_load_btn)
        assertTrue(button.isEnabled)
        assertEquals("加载", button.text.toString())
    }

    @Test
    fun registerModesDecideWhatTheAdSees() {
        val scene = openScene()
        // In detail mode the row has no view tagged dirichlet_ad_logo, and a container tap only
        // starts FeedItemActivity.
        scene.findViewById<RadioButton>(R.id.feed_item_register_detail).isChecked = true
        load(scene, "7")
        var item = adView(scene, 0)
        assertNull(item.findViewWithTag<View>("dirichlet_ad_logo"))
        // Clearing toasts first makes the null check below prove that the tap showed none.
        ShadowToast.reset()
        item.findViewById<View>(R.id.native_ad_container).performClick()
        idle()
        assertNull(ShadowToast.getTextOfLatestToast()) // no ad click, no download
        assertEquals(FeedItemActivity::class.java.name, nextComponent())

        // The mode is switched after loading and the row is looked up again. In custom dialog mode
        // a content tap adds one overlay naming the first ad's app and starts no screen.
        scene.findViewById<RadioButton>(R.id.feed_item_register_custom_dialog).isChecked = true
        item = adView(scene, 0)
        item.findViewById<View>(R.id.content_container).performClick()
        idle()
        assertEquals(1, overlays(scene).size)
        assertEquals("App 7-1", text(overlays(scene)[0], R.id.dialog_app_name_value))
        // nextComponent consumes what it reads, so null means nothing started after the detail
        // screen taken above.
        assertNull(nextComponent())
        click(scene, R.id.dialog_cancel_btn)
        item.findViewById<View>(R.id.btn_detail).performClick() // only opens the detail here
        idle()
        assertEquals(0, overlays(scene).size)
        assertEquals(FeedItemActivity::class.java.name, nextComponent())
    }

    /**
     * Trace: a tap opens an overlay, and confirm starts the download and closes it. 400 ms later a
     * new overlay shows 20 percent, and a further tap swaps in one whose hidden status marks the
     * pause. Back and a later reopen show the same pause. After 2000 ms of resumed download the
     * overlay reads done.
     */
    @Test
    fun oneOverlayAtATimeFollowingTheDownloadUntilConfirmCancelOrBack() {
        val scene = openScene()
        scene.findViewById<RadioButton>(R.id.feed_item_register_custom_dialog).isChecked = true
        load(scene, "7")
        val content = adView(scene, 0).findViewById<View>(R.id.content_container)
        content.performClick(); idle()
        click(scene, R.id.dialog_confirm_btn) // starts the download
        assertEquals(0, overlays(scene).size)
        content.performClick(); idle(400)
        val status = overlays(scene)[0].findViewById<TextView>(R.id.dialog_download_status)
        assertEquals(View.VISIBLE, status.visibility)
        assertEquals("下载中: 20%", status.text.toString())
        content.performClick(); idle(400) // replaces the overlay, pausing the download
        assertEquals(1, overlays(scene).size)
        assertEquals(View.GONE, overlays(scene)[0].findViewById<View>(R.id.dialog_download_status).visibility)
        click(scene, R.id.dialog_confirm_btn) // resumes
        content.performClick(); idle()
        // A full back press, down then up, is expected to remove the overlay and pause the
        // download while the scene stays open.
        scene.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        scene.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals(0, overlays(scene).size)
        assertFalse(scene.isFinishing)
        content.performClick(); idle(400)
        assertEquals(View.GONE, overlays(scene)[0].findViewById<View>(R.id.dialog_download_status).visibility) // paused
        click(scene, R.id.dialog_confirm_btn) // resumes
        content.performClick(); idle(2000)
        assertEquals("下载完成", text(overlays(scene)[0], R.id.dialog_download_status))
        click(scene, R.id.dialog_confirm_btn) // installs
        assertEquals(0, overlays(scene).size)
    }

    @Test
    fun detailButtonTextFollowsEveryDownloadState() {
        val scene = openScene()
        scene.findViewById<RadioButton>(R.id.feed_item_register_detail).isChecked = true
        load(scene, "7")
        // n = 1 is the second ad row, a web ad, so its detail shows a visit label and a dash for
        // the app name.
        adView(scene, 1).findViewById<View>(R.id.native_ad_container).performClick()
        val web = TestScreens.nextStarted(FeedItemActivity::class.java)!!
        assertEquals("点击前往", text(web, R.id.detail_download_btn))
        assertEquals("-", text(web, R.id.detail_app_name_value))
        adView(scene, 0).findViewById<View>(R.id.btn_detail).performClick()
        val detail = TestScreens.nextStarted(FeedItemActivity::class.java)!!
        val button = R.id.detail_download_btn
        assertEquals("立即下载", text(detail, button))
        click(detail, button)
        assertEquals("下载中 0%", text(detail, button))
        idle(2000)
        assertEquals("安装", text(detail, button))
        click(detail, button)
        assertEquals("打开", text(detail, button))
        // Error and idle states are not reached by clicks, so the test reads the private
        // downloadListener by reflection and calls its callbacks directly; renaming that field
        // fails only at run time.
        val listener = FeedItemActivity::class.java.getDeclaredField("downloadListener")
            .apply { isAccessible = true }.get(detail) as DirichletAppDownloadListener
        listener.onDownloadError()
        assertEquals("重新下载", text(detail, button))
        listener.onIdle()
        assertEquals("立即下载", text(detail, button))
    }

    @Test
    fun detailKeysUnknownOrBlankFinishAndARealFinishDropsTheKey() {
        // Three keys must all be refused: one with no stored ad, a blank one, and null, for which
        // no extra is put; setup() runs creation, whose toast and finish are checked.
        for (key in listOf("nope", " ", null)) {
            val intent = android.content.Intent(RuntimeEnvironment.getApplication(), FeedItemActivity::class.java)
            key?.let { intent.putExtra(FeedItemActivity.EXTRA_AD_KEY, it) }
            val activity = Robolectric.buildActivity(FeedItemActivity::class.java, intent).setup().get()
            assertEquals("广告数据为空", ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
        }
        val scene = openScene()
        load(scene, "7")
        adView(scene, 1).findViewById<View>(R.id.native_ad_container).performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!
        val key = intent.getStringExtra(FeedItemActivity.EXTRA_AD_KEY)
        val controller = Robolectric.buildActivity(FeedItemActivity::class.java, intent).setup()
        // A recreate must keep the screen open and the key in FeedItemAdStore; only the pause,
        // stop and destroy below remove it.
        controller.recreate()
        assertFalse(controller.get().isFinishing)
        assertTrue(FeedItemAdStore.get(key) != null)
        controller.pause().stop().destroy()
        assertNull(FeedItemAdStore.get(key))
    }

    /**
     * Reading nextStartedActivity removes it from the shadow queue, so each call sees only starts
     * since the last read, or null.
     */
    private fun nextComponent() =
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className

    private fun overlays(scene: FeedNativeSceneActivity): List<View> {
        val root = scene.findViewById<ViewGroup>(android.R.id.content)
        // Only direct children of the content root tagged feed_item_download_confirm count, in
        // child order.
        return (0 until root.childCount).map { root.getChildAt(it) }.filter { it.tag == "feed_item_download_confirm" }
    }
}
