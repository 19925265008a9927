// Stand-in for the ad SDK's app icon frame: a rounded icon in the given colour.
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

public class TapAdAppIconView extends FrameLayout {

    public final AppIconView iconView;

    public TapAdAppIconView(Context context, int color) {
        super(context);
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(color);
        icon.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        iconView = new AppIconView(context);
        iconView.setImageDrawable(icon);
        iconView.setScaleType(AppIconView.ScaleType.FIT_XY);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
