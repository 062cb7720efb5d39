// Stand-in for the Baidu location SDK's BDLocation: one location fix with coordinates, address,
// description and nearby POIs, as reported by the LocationClient stand-in.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int mLocType = TypeNetWorkLocation;
    private double mLatitude;
    private double mLongitude;
    private String mCoorType;
    private Address mAddress;
    private String mLocationDescribe;
    private List<Poi> mPoiList = new ArrayList<>();

    public int getLocType() {
        return mLocType;
    }

    public void setLocType(int locType) {
        this.mLocType = locType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public String getCoorType() {
        return mCoorType;
    }

    public void setCoorType(String coorType) {
        this.mCoorType = coorType;
    }

    public Address getAddress() {
        return mAddress;
    }

    public void setAddr(Address address) {
        this.mAddress = address;
    }

    public String getAddrStr() {
        return mAddress == null ? null : mAddress.address;
    }

    public String getProvince() {
        return mAddress == null ? null : mAddress.province;
    }

    public String getCity() {
        return mAddress == null ? null : mAddress.city;
    }

    public String getDistrict() {
        return mAddress == null ? null : mAddress.district;
    }

    public String getLocationDescribe() {
        return mLocationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.mLocationDescribe = locationDescribe;
    }

    public List<Poi> getPoiList() {
        return mPoiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.mPoiList = poiList;
    }
}
