// Stand-in for the ad SDK's base of an app-drawn download-confirm window for a native ad.
package com.tapsdk.tapad.group.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The app subclasses it and fills in its own views; the confirm and cancel buttons call
 * confirmDownload / cancelDownload, which act on the ad given to setAdData.
 */
public abstract class DirichletDownloadConfirmFrameLayout extends FrameLayout {

    private DirichletNativeFeedAd ad;

    public DirichletDownloadConfirmFrameLayout(Context context) {
        super(context);
    }

    public void setAdData(DirichletNativeFeedAd ad) {
        this.ad = ad;
    }

    public void confirmDownload() {
        if (ad != null) {
            ad.confirmDownload();
        }
    }

    public void cancelDownload() {
        if (ad != null) {
            ad.cancelDownload();
        }
    }
}
