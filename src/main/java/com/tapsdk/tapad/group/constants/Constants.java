/*
 * Holds the ad group's shared constants: string keys that name bidding result fields, numeric
 * codes for why a bid lost, and the values for an ad's image mode, interaction type and
 * personalization setting. The nested classes only group values, and nothing here holds state.
 */
package com.tapsdk.tapad.group.constants;

public final class Constants {

    public static class Bidding {
        public static final String EXPECT_COST_PRICE = "expect_cost_price";

        public static final String HIGHEST_LOSS_PRICE = "highest_loss_price";

        public static final String LOSS_REASON = "lose_reason";

        public static final String WIN_PRICE = "win_price";

        public static final String ADN_ID = "adn_id";
        public static final String SPACE_ID = "space_id";
        public static final String REQUEST_ID = "request_id";
        public static final String REQ_UUID = "req_uuid";
    }

    /**
     * The codes do not form a contiguous range (1, 2, 101, 10001), so a lower and upper bound
     * cannot tell a known code from an unknown one.
     */
    public static class BiddingLossReason {

        public static final int LOW_PRICE = 1;

        public static final int NO_AD = 2;

        public static final int NOT_COMPETITION = 101;	// 未参与竞价
        public static final int OTHER = 10001;  // 	其他
    }

    public static class ImageMode {

        // 2: 视频
        public static final int VIDEO = 2;

        // 1: 大图
        public static final int BIG_IMAGE = 1;
    }

    public static class InteractionType {

        // 0: 未知(其他)
        public static final int UNKOWN = 0;

        // 1: 应用下载.
        public static final int DOWNLOAD = 1;

        // 2: 应用深链.
        public static final int DEEPLINK = 2;

        // 3: H5落地页.
        public static final int H5URL = 3;

        // 4: 小程序.
        public static final int MINIPROGRAM = 4;
    }

    public static class Personalization {

        /**
         * Both allowed values are strings, "1" and "0", so they compare as text rather than as
         * numbers.
         */
        public static final String PERSONAL_ADS_TYPE = "personal_ads_type";
        public static final String PERSONAL_ADS_TYPE_ALLOW = "1";

        // 限制个性化
        public static final String PERSONAL_ADS_TYPE_LIMIT = "0";
    }
}
