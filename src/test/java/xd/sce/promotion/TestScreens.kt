package xd.sce.promotion

import android.app.Activity
import android.os.Looper
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Drives the app as a user would: launch, click, let the posted work run, follow started screens. */
object TestScreens {

    fun idle(millis: Long = 0) {
        if (millis > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /** The main screen, with the SDK initialised through its init button when [init] is set. */
    fun main(init: Boolean = true): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        if (init) click(activity, R.id.init)
        return activity
    }

    /** Creates and resumes the activity that the app last started, or null if it started none. */
    fun <T : Activity> nextStarted(type: Class<T>): T? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }
}
