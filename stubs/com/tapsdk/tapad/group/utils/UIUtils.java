// Stand-in for the ad SDK's screen-size and dp helpers.
package com.tapsdk.tapad.group.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class UIUtils {

    private UIUtils() {
    }

    /** A null context falls back to the system metrics. */
    private static DisplayMetrics metrics(Context context) {
        return context == null ? Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int getScreenWidthInPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return metrics(context).heightPixels;
    }
}
