/*
 * Connection categories reported by NetworkStateUtils, each with a display label.
 */
package com.ag.common.network;

/**
 * 网络类型
 */
public enum NetworkType {
    NETWORK_WIFI("WiFi"),
    NETWORK_4G("4G"),
    NETWORK_3G("3G"),
    NETWORK_2G("2G"),
    NETWORK_UNKNOWN("Unknown"),
    NETWORK_NO("No network");

    private final String desc;

    NetworkType(String desc) {
        this.desc = desc;
    }

    /**
     * Because toString returns the label, string concatenation and logging show "WiFi" rather than
     * the constant name.
     */
    @Override
    public String toString() {
        return desc;
    }
}
