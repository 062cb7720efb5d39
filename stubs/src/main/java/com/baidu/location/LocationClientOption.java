// Stand-in for the Baidu location SDK's LocationClientOption: the request settings a LocationClient uses.
package com.baidu.location;

public class LocationClientOption {
    public String coorType = "gcj02";
    public int scanSpan = 0;
    public boolean isNeedAddress = false;
    public boolean isNeedLocationDescribe = false;
    public boolean isNeedLocationPoiList = false;
    public boolean openGps = false;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setIsNeedLocationDescribe(boolean isNeedLocationDescribe) {
        this.isNeedLocationDescribe = isNeedLocationDescribe;
    }

    public void setIsNeedLocationPoiList(boolean isNeedLocationPoiList) {
        this.isNeedLocationPoiList = isNeedLocationPoiList;
    }

    /**
     * The LocationClient stub never reads this flag; in the Baidu SDK it lets positioning use GPS.
     */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
