/*
 * Write-only holder of a latitude, a longitude, a map type string and an order ID, with setters
 * and no getters.
 */
package com.brabelor.library.model.clinics.drugstore;

public class GetDrugStoreReq {
    private double Lat;
    private double Lng;
    private String MapType;
    private long OrderID;

    public GetDrugStoreReq() {
    }

    public void setLat(double lat) {
        Lat = lat;
    }

    public void setLng(double lng) {
        Lng = lng;
    }

    public void setMapType(String mapType) {
        MapType = mapType;
    }

    public void setOrderID(long orderID) {
        OrderID = orderID;
    }
}
