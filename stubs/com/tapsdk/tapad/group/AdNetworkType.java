// Stand-in for the ad SDK's list of wrapped ad networks, each with a short name and a numeric code.
package com.tapsdk.tapad.group;

public enum AdNetworkType {
    AD_TT("CSJ", 1),
    AD_GDT("GDT", 2);

    private final String name;
    private final int value;

    AdNetworkType(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
