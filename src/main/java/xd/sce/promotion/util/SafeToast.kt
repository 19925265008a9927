/*
 * Shows toasts from any thread: each call logs the message, takes the application context and runs
 * the toast on the main thread, posting to it when called from elsewhere.
 */
package xd.sce.promotion.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

object SafeToast {
    private const val TAG = "SafeToast"

    /**
     * Created lazily, on the first call made off the main thread.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private fun runOnMainThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post(action)
        }
    }

    fun showShort(context: Context?, message: String) {
        Log.d(TAG, message)
        // With a null context the message is still logged but no toast is shown; using the
        // application context keeps the posted lambda from holding an activity.
        val appContext = context?.applicationContext ?: return
        runOnMainThread {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showLong(context: Context?, message: String) {
        Log.d(TAG, message)
        val appContext = context?.applicationContext ?: return
        runOnMainThread {
            Toast.makeText(appContext, message, Toast.LENGTH_LONG).show()
        }
    }
}
