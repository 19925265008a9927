// Stand-in for the ad SDK's download-state listener of a download-type native ad.
package com.tapsdk.tapad.group.ads;

/**
 * Called on the main thread. Setting a listener on an ad first reports the ad's current state.
 */
public interface DirichletAppDownloadListener {

    void onIdle();

    void onDownloadStart();

    void onUpdateDownloadProgress(int percent);

    /** Not every app shows a paused state, so this one may be left out. */
    default void onDownloadPause() {
    }

    void onDownloadComplete();

    void onDownloadError();

    void onInstalled();
}
