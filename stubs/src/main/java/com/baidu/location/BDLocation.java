// Stand-in for the Baidu location SDK's BDLocation: one location fix with coordinates, address,
// description and nearby POIs, as reported by the LocationClient stand-in.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    private double mLatitude;
    private double mLongitude;
    private String mCoorType;
    private Address mAddress;
    private String mLocationDescribe;
    private List<Poi> mPoiList = new ArrayList<>();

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
