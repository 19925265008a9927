/*
 * Drives the interstitial entry of the main screen through load, show, close and destroy, then
 * follows the started InterstitialStubActivity by hand. Each test clicks buttons on the main
 * activity, reads the results back from the screen's log TextView, and pops the intent that the
 * show click started. It then builds that activity with Robolectric, because Robolectric does not
 * launch started activities itself. The c_id extra ties the started screen to an entry in
 * InterstitialBridgeRegistry. That entry must exist while the ad is shown and be gone once the
 * activity is destroyed.
 */
package xd.sce.promotion

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.InterstitialBridgeRegistry
import com.tapsdk.tapad.group.ads.DirichletInterstitialAd
import com.tapsdk.tapad.model.entities.AdInfo
import com.tapsdk.tapad.stub.activity.InterstitialStubActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import xd.sce.promotion.TestScreens.click
import xd.sce.promotion.TestScreens.idle

/** The interstitial screen as a user drives it, down to the SDK's BaseStubActivity. */
@RunWith(RobolectricTestRunner::class)
class InterstitialFlowTest {

    /**
     * System properties live for the whole JVM, so the keep time set in
     * fullScreenAutoShowClosesItself would otherwise change the auto-close delay of every later
     * test.
     */
    @After
    fun clearKeepTime() {
        System.clearProperty(DirichletInterstitialAd.KEEP_TIME_PROPERTY)
    }

    /**
     * Returns the main activity rather than the fragment, because the interstitial screen's views
     * are found through the activity that hosts it.
     */
    private fun interstitialScreen(): Activity {
        val main = TestScreens.main()
        click(main, R.id.nav_interstitial)
        return main
    }

    private fun log(activity: Activity) = activity.findViewById<TextView>(R.id.interstitial_log)!!.text.toString()

    /**
     * Counts the lines that end with the given text: escape makes the symbols literal, and
     * MULTILINE lets $ match at each line end, so "◀ onAdClose" does not match the line "◀
     * onAdClose(auto)".
     */
    private fun count(text: String, line: String) = Regex(Regex.escape(line) + "$", RegexOption.MULTILINE).findAll(text).count()

    @Test
    fun halfScreenLoadShowAndClose() {
        val main = interstitialScreen()
        main.findViewById<EditText>(R.id.inter_half_space_id)!!.setText("7")
        click(main, R.id.inter_half_load_btn)
        assertTrue(log(main), log(main).contains("◀ onInterstitialAdLoad"))
        assertTrue(main.findViewById<View>(R.id.interstitial_show_btn)!!.isEnabled)
        assertTrue(main.findViewById<View>(R.id.interstitial_destroy_btn)!!.isEnabled)

        click(main, R.id.interstitial_show_btn)
        // Pops the intent that the show click queued; nothing is running yet until the test builds
        // the activity below.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(InterstitialStubActivity::class.java.name, intent.component!!.className)
        // The c_id is the key the show step registered its bridge under; it is checked here and
        // again after destroy.
        val cId = intent.getIntExtra("c_id", Int.MIN_VALUE)
        assertEquals(7L, intent.getParcelableExtra<AdInfo>("data")!!.spaceId)
        assertNotNull(intent.getParcelableExtra<AdRequest>("request"))
        assertEquals(1, intent.getIntExtra("ad_type", 0))
        assertNotNull(InterstitialBridgeRegistry.bridges[cId])
        // setup runs create, start and resume, and the following idle lets the posted show
        // callback reach the main screen's log.
        val controller = Robolectric.buildActivity(InterstitialStubActivity::class.java, intent).setup()
        idle()
        val ad = controller.get()
        assertTrue(ad.window.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
        assertTrue(log(main), log(main).contains("◀ onAdShow"))

        // Back is ignored by the half-screen ad; it only finishes through the view tagged as its
        // close button.
        ad.onBackPressed()
        assertFalse(ad.isFinishing)
        ad.window.decorView.findViewWithTag<View>("tapad_interstitial_close").performClick()
        assertTrue(ad.isFinishing)
        controller.pause().stop().destroy()
        idle()
        // Exactly one close callback is expected; destroying the finished activity is what
        // delivers it.
        assertEquals(log(main), 1, count(log(main), "◀ onAdClose"))
        assertNull(InterstitialBridgeRegistry.bridges[cId])
    }

    @Test
    fun fullScreenAutoShowClosesItself() {
        // The keep time is 3000 ms, so idling 2900 ms keeps the ad up and the extra 200 ms (3100
        // in all) passes the mark.
        System.setProperty(DirichletInterstitialAd.KEEP_TIME_PROPERTY, "3000")
        val main = interstitialScreen()
        main.findViewById<EditText>(R.id.inter_full_space_id)!!.setText("8")
        click(main, R.id.inter_full_auto_btn)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val controller = Robolectric.buildActivity(InterstitialStubActivity::class.java, intent).setup()
        idle()
        val ad = controller.get()
        assertTrue(ad.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        assertTrue(log(main), log(main).contains("◀ onAdShow(auto)"))
        idle(2900)
        assertFalse(ad.isFinishing)
        idle(200)
        assertTrue(ad.isFinishing)
        controller.pause().stop().destroy()
        idle()
        assertEquals(log(main), 1, count(log(main), "◀ onAdClose(auto)"))
    }

    @Test
    fun blankIdRefusedIdWithoutAdErrsAndDestroyDisablesShow() {
        val main = interstitialScreen()
        // With a blank id the load is refused by a toast, and no load call is logged.
        click(main, R.id.inter_half_load_btn)
        assertEquals("请输入广告位 ID", ShadowToast.getTextOfLatestToast())
        assertFalse(log(main), log(main).contains("loadInterstitialAd"))

        val fullId = main.findViewById<EditText>(R.id.inter_full_space_id)!!
        // Space id 0 loads but answers onError, so the show button stays disabled.
        fullId.setText("0")
        click(main, R.id.inter_full_load_btn)
        assertTrue(log(main), log(main).contains("◀ onError"))
        assertFalse(main.findViewById<View>(R.id.interstitial_show_btn)!!.isEnabled)

        fullId.setText("8")
        click(main, R.id.inter_full_load_btn)
        // Destroying a loaded ad logs its confirmation and disables both show and destroy.
        click(main, R.id.interstitial_destroy_btn)
        assertTrue(log(main), log(main).contains("✓ 广告已销毁"))
        assertFalse(main.findViewById<View>(R.id.interstitial_show_btn)!!.isEnabled)
        assertFalse(main.findViewById<View>(R.id.interstitial_destroy_btn)!!.isEnabled)
    }
}
