/*
 * Launches the SDK's interstitial stub screen with hand-built intents, and checks how it handles
 * missing extras and teardown. The screen finds its listener in the static
 * InterstitialBridgeRegistry under the c_id extra. The test's Bridge counts the CloseEvents it
 * receives. @After empties the registry so that entries do not carry over into other tests. launch
 * runs the full setup lifecycle, so each check sees the screen after resume.
 */
package xd.sce.promotion

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.tapsdk.tapad.AdRequest
import com.tapsdk.tapad.CloseEvent
import com.tapsdk.tapad.InterstitialBridgeRegistry
import com.tapsdk.tapad.model.entities.AdInfo
import com.tapsdk.tapad.model.entities.RenderStyles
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
import org.robolectric.shadows.ShadowLog
import xd.sce.promotion.TestScreens.idle

/** The branches of the SDK's interstitial screen (first-commit BaseStubActivity) on its intent and teardown. */
@RunWith(RobolectricTestRunner::class)
class BaseStubActivityTest {

    private class Bridge : InterstitialBridgeRegistry.Bridge {
        /**
         * Only CloseEvents are counted; other events are ignored.
         */
        var closes = 0
        override fun onShow() {}
        override fun onClick() {}
        override fun onEvent(event: Any?) {
            if (event is CloseEvent) closes++
        }
    }

    @After
    fun dropBridges() = InterstitialBridgeRegistry.bridges.clear()

    /**
     * trackBack decides whether track-back data is attached. It is the one input the teardown test
     * varies.
     */
    private fun adInfo(trackBack: Boolean) =
        AdInfo(4, "track-4", if (trackBack) AdInfo.TrackBackData("tb") else null, RenderStyles(0), 0)

    /**
     * Each null or false argument leaves that extra out, so one helper covers every missing-extra
     * case.
     */
    private fun launch(data: AdInfo?, request: Boolean, cId: Int?) = Intent(
        RuntimeEnvironment.getApplication(), InterstitialStubActivity::class.java
    ).apply {
        if (data != null) putExtra("data", data)
        if (request) putExtra("request", AdRequest(4))
        if (cId != null) putExtra("c_id", cId)
    }.let { Robolectric.buildActivity(InterstitialStubActivity::class.java, it).setup() }

    @Test
    fun eachMissingExtraOrBridgeFinishesWithoutAView() {
        InterstitialBridgeRegistry.bridges[91] = Bridge()
        // So a missing c_id can only finish through its own check, not the bridge lookup.
        InterstitialBridgeRegistry.bridges[Int.MIN_VALUE] = Bridge()
        val info = adInfo(true)
        // One case for each missing part. The no bridge case has every extra, but c_id 92 has no
        // registry entry.
        val cases = mapOf(
            "no extras" to launch(null, false, null),
            "no data" to launch(null, true, 91),
            "no request" to launch(info, false, 91),
            "no c_id" to launch(info, true, null),
            "no bridge" to launch(info, true, 92),
        )
        for ((case, controller) in cases) {
            val activity = controller.get()
            // Every case must end finishing, with an empty content view.
            assertTrue(case, activity.isFinishing)
            assertEquals(case, 0, activity.findViewById<ViewGroup>(android.R.id.content)!!.childCount)
        }
    }

    @Test
    fun zeroKeepTimeWaitsAndDestroyReportsCloseOnceOnlyWithTrackBackData() {
        for (trackBack in listOf(true, false)) {
            ShadowLog.clear()
            val bridge = Bridge()
            InterstitialBridgeRegistry.bridges[93] = bridge
            // No ad_type extra: it falls back to 1, the graphic ad.
            val controller = launch(adInfo(trackBack), true, 93)
            val activity = controller.get()
            // The close control is found by its tag, which shows the ad view was built.
            assertNotNull(activity.window.decorView.findViewWithTag<View>("tapad_interstitial_close"))
            // There is no handler, and the screen is still open after a minute of looper time, so
            // nothing closes it on a timer.
            assertNull(activity.lifecycleDelegate.handler)
            idle(60_000)
            assertFalse(activity.isFinishing)

            // Driving the controller through destroy sends one CloseEvent to the bridge.
            controller.pause().stop().destroy()
            assertEquals(1, bridge.closes)
            // A second onDestroy must not track again: the count stays at one with track-back data
            // and at zero without it.
            activity.onDestroy()
            val tracked = ShadowLog.getLogsForTag("TapAD").count { it.msg.startsWith("track cc205b35") }
            assertEquals("trackBack=$trackBack", if (trackBack) 1 else 0, tracked)
            // Teardown takes the bridge out of the registry.
            assertNull(InterstitialBridgeRegistry.bridges[93])
        }
    }
}
