// Stand-in for the ad SDK's render options of an express feed ad: the view size to render.
package com.tapsdk.tapad.group.ads.feed;

public class FeedOption {

    /** Width and height in px; 0 or less means "not given" (height 0: as tall as the content). */
    public final int expressWidth;
    public final int expressHeight;

    private FeedOption(int expressWidth, int expressHeight) {
        this.expressWidth = expressWidth;
        this.expressHeight = expressHeight;
    }

    public static class Builder {
        private int width;
        private int height;

        public Builder expressWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder expressHeight(int height) {
            this.height = height;
            return this;
        }

        public FeedOption build() {
            return new FeedOption(width, height);
        }
    }
}
