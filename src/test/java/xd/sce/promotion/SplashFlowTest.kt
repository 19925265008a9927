/*
 * Drives the splash entry through load, auto load, show in SplashDisplayActivity and destroy. It
 * reads results from the splash fragment's LiveData log rather than from a view. Shown ads travel
 * through SplashAdHolder into a display activity that the test builds from the started intent, or
 * directly through createIntent. The display's orientation and the splash view's layout size
 * follow the screen's orientation. A load that is superseded before its result runs is dropped.
 * Showing with nothing in the holder, or with an ad that was already shown, finishes the display
 * and logs why.
 */
package xd.sce.promotion

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import xd.sce.promotion.TestScreens.click
import xd.sce.promotion.TestScreens.idle
import xd.sce.promotion.TestScreens.main
import xd.sce.promotion.TestScreens.nextStarted
import xd.sce.promotion.ads.SplashAdHolder
import xd.sce.promotion.ads.SplashDisplayActivity
import xd.sce.promotion.ads.SplashFragment

/** Splash screen: load / auto load, show in SplashDisplayActivity, destroy, and the paths they rest on. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {

    private fun splashScreen(): MainActivity {
        val main = main()
        click(main, R.id.nav_splash)
        return main
    }

    /**
     * The splash screen is found by the tag it was added under in the second container.
     */
    private fun MainActivity.fragment() = supportFragmentManager.findFragmentByTag("second_fragment") as SplashFragment

    private fun MainActivity.log() = fragment().splashModel.log.value!!

    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** The splash view inside the display activity's full-screen container. */
    private fun SplashDisplayActivity.splashView() =
        (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup

    @Test
    fun loadShowClickCloseThenDestroy() {
        val main = splashScreen()
        main.type(R.id.splash_space_id, "1001")
        click(main, R.id.splash_load_btn)
        assertTrue(main.log(), main.log().contains("onSplashAdLoad\n    type: 普通开屏广告"))

        click(main, R.id.splash_show_btn)
        val display = nextStarted(SplashDisplayActivity::class.java)!!
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, display.requestedOrientation)
        val view = display.splashView()
        // A positive width that is smaller than the height, as a portrait splash needs.
        assertTrue("portrait is narrow", view.layoutParams.width in 1 until view.layoutParams.height)
        view.performClick()
        idle()
        (view.getChildAt(1) as TextView).performClick() // skip
        idle()
        assertTrue(display.isFinishing)
        val log = main.log()
        for (event in listOf("◀ onAdShow", "◀ onAdClick", "◀ onAdClose")) assertTrue(log, log.contains(event))

        // Loads a fresh ad so that destroy has something to release; the instance is kept to check
        // that its view was cleared.
        click(main, R.id.splash_load_btn)
        val loaded = main.fragment().ad!!
        click(main, R.id.splash_destroy_btn)
        assertTrue(main.log().endsWith("✓ 广告已销毁"))
        assertNull("destroy released the ad", loaded.splashView)
        assertFalse(main.findViewById<TextView>(R.id.splash_show_btn).isEnabled)
    }

    @Test
    fun nativeAutoLoadInLandscapeShowsWideAtOnce() {
        // The qualifier is set before the main screen is built, so the whole flow runs in
        // landscape.
        RuntimeEnvironment.setQualifiers("+land")
        val main = splashScreen()
        main.type(R.id.splash_native_space_id, "2002")
        click(main, R.id.splash_native_auto_btn)
        val display = nextStarted(SplashDisplayActivity::class.java)!!
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, display.requestedOrientation)
        val view = display.splashView()
        assertTrue("landscape is wide", view.layoutParams.width > view.layoutParams.height)
        val log = main.log()
        assertTrue(log, log.contains("loadSplashAd(auto show)(type=开屏自渲染, spaceId=2002, orientation=横屏"))
        assertTrue(log, log.contains("show(type=开屏自渲染, activity=SplashDisplayActivity, source=auto)"))
        assertTrue(log, log.contains("◀ onAdShow"))
    }

    @Test
    fun resultOfSupersededLoadIsDropped() {
        val main = splashScreen()
        main.type(R.id.splash_space_id, "1001")
        main.type(R.id.splash_native_space_id, "2002")
        // No idle after this click, so the first load's result is still pending when the native
        // load replaces it; only the native result may arrive.
        main.findViewById<TextView>(R.id.splash_load_btn).performClick()
        click(main, R.id.splash_native_load_btn)
        val log = main.log()
        assertEquals(log, 1, Regex("onSplashAdLoad").findAll(log).count())
        assertTrue(log, log.contains("onSplashAdLoad\n    type: 开屏自渲染"))
        assertEquals(SplashFragment.SplashRenderType.NATIVE, main.fragment().loadedRenderType)
    }

    @Test
    fun nothingToShowAndShowErrorAreReported() {
        val main = splashScreen()
        // Show before any load only warns and starts nothing.
        click(main, R.id.splash_show_btn)
        assertTrue(main.log(), main.log().endsWith("⚠ 广告未加载，请先调用 loadSplashAd"))

        main.type(R.id.splash_space_id, "1001")
        click(main, R.id.splash_load_btn)
        val shown = main.fragment().ad!!
        click(main, R.id.splash_show_btn)
        nextStarted(SplashDisplayActivity::class.java)!!

        // The same ad handed over again: its show answers an error, the screen closes.
        SplashAdHolder.put(shown, SplashAdHolder.callback!!)
        val again = display()
        assertTrue(again.isFinishing)
        assertTrue(main.log(), main.log().contains("◀ onShowError\n    message: 40202: "))

        // A display with nothing put into the holder since then finishes at once and logs that
        // there is no ad.
        val empty = display()
        assertTrue(empty.isFinishing)
        assertTrue(main.log(), main.log().endsWith("⚠ 开屏广告不存在，展示 Activity 已关闭"))
    }

    private fun display(): SplashDisplayActivity {
        // Builds the display directly in portrait, without going through the splash screen's
        // buttons.
        val intent = SplashDisplayActivity.createIntent(RuntimeEnvironment.getApplication(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        val activity = Robolectric.buildActivity(SplashDisplayActivity::class.java, intent).setup().get()
        idle()
        return activity
    }
}
