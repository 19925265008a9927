/*
 * Drives the reward entry of the main screen through load, show, click, close and auto show, and
 * follows each started TapCSJRewardActivity. The main screen is clicked and read through its log
 * TextView. The started ad screen is built from the queued intent and kept as a controller so the
 * test can click its tagged views and destroy it. Closing and destroying the ad screen is what
 * delivers the close and reward callbacks back to the main screen's log. A separate case lets the
 * ad screen time out on its own, and checks the single event line it writes to the TapAD log.
 */
package xd.sce.promotion

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tapsdk.tapad.group.views.DirichletRewardFragment
import com.tapsdk.tapad.lib_csjadapter.views.TapCSJRewardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import xd.sce.promotion.TestScreens.click
import xd.sce.promotion.TestScreens.idle

/** The reward screen driven as a user would, through the SDK's reward classes and the CSJ reward screen. */
@RunWith(RobolectricTestRunner::class)
class RewardFlowTest {

    private fun rewardScreen() = TestScreens.main().also { click(it, R.id.nav_reward) }
    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)
    private fun log(a: Activity) = a.findViewById<TextView>(R.id.reward_log).text.toString()
    /**
     * split gives one more part than there are matches, so "xax".split("a") has 2 parts and counts
     * 1; multi-line expected texts are matched as a whole.
     */
    private fun once(log: String, vararg lines: String) = lines.forEach { assertEquals(it, 1, log.split(it).size - 1) }
    private fun enabled(a: Activity, id: Int) = a.findViewById<View>(id).isEnabled
    private fun tagged(c: ActivityController<*>, tag: String) = c.get().window.decorView.findViewWithTag<View>(tag)

    /** The started reward screen, kept as a controller so the test can destroy it. */
    private fun adScreen(): ActivityController<TapCSJRewardActivity> {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(TapCSJRewardActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TapCSJRewardActivity::class.java, intent).setup().also { idle() }
    }

    @Test
    fun loadShowClickCloseThenAutoShow() {
        val a = rewardScreen()
        type(a, R.id.reward_space_id, "1001")
        click(a, R.id.reward_load_btn)
        once(log(a), "▶ loadRewardVideoAd(type=模板激励", "◀ onRewardVideoAdLoad")
        assertTrue(enabled(a, R.id.reward_show_btn) && enabled(a, R.id.reward_destroy_btn))

        click(a, R.id.reward_show_btn)
        val c = adScreen()
        // The single() check below also proves that recreating did not add a second copy of the ad
        // text.
        c.recreate(); idle() // a configuration change keeps the ad on screen
        val adTexts = ArrayList<View>()
        c.get().window.decorView.findViewsWithText(adTexts, "激励视频广告 #1001", View.FIND_VIEWS_WITH_TEXT)
        assertTrue(adTexts.single().isShown)
        tagged(c, DirichletRewardFragment.TAG_ACTION).performClick(); idle()
        tagged(c, DirichletRewardFragment.TAG_CLOSE).performClick(); idle()
        assertTrue(c.get().isFinishing)
        c.pause().stop().destroy(); idle()
        // The reward verify block is matched together with its indented field lines, so the amount
        // and name must follow it directly.
        once(log(a), "◀ onAdShow", "◀ onAdClick", "◀ onAdClose",
            "◀ onRewardVerify\n    verify: true\n    amount: 10\n    name: reward")
        // After the ad closes, show is disabled until another load.
        assertFalse(enabled(a, R.id.reward_show_btn))

        click(a, R.id.reward_show_auto_btn)
        val auto = adScreen()
        tagged(auto, DirichletRewardFragment.TAG_ACTION).performClick(); idle()
        // Back closes the auto-shown ad; destroying it then lets the close callback arrive.
        auto.get().onBackPressed(); auto.pause().stop().destroy(); idle()
        once(log(a), "▶ showRewardVideoAutoAd", "◀ onAdShow(auto)", "◀ onAdClick(auto)",
            "◀ onRewardVerify(auto)\n    verify: true", "◀ onAdClose(auto)")
        assertTrue(enabled(a, R.id.reward_show_auto_btn))
    }

    @Test
    fun blankRefusedBadIdFailsDestroyResetsBareScreenFinishes() {
        val a = rewardScreen()
        click(a, R.id.reward_load_btn)
        assertEquals("请输入广告位 ID", ShadowToast.getTextOfLatestToast())
        // The refused load writes nothing at all to the log.
        assertEquals("", log(a))

        // The non-numeric id "12a" errs, and the load button stays usable for a retry.
        type(a, R.id.reward_space_id, "12a")
        click(a, R.id.reward_load_btn)
        once(log(a), "◀ onError")
        assertTrue(enabled(a, R.id.reward_load_btn))

        type(a, R.id.reward_feed_space_id, "2002")
        click(a, R.id.reward_feed_load_btn)
        click(a, R.id.reward_destroy_btn)
        // Loading the second id field uses the other render type, and destroy logs both the call
        // and its confirmation.
        once(log(a), "▶ loadRewardVideoAd(type=自渲染激励", "▶ destroy()", "✓ 广告已销毁")
        assertFalse(enabled(a, R.id.reward_show_btn) || enabled(a, R.id.reward_destroy_btn))

        // Started with an empty intent, the reward screen finishes itself during setup.
        assertTrue(Robolectric.buildActivity(TapCSJRewardActivity::class.java, Intent()).setup().get().isFinishing)
    }

    @Test
    fun capsuleTimeoutRewardsAndDismissesOnce() {
        val a = rewardScreen()
        type(a, R.id.reward_space_id, "900001")
        click(a, R.id.reward_load_btn)
        click(a, R.id.reward_show_btn)
        val c = adScreen()
        // The ad finishes on its own somewhere between 4900 and 5200 ms after showing.
        idle(4900)
        assertFalse(c.get().isFinishing)
        idle(300)
        assertTrue(c.get().isFinishing)
        c.pause().stop().destroy(); idle()
        once(log(a), "◀ onRewardVerify\n    verify: true\n    amount: 10", "◀ onAdClose")
        // Exactly one event 103 is logged, and it records a successful close with the reward
        // coming from the countdown path.
        val events = ShadowLog.getLogsForTag("TapAD").map { it.msg }.filter { it.startsWith("event 103") }
        assertEquals(1, events.size)
        assertTrue(events[0], "close_result=success" in events[0] && "reward_source=fallback_countdown" in events[0])
    }
}
