// Stand-in for the ad network's test-tools entry: opens the plain stand-in tools screen.
package com.bytedance.tools.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.tools.ui.ToolsActivity;

public final class ToolsUtil {

    private ToolsUtil() {
    }

    /** A null context does nothing; a non-activity context starts the screen in a new task. */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ToolsActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
