// Stand-in for the ad SDK's interstitial video controller. The stand-in interstitial is a graphic
// ad, so no controller is made; the fields are what the ad screen reads when one exists.
package com.tapsdk.tapad;

import android.media.MediaPlayer;

public class InterstitialVideoController {

    public VideoPlayer player;
    public MediaPlayer.OnCompletionListener listener;
    public boolean pausedByOverlay;
    public boolean autoResume;
}
