/*
 * Launches whatever activity the manifest marks as launcher, walks the visible view tree to print
 * and check its texts, and checks that the main screen's entries are shown. It then draws the root
 * view into a bitmap and writes it as a PNG file; native graphics mode is needed for the drawing
 * to produce real pixels.
 */
package xd.sce.promotion

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: launches the manifest's launcher activity, prints the texts its screen shows and
 * writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @Test
    fun launcherShowsTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Taken from the package manager, so the test follows the manifest rather than naming an
        // activity class.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        texts.forEach { println("screen: $it") }
        for (expected in listOf("v40207003", "当前：竖屏模式", "切换到横屏")) {
            assertTrue("$expected in $texts", expected in texts)
        }
        for (id in listOf(R.id.init, R.id.init_status_text, R.id.nav_reward, R.id.nav_interstitial,
                R.id.nav_splash, R.id.nav_banner, R.id.nav_feed, R.id.nav_scene_feed, R.id.nav_setting,
                R.id.csj_test)) {
            assertTrue(activity.resources.getResourceEntryName(id), root.findViewById<View>(id).isShown)
        }

        // The bitmap takes the laid-out size of the root view; the file goes under target relative
        // to the working directory.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        // Hidden views are skipped together with their whole subtree, and blank texts are skipped,
        // so only what a user could read is collected.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }
}
