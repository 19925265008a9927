// Stand-in for the ad SDK's Credentials: media id plus one part of the media key.
package com.tapsdk.tapad;

public final class Credentials {

    public final long mediaId;
    public final String key;

    public Credentials(long mediaId, String key) {
        this.mediaId = mediaId;
        this.key = key;
    }
}
