/*
 * Lists the coordinate systems a location fix can be reported in, each holding the string handed
 * to the location SDK.
 */
package com.ag.baidumap;

/**
 * 定位结果的坐标系
 */
public enum CoorType {
    /** 国测局坐标 */
    GCJ02("gcj02"),
    /** 百度墨卡托坐标 */
    BD09("bd09"),
    /** 百度经纬度坐标 */
    BD09LL("bd09ll");

    private final String value;

    CoorType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
