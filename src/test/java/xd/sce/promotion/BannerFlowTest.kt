/*
 * Runs the banner screen end to end through its views: the id field, the load, show, auto and
 * destroy buttons, the container the banner goes into, and the log text. Each test starts from a
 * fresh main screen that is already initialised, with the banner page opened.
 */
package xd.sce.promotion

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import xd.sce.promotion.TestScreens.click
import xd.sce.promotion.TestScreens.idle

/** Job 8: the banner screen, opened from the main screen after init. */
@RunWith(RobolectricTestRunner::class)
class BannerFlowTest {

    private val activity = TestScreens.main().also { click(it, R.id.nav_banner) }
    private val container = activity.findViewById<FrameLayout>(R.id.banner_container)

    private fun log(): String {
        // The log has no view id here, so it is read from the TextView inside the first ScrollView
        // under the page's container.
        val box = find(activity.findViewById(R.id.second_container)) { it is ScrollView } as ScrollView
        return (box.getChildAt(0) as TextView).text.toString()
    }

    /**
     * Depth first, checking the view itself before its children. Returns null when nothing
     * matches.
     */
    private fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    @Test
    fun loadShowClickCloseAndDestroy() {
        type(R.id.banner_space_id, "1001")
        click(activity, R.id.banner_load_btn)
        assertTrue(log(), log().contains("onBannerAdLoad"))
        assertTrue(activity.findViewById<View>(R.id.banner_show_btn).isEnabled)

        click(activity, R.id.banner_show_btn)
        // A second show while the banner is up adds nothing, and one child stays.
        click(activity, R.id.banner_show_btn)
        assertEquals(1, container.childCount)
        val banner = container.getChildAt(0)
        assertTrue(log(), log().contains("◀ onAdShow"))
        // idle lets the posted click and close callbacks reach the log.
        banner.performClick(); idle()
        assertTrue(log(), log().contains("◀ onAdClick"))
        // The close control is found by its content description.
        find(banner) { it.contentDescription == "close" }!!.performClick(); idle()
        assertTrue(log(), log().contains("◀ onAdClose"))
        assertEquals(0, container.childCount)

        // A closed banner can be shown again until it is destroyed.
        click(activity, R.id.banner_show_btn)
        assertEquals(1, container.childCount)
        click(activity, R.id.banner_destroy_btn)
        assertEquals(0, container.childCount)
        assertTrue(log(), log().contains("广告已销毁"))
        // After destroy, the show button stays off until the next load.
        assertFalse(activity.findViewById<View>(R.id.banner_show_btn).isEnabled)
    }

    @Test
    fun autoShowRotatesWithTheSlideInterval() {
        type(R.id.banner_space_id, "1002")
        // An interval of 5 gives the next auto show after 5 000 ms of looper time.
        type(R.id.banner_slide_internal, "5")
        click(activity, R.id.banner_auto_btn)
        assertEquals(1, container.childCount)
        assertTrue(log(), log().contains("onBannerAutoBtnClick"))
        assertEquals(1, Regex("onAdShow\\(auto\\)").findAll(log()).count())
        idle(5_000)
        assertEquals(2, Regex("onAdShow\\(auto\\)").findAll(log()).count())
    }

    @Test
    fun blankIdIsRefusedOnLoad() {
        type(R.id.banner_space_id, "")
        click(activity, R.id.banner_load_btn)
        // A blank id is refused before the load call is even logged.
        assertFalse(log(), log().contains("loadBannerAd"))
        assertEquals(0, container.childCount)
    }
}
