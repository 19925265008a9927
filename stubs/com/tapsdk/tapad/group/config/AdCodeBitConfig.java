// Stand-in for the ad SDK's AdCodeBitConfig: the code-bit (network placement) config of one ad
// space, built from the code-bit settings (see AdConfigManager). Entry keys: "network"
// (AdNetworkType name, default AD_TT), "network_space_id" (default: the space id),
// "extra_config" (code-bit extra config, JSON object or text), "space_extra_config" (space extra
// config, read first), "reward_verify_type" (2 = server verify).
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.AdNetworkType;

import org.json.JSONObject;

public class AdCodeBitConfig {

    public final AdNetworkType networkType;
    public final String extraConfig;
    private final String networkSpaceId;
    private final SpaceConfig spaceConfig;

    public AdCodeBitConfig(AdNetworkType networkType, String networkSpaceId, String extraConfig, SpaceConfig spaceConfig) {
        this.networkType = networkType;
        this.networkSpaceId = networkSpaceId;
        this.extraConfig = extraConfig;
        this.spaceConfig = spaceConfig;
    }

    public SpaceConfig getSpaceConfig() {
        return spaceConfig;
    }

    public String getNetworkSpaceId() {
        return networkSpaceId;
    }

    public static AdCodeBitConfig fromSettings(long spaceId, JSONObject entry) {
        SpaceConfig space = new SpaceConfig(spaceId, text(entry, "space_extra_config"), entry.optInt("reward_verify_type", 0));
        return new AdCodeBitConfig(network(entry.optString("network", "")),
                entry.optString("network_space_id", String.valueOf(spaceId)), text(entry, "extra_config"), space);
    }

    /** A JSON object value is kept as its JSON text; a missing or null value gives "". */
    private static String text(JSONObject entry, String key) {
        Object value = entry.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    private static AdNetworkType network(String name) {
        for (AdNetworkType type : AdNetworkType.values()) {
            if (type.name().equalsIgnoreCase(name) || name.equalsIgnoreCase(type.getName())) {
                return type;
            }
        }
        return AdNetworkType.AD_TT;
    }

    /** The ad space's own config. */
    public static class SpaceConfig {
        public final long spaceId;
        public final String extraConfig;
        public final int rewardVerifyType;

        public SpaceConfig(long spaceId, String extraConfig, int rewardVerifyType) {
            this.spaceId = spaceId;
            this.extraConfig = extraConfig;
            this.rewardVerifyType = rewardVerifyType;
        }
    }
}
