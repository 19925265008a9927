// Stand-in for the ad SDK's overlay shown above an ad: only the listener the ad screen implements.
package com.tapsdk.tapad.internal.ui.overlay;

public final class AdOverlay {

    private AdOverlay() {
    }

    public interface OverlayListener {

        void onOverlayShown();

        void onOverlayHidden();
    }
}
