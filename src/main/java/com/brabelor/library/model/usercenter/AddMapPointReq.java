/*
 * Collects a map point to add: an address, an area name, latitude and longitude as doubles, and a
 * source ID and type. Each is set through its own setter and never read back here.
 */
package com.brabelor.library.model.usercenter;

public class AddMapPointReq {
    private String Address;
    private String AreasName;
    private double Lat;
    private double Lng;
    private long SourceID;
    private String SourceType;

    public AddMapPointReq() {
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setAreasName(String areasName) {
        AreasName = areasName;
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public void setSourceID(long sourceID) {
        SourceID = sourceID;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }
}
