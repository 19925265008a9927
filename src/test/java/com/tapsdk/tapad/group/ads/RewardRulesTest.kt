/*
 * Drives a reward video inner ad directly, with nothing on screen, to pin down the rules of the
 * reward flow. Verify and close each reach the listener only once, and are posted to the main
 * looper. The fallback capsule config is read from the ad's JSON extras, with defaults, limits and
 * an allowlist. The activity dismiss walk reports its result as event 103. Server verification
 * retries against a mock server and reports its failure as event 51. Posted work runs only when
 * idle advances the Robolectric clock, so an assertion made before idle sees the state before
 * delivery.
 */
package com.tapsdk.tapad.group.ads

import android.app.Activity
import android.os.Looper
import com.tapsdk.tapad.AdConfigManager
import com.tapsdk.tapad.ApiHosts
import com.tapsdk.tapad.group.AdNetworkType
import com.tapsdk.tapad.group.DirichletAdConfig
import com.tapsdk.tapad.group.DirichletAdRequest
import com.tapsdk.tapad.group.config.AdCodeBitConfig
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The rules the reward flow rests on, run on a plain inner ad. */
@RunWith(RobolectricTestRunner::class)
class RewardRulesTest {

    /**
     * Space 7 and the reward of 5 gem are what the listener echoes back. spaceExtra and verifyType
     * go into the space config, where the capsule and verify tests read them.
     */
    private class Inner(network: AdNetworkType?, extra: String, spaceExtra: String = "", verifyType: Int = 0) : DirichletRewardVideoInnerAd() {
        init {
            config = AdCodeBitConfig(network, "c1", extra, AdCodeBitConfig.SpaceConfig(7L, spaceExtra, verifyType))
            adSlot = DirichletAdRequest.Builder().withSpaceId(7).withUserId("u").withRewardAmount(5).withRewardName("gem").build()
            trackId = "t1"
        }
        /**
         * Empty, so a show runs only the shared show path and puts nothing on screen.
         */
        override fun innerShowRewardVideoAd(activity: Activity?) {}
        /**
         * The base class's listener, cast to the reward listener that the tests call into by hand.
         */
        val reward get() = listener as DirichletRewardVideoInnerAd.RewardListener
    }

    /**
     * Runs main-looper tasks that fall due within ms of fake time. With 0 it runs only the tasks
     * already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Messages logged under TapAD for one event type. The prefix ends in a space, so event 5 does
     * not also match event 51.
     */
    private fun events(type: Int) = ShadowLog.getLogsForTag("TapAD").map { it.msg }.filter { it.startsWith("event $type ") }

    @Test
    fun verifyAndCloseRunOnceWhoeverCalls() {
        val ad = Inner(AdNetworkType.AD_TT, "")
        val seen = ArrayList<String>()
        ad.reward.interactionListener = object : DirichletRewardVideoAd.RewardAdInteractionListener {
            override fun onAdShow() { seen += "show" }
            override fun onRewardVerify(v: Boolean, amount: Int, name: String?, code: Int, msg: String?) { seen += "verify $v $amount $name" }
            override fun onAdClick() { seen += "click" }
            override fun onAdClose() { seen += "close" }
        }
        // The first verify wins even though it reports failure. The later verify calls, which
        // report success, are refused or dropped.
        assertTrue(ad.reward.verifyReward(ad, false, 5, "gem", 1, "no", "partner"))
        assertFalse(ad.reward.verifyReward(ad, true, 5, "gem", 0, "", "fallback_countdown"))
        ad.reward.onRewardVerify(ad, true, 5, "gem", 0, "")
        // Two closeAd calls and an onClose, in any order, still give a single close.
        ad.reward.closeAd(ad); ad.reward.onClose(ad); ad.reward.closeAd(ad)
        // Nothing has reached the listener yet, because delivery is posted.
        assertEquals(emptyList<String>(), seen)
        idle()
        assertEquals(listOf("verify false 5 gem", "close"), seen)
        // The recorded source comes from the verify that won.
        assertEquals("partner", ad.rewardSource)
    }

    /** Shows [ad] once and answers what resolveCapsuleConfig made of its config. */
    private fun capsule(ad: Inner): String {
        // A null activity is enough to start the countdown when the config enables it.
        ad.reward.onShow(ad, null)
        val c = ad.capsuleConfig
        assertEquals(c.enabled, ad.countdown != null)
        // Each case stops its own countdown, so no timer outlives the case.
        ad.stopCountdown()
        // The allowlist is sorted, so the expected text does not depend on set order.
        return "${c.enabled} ${c.countdownSeconds} ${c.variant} ${c.adnAllowlist.sorted()}"
    }

    @Test
    fun capsuleConfigParsing() {
        val tt = AdNetworkType.AD_TT
        // This is how a disabled config reads: zero seconds, an empty variant and an empty list.
        val off = "false 0.0  []"
        // Nested object: the seconds may be a string, the variant is trimmed and upper-cased, and
        // a missing allowlist gives CSJ and GDT.
        assertEquals("true 45.5 B [CSJ, GDT]", capsule(Inner(tt, """{"reward_video_fallback_capsule":{"enable":true,"countdown_seconds":"45.5","variant":" b "}}""")))
        // The nested config may also arrive as a JSON string. enable 1 counts as true, and 600
        // seconds is cut to 300.
        assertEquals("true 300.0 A [CSJ, GDT]", capsule(Inner(tt, """{"reward_video_fallback_capsule":"{\"enable\":1,\"countdown_seconds\":600}"}""")))
        // Flat keys work too. A negative count becomes 0, and a comma list is split, trimmed and
        // upper-cased. This GDT ad passes a list of X and YLH.
        assertEquals("true 0.0 A [X, YLH]", capsule(Inner(AdNetworkType.AD_GDT, """{"reward_capsule_enable":"yes","countdown_seconds":-5,"adn_allowlist":"ylh, x"}""")))
        // Unparsable seconds give 0, and the list may also be a JSON array.
        assertEquals("true 0.0 A [PANGLE]", capsule(Inner(tt, """{"enable":"on","countdown_seconds":"abc","adn_allowlist":["pangle"]}""")))
        // With the space's extra enabling it, the config is on even though the code bit's extra
        // says false. A null count falls back to 30.
        assertEquals("true 30.0 B [CSJ, GDT]", capsule(Inner(tt, """{"enable":false}""", """{"enable":true,"countdown_seconds":null,"variant":"b"}""")))
        // The config stays off with an empty allowlist, with a GDT ad against a list of only CSJ,
        // with no network, and with extra that is not JSON.
        assertEquals(off, capsule(Inner(tt, """{"enable":true,"adn_allowlist":[]}""")))
        assertEquals(off, capsule(Inner(AdNetworkType.AD_GDT, """{"enable":true,"adn_allowlist":"CSJ"}""")))
        assertEquals(off, capsule(Inner(null, """{"enable":true}""")))
        assertEquals(off, capsule(Inner(tt, "not json")))
        // An ad that is already closed starts no countdown on show, whatever its config.
        val closed = Inner(tt, """{"enable":true}""").apply { closed.set(true) }
        closed.reward.onShow(closed, null)
        assertTrue(closed.countdown == null)
    }

    @Test
    fun dismissWalkSkipsDestroyedStopsAtFinishingReportsEmpty() {
        val destroyed = Robolectric.buildActivity(Activity::class.java).setup().destroy().get()
        val live = Robolectric.buildActivity(Activity::class.java).setup().get()
        val ad = Inner(AdNetworkType.AD_TT, "")
        // The destroyed activity is passed over and the live one is finished. The ad counts as
        // closed only after 150 ms of looper time, not at once.
        ad.dismissActivities(listOf(destroyed, live), 0, true)
        assertTrue(live.isFinishing)
        assertFalse(ad.closed.get())
        idle(150)
        assertTrue(ad.closed.get())

        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A walk that meets an activity already finishing stops there, so other stays open; it is
        // reported as already_dismissing.
        ad.dismissActivities(listOf(live, other), 0, true)
        assertFalse(other.isFinishing)
        // An empty list reports no_dismiss_target. A list of only destroyed activities, with the
        // last argument false, reports dismiss_failed.
        ad.dismissActivities(emptyList(), 0, true)
        ad.dismissActivities(listOf(destroyed), 0, false)
        // Four reports of event 103, in call order: the success, then the three failures.
        val reports = events(103)
        assertEquals(4, reports.size)
        assertTrue(reports[0], "close_result=success" in reports[0])
        listOf("already_dismissing", "no_dismiss_target", "dismiss_failed").forEachIndexed { i, code ->
            assertTrue(reports[i + 1], "close_result=failed" in reports[i + 1] && "error_code=$code" in reports[i + 1])
        }
    }

    @Test
    fun serverVerifyRetriesTwiceStopsOnSuccessReports51() {
        val server = MockWebServer()
        // Five responses: three 500s for the first verify, then a 503 and a 200 for the budgeted
        // call.
        listOf(500, 500, 500, 503, 200).forEach { server.enqueue(MockResponse().setResponseCode(it)) }
        server.start()
        // The host and the config are global, so both are saved here and restored in finally.
        val host = ApiHosts.CONFIG_HOST
        val config = AdConfigManager.getInstance().adConfig
        AdConfigManager.getInstance().adConfig = DirichletAdConfig.Builder().withMediaId(1).withMediaKey("k".repeat(64)).build()
        ApiHosts.CONFIG_HOST = server.url("/").toString()
        // Collects request paths until none arrives within 700 ms, so it waits out retries still
        // in flight.
        fun requests() = generateSequence { server.takeRequest(700, TimeUnit.MILLISECONDS) }.map { it.path }.toList()
        // Waits up to 5 seconds for an event 51 report, because the report arrives without the
        // looper being advanced.
        fun reported(): List<String> { repeat(50) { if (events(51).isEmpty()) Thread.sleep(100) }; return events(51) }
        try {
            // verifyType 2 makes verifyReward go on to the server check.
            val ad = Inner(AdNetworkType.AD_TT, "", verifyType = 2)
            ad.reward.verifyReward(ad, true, 5, "gem", 0, "", "partner")
            // The first try and two retries are all answered 500, and then it gives up.
            assertEquals(List(3) { "/ad-config/dirichlet_sdk_verify" }, requests())
            assertTrue(reported().single().contains("error_code=500"))

            val budget = AtomicInteger(3)
            // Each failed attempt takes one from the budget. The 503 costs one, and the 200 ends
            // the retries with 2 left.
            ad.reward.sendVerifyRequest(ad, ad.adSlot, budget)
            assertEquals(2, requests().size)
            assertEquals(2, budget.get())

            // With the server shut down, every attempt fails to connect. The budget drains to 0,
            // and the single report carries -1.
            server.shutdown()
            ShadowLog.clear()
            val refused = AtomicInteger(3)
            ad.reward.sendVerifyRequest(ad, ad.adSlot, refused)
            assertTrue(reported().single().contains("error_code=-1"))
            assertEquals(0, refused.get())
        } finally {
            ApiHosts.CONFIG_HOST = host
            AdConfigManager.getInstance().adConfig = config
            server.shutdown()
        }
    }
}
