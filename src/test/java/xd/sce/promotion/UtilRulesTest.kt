/*
 * Checks the helpers under the main-screen jobs one rule at a time. OrientationHelper maps each
 * requested orientation to the opposite fixed one and toasts the result. MemoryLeakGuard accepts
 * only added fragments and activities that are not finishing or destroyed, and runs callbacks only
 * for them. AdLogger writes time-stamped lines, in a format per kind, into a LiveData string,
 * including lines sent from another thread.
 */
package xd.sce.promotion

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.pm.ActivityInfo
import android.support.v4.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import xd.sce.promotion.TestScreens.idle
import xd.sce.promotion.util.AdLogger
import xd.sce.promotion.util.MemoryLeakGuard
import xd.sce.promotion.util.OrientationHelper

/** The rules the main-screen jobs rest on: orientation mapping, screen validity, log lines. */
@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {

    @Test
    fun orientationHelperFlipsEveryRequestToTheOppositeFixedOne() {
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        val port = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val land = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // Every landscape variant maps to portrait, and every portrait variant, plus UNSPECIFIED,
        // maps to landscape.
        for ((from, to) in listOf(land to port, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE to port,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE to port, port to land,
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT to land, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT to land,
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED to land)) {
            a.requestedOrientation = from
            OrientationHelper.toggleOrientation(a, null)
            assertEquals("from $from", to, a.requestedOrientation)
        }
        // The latest toast comes from the last pair, UNSPECIFIED to landscape.
        assertEquals("已切换到横屏固定模式", ShadowToast.getTextOfLatestToast())
        // Not fixed: the opposite of what the screen shows now.
        RuntimeEnvironment.setQualifiers("+land")
        val shownLand = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The new activity requests nothing fixed, so it flips from the landscape it shows to
        // portrait.
        OrientationHelper.toggleOrientation(shownLand, a)
        assertEquals(port, shownLand.requestedOrientation)
        assertEquals("已切换到竖屏固定模式", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // With no activity to change, the call does nothing and shows no toast.
        OrientationHelper.toggleOrientation(null, a)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun memoryLeakGuardTakesOnlyAddedFragmentsOfLiveActivities() {
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        val shown = a.supportFragmentManager.findFragmentById(R.id.main_container)
        val calls = ArrayList<String>()
        assertFalse(MemoryLeakGuard.isFragmentValid(null))
        // A fragment never added to an activity counts as invalid.
        assertFalse(MemoryLeakGuard.isFragmentValid(Fragment()))
        assertFalse(MemoryLeakGuard.isActivityValid(null))
        assertTrue(MemoryLeakGuard.isFragmentValid(shown))
        assertTrue(MemoryLeakGuard.isActivityValid(a))
        // The detached fragment's callback must not run; the throwing one runs, and its exception
        // does not escape, since the test goes on.
        MemoryLeakGuard.safeExecuteFragmentCallback(Fragment()) { calls.add("detached") }
        MemoryLeakGuard.safeExecuteFragmentCallback(shown) { calls.add("shown"); throw IllegalStateException() }
        MemoryLeakGuard.safeExecuteActivityCallback(a) { calls.add("live") }
        // Finishing makes both the activity and its fragments invalid, so the callback after it is
        // skipped.
        a.finish()
        assertFalse(MemoryLeakGuard.isFragmentValid(shown))
        assertFalse(MemoryLeakGuard.isActivityValid(a))
        MemoryLeakGuard.safeExecuteActivityCallback(a) { calls.add("finishing") }
        assertEquals(listOf("shown", "live"), calls)
        val b = Robolectric.buildActivity(Activity::class.java).setup().destroy().get()
        assertFalse(MemoryLeakGuard.isActivityValid(b))
    }

    @Test
    fun adLoggerWritesEachLineInItsFormatAndKeepsLinesOfOnePass() {
        val log = MutableLiveData<String>()
        val logger = AdLogger(log)
        logger.logApi("load")
        // A null parameter is written as the text null.
        logger.logApi("load", "id" to 3, "extra" to null)
        logger.logCallback("onAdLoad")
        logger.logCallback("onError", "code" to 1, "msg" to "x")
        logger.logSuccess("ok")
        // A null message is written as a fixed word after the code.
        logger.logError(5, null)
        logger.logWarning("w")
        logger.logInfo("i")
        // Logged from a worker thread; join and then idle let any update posted to the main thread
        // land before the value is read.
        Thread { logger.logInfo("from a worker"); logger.logInfo("and again") }.apply { start(); join() }
        idle()
        // One stamp per logged line: ten calls give ten stamps, while the indented parameter lines
        // carry none.
        val stamp = Regex("""^\[\d\d:\d\d:\d\d\.\d{3}] """, RegexOption.MULTILINE)
        assertEquals(10, stamp.findAll(log.value!!).count())
        assertEquals("""
            ▶ load()
            ▶ load(id=3, extra=null)
            ◀ onAdLoad
            ◀ onError
                code: 1
                msg: x
            ✓ ok
            ✗ 错误 5: 未知
            ⚠ w
            i
            from a worker
            and again""".trimIndent(), log.value!!.replace(stamp, ""))
        // Clearing leaves an empty string, not null.
        logger.clear()
        assertEquals("", log.value)
    }
}
