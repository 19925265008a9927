/*
 * Checks the feed screen's native and express flows through the main screen, and tests the two
 * adapters on their own. The flow tests fill the id fields by hint, press the load and show
 * buttons, and read results from the log text and the row titles. The adapter tests build their
 * own lists without SDK init. The native adapter always reports 20 slots and titles only as many
 * rows as it has ads, up to 20. The express adapter moves each ad view into the holder that binds
 * it.
 */
package xd.sce.promotion

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.tapsdk.tapad.group.DirichletAdRequest
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xd.sce.promotion.TestScreens.click
import xd.sce.promotion.TestScreens.idle
import xd.sce.promotion.ads.FeedExpressItemAdapter
import xd.sce.promotion.ads.FeedFragment
import xd.sce.promotion.scene.FeedItemNativeAdapter

/** Job 9: the feed screen (native and express feeds), opened from the main screen after init. */
@RunWith(RobolectricTestRunner::class)
class FeedFlowTest {

    private fun openFeed() = TestScreens.main().also { click(it, R.id.nav_feed) }

    private fun MainActivity.log() = findViewById<TextView>(R.id.feed_log).text.toString()

    /** The two id fields carry no view id: they are found by their hints. */
    private fun MainActivity.type(hint: String, text: String) =
        (views(findViewById(R.id.second_container)).first { it is EditText && it.hint == hint } as EditText).setText(text)

    /**
     * Pre-order list of the view and all its descendants, so the first match is the topmost one.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Title texts, read in tree order.
     */
    private fun titles(root: View) = views(root).filter { it.id == R.id.text_title }.map { (it as TextView).text.toString() }

    @Test
    fun nativeFeedLoadsAndListsItsAds() {
        val activity = openFeed()
        activity.type("原生信息流广告位 ID", "2001")
        click(activity, R.id.native_feed_btn)
        assertTrue(activity.log(), activity.log().contains("loadNativeFeedAd(spaceId=2001)"))
        // The load log gives the ad count on a line of its own.
        assertTrue(activity.log(), activity.log().contains("onNativeFeedAdLoad\n    count: 3"))

        click(activity, R.id.feed_show_btn)
        val list = activity.findViewById<RecyclerView>(R.id.native_recycler_container)
        assertTrue(list.adapter is FeedItemNativeAdapter)
        // The list has 20 slots even though only three ads came back, and only those three rows
        // carry a title.
        assertEquals(20, list.adapter!!.itemCount)
        assertEquals((1..3).map { "Ad $it/3 of space 2001" }, titles(list))
    }

    @Test
    fun expressFeedRendersEachAdAndDestroyResets() {
        val activity = openFeed()
        activity.type("模板信息流广告位 ID", "3001")
        click(activity, R.id.express_feed_btn)
        assertTrue(activity.log(), activity.log().contains("onExpressFeedAdLoad\n    count: 3"))

        click(activity, R.id.feed_show_btn)
        click(activity, R.id.feed_show_btn) // a second show renders the same three rows, not six
        // Each of the three rendered views reports its own index.
        for (i in 0..2) assertTrue(activity.log(), activity.log().contains("onRenderSuccess\n    index: $i"))
        val list = activity.findViewById<RecyclerView>(R.id.express_recycler_container)
        assertEquals(3, list.adapter!!.itemCount)
        // The fragment is found by its tag, to reach the adapter's views directly.
        val fragment = activity.supportFragmentManager.findFragmentByTag("second_fragment") as FeedFragment
        val adView = fragment.expressItemAdapter.items[1]
        // The view is attached, so the click below goes through a real row.
        assertTrue(adView.parent != null)
        adView.performClick(); idle()
        assertTrue(activity.log(), activity.log().contains("onAdClicked\n    index: 1"))

        click(activity, R.id.feed_destroy_btn)
        assertTrue(activity.log(), activity.log().contains("广告已销毁"))
        assertFalse(activity.findViewById<View>(R.id.feed_show_btn).isEnabled)
        // Destroyed ads report nothing any more.
        val before = activity.log()
        // The view kept from before destroy is clicked again, and the log must not change.
        adView.performClick(); idle()
        assertEquals(before, activity.log())
    }

    @Test
    fun blankOrZeroIdAnswersAnErrorInsteadOfCrashing() {
        val activity = openFeed()
        // With no id typed at all, the load answers onError.
        click(activity, R.id.native_feed_btn)
        assertTrue(activity.log(), activity.log().contains("◀ onError"))
        activity.type("模板信息流广告位 ID", "0")
        click(activity, R.id.express_feed_btn)
        assertTrue(activity.log(), activity.log().contains("◀ onError"))
        // Neither failed load turns the show button on.
        assertFalse(activity.findViewById<View>(R.id.feed_show_btn).isEnabled)
    }

    @Test
    fun nativeAdapterKeepsOrderInTwentySlots() {
        // No SDK init is needed to drive the adapter alone.
        val activity = TestScreens.main(init = false)
        val request = DirichletAdRequest.Builder().withSpaceId(9).build()
        // 25 ads, which is more than the 20 slots.
        val ads = (0 until 25).map { DirichletNativeFeedAd(request, it) }
        val adapter = FeedItemNativeAdapter(activity)
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.findViewById<FrameLayout>(android.R.id.content).addView(list)
        // Updating with the same three ads five times must neither grow the list nor repeat
        // titles.
        repeat(5) {
            adapter.updateData(ads.take(3))
            // An unbounded measure and a 100 000 px tall layout lay out all 20 rows, so every
            // title is in the tree.
            list.measure(0, 0); list.layout(0, 0, 1000, 100000)
            assertEquals(20, adapter.itemCount)
            assertEquals((1..3).map { "Ad $it/3 of space 9" }, titles(list))
        }
        // With 25 ads, only the first 20 are shown, in order.
        adapter.updateData(ads)
        list.measure(0, 0); list.layout(0, 0, 1000, 100000)
        assertEquals(20, adapter.itemCount)
        assertEquals((1..20).map { "Ad $it/3 of space 9" }, titles(list))
        // An empty update still leaves 20 slots.
        adapter.updateData(emptyList())
        assertEquals(20, adapter.itemCount)
    }

    @Test
    fun expressAdapterMovesAViewFromItsOldParent() {
        val activity = TestScreens.main(init = false)
        val view = View(activity)
        // The view starts with a parent, which binding must take it out of.
        val oldParent = FrameLayout(activity).apply { addView(view) }
        val adapter = FeedExpressItemAdapter()
        adapter.updateData(listOf(view))
        val parent = FrameLayout(activity)
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 0)
        assertSame(holder.container, view.parent)
        assertEquals(0, oldParent.childCount)
        // Binding the same position into a second holder moves the view again and leaves the first
        // holder empty.
        val other = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(other, 0)
        assertSame(other.container, view.parent)
        assertEquals(0, holder.container.childCount)
    }
}
