// Stand-in for the ad SDK's ad request: what the app asks for (space id, user, reward, size, ...).
package com.tapsdk.tapad.group;

public class DirichletAdRequest {

    public long spaceId;
    public String userId;
    /** Sent with the server-side reward verify; no caller sets it. */
    public String extra1;
    public String query;
    public int rewardAmount;
    public String rewardName;
    /** Accepted size of an express, banner or splash view in px; 0 means not given. */
    public int expressWidth;
    public int expressHeight;
    /** Seconds between banner creatives in auto show; 0 or less means no rotation. */
    public int slideInternal;
    /** How many feed ads one load returns. */
    public int adCount = 3;

    public static class Builder {
        private final DirichletAdRequest request = new DirichletAdRequest();

        public Builder withSpaceId(long spaceId) {
            request.spaceId = spaceId;
            return this;
        }

        public Builder withUserId(String userId) {
            request.userId = userId;
            return this;
        }

        public Builder withQuery(String query) {
            request.query = query;
            return this;
        }

        public Builder withRewardAmount(int rewardAmount) {
            request.rewardAmount = rewardAmount;
            return this;
        }

        public Builder withRewardName(String rewardName) {
            request.rewardName = rewardName;
            return this;
        }

        public Builder withExpressViewAcceptedSize(int width, int height) {
            request.expressWidth = width;
            request.expressHeight = height;
            return this;
        }

        public Builder withSlideInternal(int seconds) {
            request.slideInternal = seconds;
            return this;
        }

        public DirichletAdRequest build() {
            return request;
        }
    }
}
