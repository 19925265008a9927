/*
 * Checks the main screen as a user drives it: SDK init with settings typed on the settings screen,
 * the entry buttons, the orientation toggle and the cross-process activity's menu. Settings are
 * typed through a helper that opens the settings fragment in the second container and goes Back.
 * Init is clicked after that, and the result is read from the main screen's texts and from
 * AdConfigManager. Orientation changes are simulated by setting Robolectric qualifiers and
 * recreating the activity. The test checks that each ad screen refills its id fields from a cache
 * kept per orientation.
 */
package xd.sce.promotion

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bytedance.tools.ui.ToolsActivity
import com.tapsdk.tapad.AdConfigManager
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
import xd.sce.promotion.TestScreens.click
import xd.sce.promotion.TestScreens.idle
import xd.sce.promotion.ads.BannerFragment
import xd.sce.promotion.ads.FeedFragment
import xd.sce.promotion.ads.InterstitialFragment
import xd.sce.promotion.ads.RewardFragment
import xd.sce.promotion.ads.SplashFragment
import xd.sce.promotion.scene.FeedNativeSceneActivity
import xd.sce.promotion.ui.main.MainFragment
import xd.sce.promotion.ui.main.SettingFragment

/** Jobs 1-4, 11, 12: main screen, init through the settings screen, orientation, entries, cross-process menu. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id)!!.text.toString()

    /**
     * The order matches the entry ids and the menu item ids below; they are paired by position
     * with zip.
     */
    private val screens = listOf(RewardFragment::class.java, InterstitialFragment::class.java, SplashFragment::class.java,
            BannerFragment::class.java, FeedFragment::class.java, SettingFragment::class.java)

    /**
     * Null when only the main screen shows, for example after Back pops the second screen.
     */
    private fun second(a: android.support.v4.app.FragmentActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.second_container)

    /** Opens the settings screen, types into its fields (null: leave as is) and goes Back. */
    private fun typeSettings(a: MainActivity, id: String?, key: String?, name: String? = null): View {
        // Back is needed to leave the settings screen before the main screen's init button can be
        // clicked; the detached view is returned so callers can still read what its fields held.
        click(a, R.id.nav_setting)
        val s = second(a)!!.view!!
        for ((field, value) in listOf(R.id.media_id to id, R.id.media_key to key, R.id.media_name to name)) {
            if (value != null) s.findViewById<EditText>(field)!!.setText(value)
        }
        a.onBackPressed(); idle()
        return s
    }

    @Test
    fun initFailsOnBadSettingsAndRetryWithFixedSettingsSucceeds() {
        // init = false leaves the init button unclicked, so each attempt below is the first result
        // seen for its settings.
        val a = TestScreens.main(init = false)
        val root = a.window.decorView
        // Passing nulls types nothing, so the fields show their defaults from BuildConfig.
        val settings = typeSettings(a, null, null)
        assertEquals(BuildConfig.DEMO_MEDIA_ID.toString(), text(settings, R.id.media_id))
        assertEquals(BuildConfig.DEMO_MEDIA_KEY, text(settings, R.id.media_key))
        // Three bad pairs, each expected to fail: empty id, non-numeric id "12x", and empty key.
        for ((id, key) in listOf("" to "k", "12x" to "k", "1001" to "")) {
            typeSettings(a, id, key)
            a.findViewById<View>(R.id.init)!!.performClick()
            // Before idle the click has only started init: the button shows "..." and is disabled
            // with the spinner shown; the result arrives after posted work runs.
            assertEquals("...", text(root, R.id.init))
            assertFalse(a.findViewById<View>(R.id.init)!!.isEnabled)
            assertTrue(a.findViewById<View>(R.id.init_loading)!!.isShown)
            idle()
            assertEquals("$id/$key", "初始化失败", text(root, R.id.init_status_text))
            assertEquals("重试", text(root, R.id.init))
            assertTrue(a.findViewById<View>(R.id.init)!!.isEnabled)
        }
        // The settings screen shows what was typed last; the SDK gets the typed values.
        assertEquals("1001", text(typeSettings(a, null, " key2 ", "demo2"), R.id.media_id))
        click(a, R.id.init)
        assertEquals("已初始化", text(root, R.id.init_status_text))
        assertEquals("已完成", text(root, R.id.init))
        assertFalse(a.findViewById<View>(R.id.init)!!.isEnabled)
        val config = AdConfigManager.getInstance().adConfig
        assertEquals(listOf(1001L, " key2 ", "demo2"), listOf(config.mMediaId, config.mMediaKey, config.mMediaName))
    }

    @Test
    fun eachEntryOpensItsScreenAndBackReturns() {
        val a = TestScreens.main()
        val entries = listOf(R.id.nav_reward, R.id.nav_interstitial, R.id.nav_splash, R.id.nav_banner, R.id.nav_feed, R.id.nav_setting)
        for ((id, type) in entries.zip(screens)) {
            click(a, id)
            // Both the fragment type and the visibility of its view are checked, so an added but
            // hidden fragment fails.
            assertTrue(type.simpleName, type.isInstance(second(a)) && second(a)!!.view!!.isShown)
            a.onBackPressed(); idle()
            assertNull(type.simpleName, second(a))
            assertTrue(a.findViewById<View>(R.id.init)!!.isShown)
        }
        click(a, R.id.nav_scene_feed)
        // These two entries start activities instead of filling the second container; nextStarted
        // builds them from the queued intents.
        assertNotNull(TestScreens.nextStarted(FeedNativeSceneActivity::class.java))
        click(a, R.id.csj_test)
        assertNotNull(TestScreens.nextStarted(ToolsActivity::class.java))
    }

    @Test
    fun orientationToggleFlipsTheRequestAndAdScreensRefillTheirOwnCache() {
        // A controller is kept because rotating needs recreate, which replaces the activity that
        // c.get() returns.
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        fun rotate(root: View) {
            // The direction is read from the current configuration before the click: if the screen
            // is not landscape now, a landscape request is expected.
            val land = c.get().resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
            root.findViewById<View>(R.id.switch_orientation_btn)!!.performClick(); idle()
            assertEquals(if (land) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                    c.get().requestedOrientation)
            // Robolectric does not rotate on request, so the qualifier plus recreate stands in for
            // the configuration change the request would cause.
            RuntimeEnvironment.setQualifiers(if (land) "+land" else "+port")
            c.recreate(); idle()
        }
        rotate(c.get().window.decorView)
        assertEquals("当前：横屏模式", text(c.get().window.decorView, R.id.orientation_label))
        assertEquals("切换到竖屏", text(c.get().window.decorView, R.id.switch_orientation_btn))

        // Each screen keeps one id cache per orientation and refills the fields from the one it
        // was entered in.
        for ((entry, fields) in listOf(R.id.nav_reward to listOf(R.id.reward_space_id, R.id.reward_feed_space_id),
                R.id.nav_interstitial to listOf(R.id.inter_half_space_id, R.id.inter_full_space_id),
                R.id.nav_splash to listOf(R.id.splash_space_id, R.id.splash_native_space_id),
                R.id.nav_banner to listOf(R.id.banner_space_id))) {
            click(c.get(), entry)
            // Fetched afresh on each call because every recreate builds a new fragment view.
            fun screen() = second(c.get())!!.view!!
            fun ids() = fields.map { text(screen(), it) }
            // Trace: the screen is entered in one orientation, and the fields get the id numbers.
            // A rotate shows the other orientation's empty cache, and those fields get "9" plus
            // the number. The next rotate brings back the first values, and the one after that
            // brings back the "9" values.
            fields.forEach { screen().findViewById<EditText>(it)!!.setText("$it") }
            rotate(screen())
            assertEquals(fields.map { "" }, ids())
            fields.forEach { screen().findViewById<EditText>(it)!!.setText("9$it") }
            rotate(screen())
            assertEquals(fields.map { "$it" }, ids())
            rotate(screen())
            assertEquals(fields.map { "9$it" }, ids())
            c.get().onBackPressed(); idle()
        }
    }

    @Test
    fun crossProcessMenuOpensEachScreenAndMainRollsBack() {
        val a = Robolectric.buildActivity(CrossProcessActivity::class.java).setup().get()
        idle()
        // The action bar's overflow menu, as the user opens it.
        val menu = a.findViewById<Toolbar>(android.support.v7.appcompat.R.id.action_bar)!!.menu
        val items = listOf(R.id.action_reward_menu, R.id.action_interstitial_menu, R.id.action_splash_menu,
                R.id.action_banner_menu, R.id.action_feed_menu, R.id.action_setting_menu)
        // The overflow holds exactly the main item plus the six screen items, no more.
        assertEquals(setOf(R.id.action_main_menu) + items, (0 until menu.size()).map { menu.getItem(it).itemId }.toSet())
        for ((item, type) in items.zip(screens)) {
            menu.performIdentifierAction(item, 0); idle()
            assertTrue(type.simpleName, type.isInstance(second(a)))
            // Each pick replaces the second screen rather than stacking it, so the back stack
            // stays at one entry.
            assertEquals(1, a.supportFragmentManager.backStackEntryCount)
        }
        // The main item empties the second container and leaves MainFragment in the main one.
        menu.performIdentifierAction(R.id.action_main_menu, 0); idle()
        assertNull(second(a))
        assertTrue(a.supportFragmentManager.findFragmentById(R.id.main_container) is MainFragment)
    }
}
