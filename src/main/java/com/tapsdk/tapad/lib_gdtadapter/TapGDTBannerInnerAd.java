/*
 * Adapts a GDT UnifiedBannerView to DirichletBannerInnerAd by passing validity, extra info, the
 * value of getAAA and win or loss notifications through to the view. innerShow places the view in
 * the activity's content FrameLayout at the top or bottom of the screen.
 */
package com.tapsdk.tapad.lib_gdtadapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_gdtadapter.utils.Utils;

import java.util.Map;

public class TapGDTBannerInnerAd extends DirichletBannerInnerAd {

    UnifiedBannerView bannerView;

    TapGDTBannerInnerAd(UnifiedBannerView bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return UIUtils.transferExtraInfo(bannerView.getExtraInfo());

    }

    @Override
    protected View getInternalBannerView() {
        // Notifies the listener each time the view is requested, including when innerShow requests
        // it.
        getListener().codebitGetView(this, bannerView);
        return bannerView;
    }

    @Override
    protected void innerShow(Activity activity, int layoutStyle, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // layoutStyle 0 pins the banner to the top with height as its top margin; any other value
        // pins it to the bottom, so style 1 with height 100 leaves 100 pixels below it.
        if (layoutStyle == 0) {
            params.setMargins(0, height, 0, 0);
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            params.setMargins(0, 0, 0, height);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        View bannerView = getInternalBannerView();
        // A view can have only one parent, so it is detached from any earlier container; otherwise
        // addView would throw.
        ViewParent parent = bannerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(bannerView);
        }
        if (bannerView != null) {
            FrameLayout contentParent = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            contentParent.addView(bannerView, params);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerView.destroy();
    }

    @Override
    public boolean isValid() {
        return bannerView.isValid();
    }

    @Override
    protected long getAAA() {
        return bannerView.getECPM();
    }

    @Override
    public void innerWin(long price, long winPrice, String type) {
        // Win and loss maps are built by Utils from the prices, type and reason before being sent
        // to the view.
        bannerView.sendWinNotification(Utils.getWinMap(price, winPrice));
    }

    @Override
    public void innerLoss(long price, String type, String reason) {
        bannerView.sendLossNotification(Utils.getLossMap(price, type, reason));
    }

}
