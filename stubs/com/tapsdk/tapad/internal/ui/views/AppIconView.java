// Stand-in for the ad SDK's app icon image view.
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.widget.ImageView;

public class AppIconView extends ImageView {

    public AppIconView(Context context) {
        super(context);
    }

    /** Drops the icon image. */
    public void release() {
        setImageDrawable(null);
    }
}
