/*
 * A class that cannot be instantiated, whose injectServerEnvToggle does nothing with its activity
 * or root view.
 */
package xd.sce.promotion;

import android.app.Activity;
import android.view.ViewGroup;

public final class DevToolsHelper {

    private DevToolsHelper() { /* no-op */ }

    public static void injectServerEnvToggle(Activity activity, ViewGroup root) {
        // no-op
    }
}
