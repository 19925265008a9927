// Stand-in for the ad SDK's window styler: full screen for an opaque ad window, a dimmed
// backdrop for a translucent (half screen) one.
package com.tapsdk.tapad;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

public final class WindowStyler {

    public static final WindowStyler INSTANCE = new WindowStyler();

    private WindowStyler() {
    }

    public void applyOpaqueStyle(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void applyTranslucentStyle(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.6f);
    }
}
