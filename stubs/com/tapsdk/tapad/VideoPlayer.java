// Stand-in for the ad SDK's video player: a thin wrapper over a MediaPlayer engine.
package com.tapsdk.tapad;

import android.media.MediaPlayer;

public class VideoPlayer {

    public MediaPlayer engine;

    public void start() {
        engine.start();
    }

    public void pause() {
        if (engine.isPlaying()) {
            engine.pause();
        }
    }

    public void release() {
        engine.release();
    }
}
