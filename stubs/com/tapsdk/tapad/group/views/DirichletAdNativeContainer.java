// Stand-in for the ad SDK's container that a self-rendered (native) ad is registered on.
package com.tapsdk.tapad.group.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout; DirichletNativeFeedAd puts its ad logo into it and counts the exposure
 * when it is attached to a window.
 */
public class DirichletAdNativeContainer extends FrameLayout {

    public DirichletAdNativeContainer(Context context) {
        super(context);
    }

    public DirichletAdNativeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirichletAdNativeContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
