// Stand-in for the ad SDK's media settings handed to DirichletSdk.init: media id, key and name.
package com.tapsdk.tapad.group;

public class DirichletAdConfig {

    public long mMediaId;
    public String mMediaKey;
    public String mMediaName;

    public static class Builder {
        private final DirichletAdConfig config = new DirichletAdConfig();

        public Builder withMediaId(long mediaId) {
            config.mMediaId = mediaId;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            config.mMediaKey = mediaKey;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            config.mMediaName = mediaName;
            return this;
        }

        public DirichletAdConfig build() {
            return config;
        }
    }
}
