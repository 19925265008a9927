package com.tapsdk.tapad.group.constants;

public class Constants$Personalization {

    /**
     * Key and values are strings, so compare them with equals, not ==.
     */
    public static final String PERSONAL_ADS_TYPE = "personal_ads_type";
    public static final String PERSONAL_ADS_TYPE_ALLOW = "1";

    // 限制个性化
    public static final String PERSONAL_ADS_TYPE_LIMIT = "0";
}
